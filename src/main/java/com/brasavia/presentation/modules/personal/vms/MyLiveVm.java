/*
 * Loads the user's live rooms in pages of 12 and converts each raw row into an ExcellentCourseBean
 * for MyLiveActivity. getMaterialList resets to page 1, creates the request and subscribes
 * LiveListSubscriber. materialListMore, valid only after that, bumps currPage and subscribes
 * LiveLoadMoreSubscriber, which winds the page back on failure. Both go through
 * getMaterialListObservable, which sets the page on the shared request.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.SearchRequest;
import com.brasavia.data.net.vo.response.SearchLiveroomResponse;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.main.models.ExcellentCourseBean;
import com.brasavia.presentation.modules.personal.views.MyLiveActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MyLiveVm extends BaseViewModel<MyLiveActivity> {

    int currPage = 1;
    private SearchRequest mMaterialListRequest;
    private static final int PAGE_SIZE = 12;

    public MyLiveVm(MyLiveActivity baseActivity) {
        super(baseActivity);
    }

    public void getMaterialList() {
        currPage = 1;
        // The request carries the user id, page, page size, the user's school id and a fixed -1.
        mMaterialListRequest = new SearchRequest(BaseApplication.sUserBean.id, currPage, PAGE_SIZE,BaseApplication.sUserBean.schoolid,-1);
        getMaterialListObservable().subscribe(new LiveListSubscriber(this,t));
    }


    private Observable<List<ExcellentCourseBean>> getMaterialListObservable() {
        mMaterialListRequest.setPage(currPage);
        return NetWorks.getInstance().liveroomList(mMaterialListRequest).flatMap(result -> {
            SearchLiveroomResponse responese = result.response().body();
            SearchLiveroomResponse.DataBean dataBean = responese.data;
            List<ExcellentCourseBean> models=new ArrayList<>();
            // A null data block or null rows yields an empty list, so the subscriber gets onNext
            // with nothing rather than an error.
            if(dataBean!=null&&dataBean.rows!=null){
                List<SearchLiveroomResponse.DataBean.RowsBean>data=dataBean.rows;
                if(data.size()>0){
                    for (int i = 0; i < data.size(); i++) {
                        SearchLiveroomResponse.DataBean.RowsBean courselistBean=data.get(i);
                        // Each row becomes a bean tagged "broadcast_course" with its fields copied
                        // across, renaming pic1 to img, start_time to createTime and money to
                        // price; three rows give three beans in the same order.
                        ExcellentCourseBean courseBean=new ExcellentCourseBean("broadcast_course");
                        courseBean.img=courselistBean.pic1;
                        courseBean.id=courselistBean.id;
                        courseBean.createTime=courselistBean.start_time;
                        courseBean.price=courselistBean.money;
                        courseBean.name=courselistBean.name;
                        courseBean.end_time=courselistBean.end_time;
                        courseBean.live_status=courselistBean.live_status;
                        courseBean.realname=courselistBean.realname;
                        courseBean.type=courselistBean.type;
                        models.add(courseBean);
                    }
                }
            }
            return Observable.just(models);
        });
    }

    public void materialListMore() {
        // Moves to the next page; if the request fails, LiveLoadMoreSubscriber undoes this.
        currPage = currPage + 1;
        getMaterialListObservable().subscribe(new LiveLoadMoreSubscriber(this,t));
    }
}
