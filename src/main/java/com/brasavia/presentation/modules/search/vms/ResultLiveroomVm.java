/*
 * Loads live-room lists for two flows and maps both into ExcellentCourseBean items tagged
 * broadcast_course. The keyword search flow starts with getLiveroomList, which resets to page 1
 * and stores the keyword, and continues with liveroomLoadMore, which rebuilds a SearchRequest for
 * the next page. The per-user flow starts with getResourceLiveroomList for a cha_id and continues
 * with liveroomResourceLoadMore, which reuses that request. Each flow's observable method sets
 * currPage on its request before calling the network layer, and each of the four calls subscribes
 * its own subscriber. Because currPage is shared, starting either flow resets paging for both.
 */
package com.brasavia.presentation.modules.search.vms;

import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.LiveroomResourceRequest;
import com.brasavia.data.net.vo.request.SearchRequest;
import com.brasavia.data.net.vo.response.ResourceLiveroomResponse;
import com.brasavia.data.net.vo.response.SearchLiveroomResponse;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.main.models.ExcellentCourseBean;
import com.brasavia.presentation.modules.search.views.ResultLiveroomFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 描    述：搜索结果直播列表
 */

public class ResultLiveroomVm extends
        BaseViewModel<ResultLiveroomFragment> {
    /**
     * Keyword of the latest getLiveroomList call, reused by liveroomLoadMore; empty before any
     * search.
     */
    private String currKey = "";

    /**
     * 构造方法
     */
    public ResultLiveroomVm(ResultLiveroomFragment view) {
        super(view);
    }

    private SearchRequest mSearchRequest;

    /**
     * Built by getResourceLiveroomList and reused by liveroomResourceLoadMore, which changes only
     * its page.
     */
    private LiveroomResourceRequest liveroomResourceRequest;
    /**
     * Rebuilt from the request on every resource call, so it always carries the current page.
     */
    private String url; //老师直播间查询

    private static final int PAGE_SIZE = 12; //当前页面条数

    /**
     * One-based page shared by both flows: each first-page call resets it to 1 and each load-more
     * adds one, so a search followed by two load-mores asks for page 3.
     */
    int currPage = 1;

    public void getLiveroomList(String key) {
        currPage = 1;
        currKey = key;
        String schoolId = "";
        // With no logged-in user the search still runs, with an empty school id.
        if (BaseApplication.sUserBean != null) {
            schoolId = BaseApplication.sUserBean.schoolid;
        }
        mSearchRequest = new SearchRequest(currPage, PAGE_SIZE, key, 1, schoolId, 1);
        getLiveroomListObservable()
                .subscribe(new ResultLiveroomVm$1(this, t));
    }

    private Observable<List<ExcellentCourseBean>> getLiveroomListObservable() {
        mSearchRequest.setPage(currPage);
        return NetWorks.getInstance()
                .liveroomList(mSearchRequest)
                .flatMap(liveroomResponseResult -> {
                    SearchLiveroomResponse.DataBean data = liveroomResponseResult.response().body().data;
                    List<ExcellentCourseBean> models = new ArrayList<>();
                    // Missing data or rows gives an empty list, which is still emitted once to the
                    // subscriber.
                    if (data != null && data.rows != null) {
                        List<SearchLiveroomResponse.DataBean.RowsBean> listRows = data.rows;
                        if (listRows.size() > 0) {
                            for (int i = 0; i < listRows.size(); i++) {
                                SearchLiveroomResponse.DataBean.RowsBean courselistBean = listRows.get(i);
                                // Search rows map pic1 to img, start_time to createTime and money
                                // to price, while name, id, end_time, live_status, realname and
                                // type copy across.
                                ExcellentCourseBean courseBean = new ExcellentCourseBean("broadcast_course");
                                courseBean.img = courselistBean.pic1;
                                courseBean.id = courselistBean.id;
                                courseBean.createTime = courselistBean.start_time;
                                courseBean.price = courselistBean.money;
                                courseBean.name = courselistBean.name;
                                courseBean.end_time = courselistBean.end_time;
                                courseBean.live_status = courselistBean.live_status;
                                courseBean.realname = courselistBean.realname;
                                courseBean.type = courselistBean.type;
                                models.add(courseBean);
                            }
                        }
                    }
                    return Observable.just(models);
                });
    }

    /**
     * 上拉加载更多
     */
    public void liveroomLoadMore() {
        currPage += 1;
        String schoolId = "";
        if (BaseApplication.sUserBean != null) {
            schoolId = BaseApplication.sUserBean.schoolid;
        }
        // The request is rebuilt from currKey, so a load-more before any search queries an empty
        // keyword.
        mSearchRequest = new SearchRequest(currPage, PAGE_SIZE, currKey, 1, schoolId, 1);
        getLiveroomListObservable()
                .subscribe(new ResultLiveroomVm$2(this, t));
    }

    //------------------------------------------老师直播间---------------------------------------------------------

    public void getResourceLiveroomList(int cha_id) {
        // Requires a logged-in user, because sUserBean's id and schoolid go straight into the
        // request along with cha_id.
        currPage = 1;
        liveroomResourceRequest = new LiveroomResourceRequest(BaseApplication.sUserBean.id,
                currPage, PAGE_SIZE, BaseApplication.sUserBean.schoolid, 0, cha_id);
        getResourceLiveroomListObservable()
                .subscribe(new ResultLiveroomVm$3(this, t));
    }

    private Observable<List<ExcellentCourseBean>> getResourceLiveroomListObservable() {
        liveroomResourceRequest.setPage(currPage);
        // The path is LiveRooms/ plus the user id and a question mark, followed by whatever the
        // request's toString produces; for example, user id 7 gives LiveRooms/7? and then that
        // text.
        url = "LiveRooms/" + BaseApplication.sUserBean.id + "?";
        url = url + liveroomResourceRequest.toString();
        return NetWorks.getInstance()
                .liveroomResource(url)
                .flatMap(liveroomResponseResult -> {
                    ResourceLiveroomResponse.DataBean data = liveroomResponseResult.response().body().data;
                    List<ExcellentCourseBean> models = new ArrayList<>();
                    if (data != null && data.rows != null) {
                        List<ResourceLiveroomResponse.DataBean.RowsBean> listRows = data.rows;
                        if (listRows.size() > 0) {
                            for (int i = 0; i < listRows.size(); i++) {
                                ResourceLiveroomResponse.DataBean.RowsBean courselistBean = listRows.get(i);
                                ExcellentCourseBean courseBean = new ExcellentCourseBean("broadcast_course");
                                // Resource rows use different field names: thumbnail for img,
                                // startTime and endTime for the times, price for price and
                                // roomType for type.
                                courseBean.img = courselistBean.thumbnail;
                                courseBean.id = courselistBean.id;
                                courseBean.createTime = courselistBean.startTime;
                                courseBean.price = courselistBean.price;
                                courseBean.name = courselistBean.name;
                                courseBean.end_time = courselistBean.endTime;
                                courseBean.live_status = courselistBean.live_status;
                                // Every room gets the logged-in user's realname rather than a
                                // value from the row.
                                courseBean.realname = BaseApplication.sUserBean.realname;
                                courseBean.type = courselistBean.roomType;
                                models.add(courseBean);
                            }
                        }
                    }
                    return Observable.just(models);
                });
    }

    /**
     * 上拉加载更多
     */
    public void liveroomResourceLoadMore() {
        currPage += 1;
        // Only the page changes, while cha_id and the user fields stay as getResourceLiveroomList
        // set them; that call must come first, or the request is null.
        liveroomResourceRequest.setPage(currPage);
        getResourceLiveroomListObservable()
                .subscribe(new ResultLiveroomVm$4(this, t));
    }
}
