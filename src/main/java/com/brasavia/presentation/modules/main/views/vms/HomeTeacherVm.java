/*
 * Fetches pages of 12 teachers for the signed-in user's school and turns each response entry into
 * a TeacherBean. getTeacherList starts from page 1 and subscribes HomeTeacherVm$1, while
 * teacherLoadMore moves to the next page and subscribes HomeTeacherVm$2. Both build a fresh
 * mSearchRequest before calling getTeacherListObservable, which reads that field and currPage, so
 * the shared observable needs one of them to run first.
 */
package com.brasavia.presentation.modules.main.views.vms;

import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.SearchRequest;
import com.brasavia.data.net.vo.response.SearchTeacherResponse;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.main.models.TeacherBean;
import com.brasavia.presentation.modules.main.views.views.HomeTeacherActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 首页-名师课堂
 */

public class HomeTeacherVm extends BaseViewModel<HomeTeacherActivity> {

    /**
     * Rebuilt by each public load method; getTeacherListObservable dereferences it, so it is null
     * until the first load call.
     */
    private SearchRequest mSearchRequest;
    private static final int PAGE_SIZE = 12;
    /**
     * Package-private page counter shared by both loads: getTeacherList resets it to 1 and
     * teacherLoadMore raises it by one.
     */
    int currPage = 1;

    public HomeTeacherVm(HomeTeacherActivity t) {
        super(t);
    }

    /**
     * Loads page 1 and hands the list to teacherListCallBack. A failure runs the base
     * handler, then teacherListErrorCallback.
     */
    public void getTeacherList() {


        currPage = 1;

        // With no signed-in user the request goes out with an empty school id rather than being
        // skipped.
        String schoolid = "";
        if (BaseApplication.sUserBean != null) {
            schoolid = BaseApplication.sUserBean.schoolid;
        }

        mSearchRequest = new SearchRequest(currPage, PAGE_SIZE,
                "", 1, schoolid, 1);

        getTeacherListObservable().subscribe(new HomeTeacherVm$1(this, t));
    }
    

    private Observable<List<TeacherBean>> getTeacherListObservable() {
        // Writes currPage into the request right before the call, so the page sent always matches
        // the counter.
        mSearchRequest.setPage(currPage);
        return NetWorks.getInstance()
                .teacherList(mSearchRequest)
                .flatMap(teacherListResponseResult -> {
                    SearchTeacherResponse teacherListResponse = teacherListResponseResult.response().body();
                    SearchTeacherResponse.DataBean teacherData = teacherListResponse.data;
                    List<TeacherBean> teacherModels = new ArrayList<>();
                    // Entries come from data.list, not a rows field; if data or list is missing,
                    // the subscriber gets an empty list instead of an error.
                    if (teacherData != null && teacherData.list != null) {
                        List<SearchTeacherResponse.DataBean.RowsBean> tBeanList = teacherData.list;
                        if (tBeanList.size() > 0) {
                            for (int i = 0; i < tBeanList.size(); i++) {
                                SearchTeacherResponse.DataBean.RowsBean teacher = tBeanList.get(i);
                                // Each entry maps realname to name and one_resume to description,
                                // with every bean tagged "teacher".
                                TeacherBean teacherBean = new TeacherBean("teacher");
                                teacherBean.id = teacher.id;
                                teacherBean.name = teacher.realname;
                                teacherBean.img = teacher.img;
                                teacherBean.description = teacher.one_resume;
                                teacherBean.email = teacher.email;
                                teacherModels.add(teacherBean);
                            }
                        }
                    }
                    // The whole page is emitted as one list, so 12 entries give a single onNext
                    // carrying 12 beans.
                    return Observable.just(teacherModels);
                });
    }

    /**
     * The page is raised before the request, so the first call asks for page 2. Results go to
     * teacherMoreListCallBack.
     */
    public void teacherLoadMore() {
        // Example: after getTeacherList the counter is 1, and two calls here request pages 2 and
        // then 3.
        currPage++;

        String schoolid = "";
        if (BaseApplication.sUserBean != null) {
            schoolid = BaseApplication.sUserBean.schoolid;
        }

        mSearchRequest = new SearchRequest(currPage, PAGE_SIZE,
                "", 1, schoolid, 1);

        getTeacherListObservable().subscribe(new HomeTeacherVm$2(this, t));
    }

}
