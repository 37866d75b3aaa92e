/*
 * Loads the home screen data and a category's first page of courses, turning network responses
 * into display beans for the fragment. homelist chooses a request from the logged-in user's
 * school, and getHomelist converts the response into a map from section key to bean list, built in
 * the shared mResultMap by the parse methods. getCourseList resets paging and sends one
 * SearchRequest, and getCourseListObservable maps its rows into course beans. Results are
 * delivered to the HomeVm$1 and HomeVm$2 subscribers.
 */
package com.brasavia.presentation.modules.main.vms;

import android.text.TextUtils;

import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.HomeListRequest;
import com.brasavia.data.net.vo.request.SearchRequest;
import com.brasavia.data.net.vo.response.HomeListResponse;
import com.brasavia.data.net.vo.response.SearchCourseListResponse;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.main.models.BannerBean;
import com.brasavia.presentation.modules.main.models.CategoryBean;
import com.brasavia.presentation.modules.main.models.CommonCourseItemBean;
import com.brasavia.presentation.modules.main.models.ExcellentCourseBean;
import com.brasavia.presentation.modules.main.models.TeacherBean;
import com.brasavia.presentation.modules.main.views.HomeFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.adapter.rxjava.Result;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 类描述：主页面ViewModel
 */
public class HomeVm extends BaseViewModel<HomeFragment> {

    /**
     * Sent as the second SearchRequest argument, so each course request asks for 8 rows.
     */
    private static final int COURSE_PAGE_SIZE = 8;
    /**
     * getCourseList resets this to 1, and getCourseListObservable copies it into mSearchRequest
     * before each request, so it must be set before that observable is built.
     */
    private int currPage = 1;

    /**
     * Null means the request carries no school, and getHomelist then calls the parameterless
     * homeList endpoint.
     */
    private HomeListRequest mHomeListRequest;
    /**
     * Built by getCourseList and read by getCourseListObservable, which expects it to be non-null.
     */
    private SearchRequest mSearchRequest;

    /**
     * Replaced with a new map for every home response, then filled by the parse methods under the
     * keys banner, excellent_course, micro_course, broadcast_course, teacher and category. The
     * same instance is emitted, so a later response swaps the field but leaves an earlier emitted
     * map unchanged.
     */
    private Map<String, List<Object>> mResultMap;

    public HomeVm(HomeFragment homeFragment) {
        super(homeFragment);
    }

    /**
     * Sets mHomeListRequest before calling getHomelist, because getHomelist picks its endpoint
     * from that field.
     */
    public void homelist() {

        // A missing user or an empty schoolid both clear the request, so a stale school request
        // from an earlier call is never reused.
        if (null == BaseApplication.sUserBean || TextUtils.isEmpty(BaseApplication.sUserBean.schoolid)) {
            mHomeListRequest = null;
        } else {
            // The school id is passed with the fixed values 4, 3, 8, 4 and 6 as the remaining
            // constructor arguments.
            mHomeListRequest = new HomeListRequest(BaseApplication.sUserBean.schoolid, 4, 3, 8,
                    4, 6);
        }
        // Subscribing sends the request; the map or an error goes to the HomeVm$1 subscriber.
        getHomelist()
                .subscribe(new HomeVm$1(this, t));
    }

    /**
     * 获取主页数据
     *
     * @return Map
     */
    private Observable<Map<String, List<Object>>> getHomelist() {

        // Without a school the home list is parsed without parseCategoryList, so the emitted map
        // never holds a category key.
        if (null == mHomeListRequest) {
            return NetWorks.getInstance()
                    .homeList()
                    .flatMap(new Func1<Result, Observable<Map<String, List<Object>>>>() {
                        @Override
                        public Observable<Map<String, List<Object>>> call(Result homeListResponseResult) {

                            // A new map must be created before any parse call, because every parse
                            // method writes into mResultMap.
                            mResultMap = new HashMap<>();
                            HomeListResponse response =
                                    (HomeListResponse) homeListResponseResult
                                            .response().body();
                            HomeListResponse.DataBean data = response.data;
                            // If data is null the map stays empty and is still emitted, so
                            // subscribers receive an empty map instead of an error.
                            if (null != data) {
                                parseBannerList(data);
                                parseExcellentCourseList(data);
                                parseMicroCourseList(data);
                                parseBroadcastCourseList(data);
                                parseTeacherList(data);
                            }

                            // Emits exactly one map for each response.
                            return Observable.just(mResultMap);
                        }
                    })
                    .doOnNext(new Action1<Map>() {
                        @Override
                        public void call(Map resultMap) {
                            // 暂不处理
                        }
                    });
        }

        // The school request goes through the same parsing and also adds the category list.
        return NetWorks.getInstance()
                .homeList(mHomeListRequest)
                .flatMap(new Func1<Result, Observable<Map<String, List<Object>>>>() {
                    @Override
                    public Observable<Map<String, List<Object>>> call(Result homeListResponseResult) {
                        mResultMap = new HashMap<>();
                        HomeListResponse response =
                                (HomeListResponse) homeListResponseResult.response().body();
                        HomeListResponse.DataBean data = response.data;
                        if (null != data) {
                            parseBannerList(data);
                            parseExcellentCourseList(data);
                            parseMicroCourseList(data);
                            parseBroadcastCourseList(data);
                            parseTeacherList(data);
                            // Only this branch fills the category key.
                            parseCategoryList(data);
                        }

                        return Observable.just(mResultMap);
                    }
                })
                .doOnNext(new Action1<Map>() {
                    @Override
                    public void call(Map resultMap) {
                        // 暂不处理
                    }
                });
    }

    /**
     * Always starts at page 1, so each call fetches a fresh first page for the given type.
     */
    public void getCourseList(final String type) {
        currPage = 1;
        // Defaults to an empty id only when there is no user; a user whose schoolid is null still
        // passes null.
        String schoolId = "";
        if (null != BaseApplication.sUserBean) {
            schoolId = BaseApplication.sUserBean.schoolid;
        }
        // Page, page size, empty string, 1, school id, 1, type, in the SearchRequest constructor's
        // order.
        mSearchRequest = new SearchRequest(currPage, COURSE_PAGE_SIZE, "", 1, schoolId, 1, type);
        getCourseListObservable()
                .subscribe(new HomeVm$2(this, t));
    }

    private Observable<List<ExcellentCourseBean>> getCourseListObservable() {
        // Copies currPage into the reused request so the page sent always matches the field.
        mSearchRequest.setPage(currPage);
        return NetWorks.getInstance()
                .courseList(mSearchRequest)
                .flatMap(new Func1<Result, Observable<List<ExcellentCourseBean>>>() {
                    @Override
                    public Observable<List<ExcellentCourseBean>> call(Result courseListResponseResult) {
                        SearchCourseListResponse response = (SearchCourseListResponse) courseListResponseResult.response().body();
                        SearchCourseListResponse.DataBean data = response.data;
                        List<ExcellentCourseBean> models = new ArrayList<>();
                        // A null data or rows gives an empty list, which is still emitted.
                        if (null != data && null != data.rows) {

                            List<SearchCourseListResponse.DataBean.RowsBean> list = data.rows;
                            if (list.size() > 0) {
                                for (SearchCourseListResponse.DataBean.RowsBean courselistBean :  list) {
                                    // Search rows become the same bean type and tag as the home
                                    // page's excellent courses, so both can be shown the same way.
                                    ExcellentCourseBean courseBean = new ExcellentCourseBean("excellent_course");
                                    courseBean.img = courselistBean.pic1;
                                    courseBean.id = courselistBean.id;
                                    courseBean.userid = courselistBean.user_id;
                                    courseBean.price = courselistBean.money;
                                    courseBean.number = courselistBean.views;
                                    courseBean.name = courselistBean.name;
                                    models.add(courseBean);
                                }
                            }
                        }

                        return Observable.just(models);
                    }
                });
    }

    /**
     * 解析精品课堂
     *
     * @param data 接口返回数据
     */
    private void parseExcellentCourseList(HomeListResponse.DataBean data) {

        // Adds the excellent_course key only if the list is non-null and non-empty; otherwise the
        // key is absent rather than mapped to an empty list.
        if (null != data.courselist) {
            List<HomeListResponse.DataBean.CourselistBean> courseList = data.courselist;
            if (courseList.size() > 0) {
                List<Object> excellentCourses = new ArrayList<>();
                for (HomeListResponse.DataBean.CourselistBean courselistBean : courseList) {
                    ExcellentCourseBean courseBean = new ExcellentCourseBean("excellent_course");
                    courseBean.img = courselistBean.pic1;
                    courseBean.id = courselistBean.id;
                    courseBean.userid = courselistBean.user_id;
                    courseBean.price = courselistBean.money;
                    courseBean.number = courselistBean.views;
                    courseBean.name = courselistBean.name;
                    excellentCourses.add(courseBean);
                }
                mResultMap.put("excellent_course", excellentCourses);
            }
        }
    }

    /**
     * 解析直播课堂
     *
     * @param data 接口返回数据
     */
    private void parseBroadcastCourseList(HomeListResponse.DataBean data) {

        // Same rules as the excellent list; the broadcast_course key appears only when at least
        // one live room exists.
        if (null != data.liveroomlist) {
            List<HomeListResponse.DataBean.LiveroomlistBean> courseList = data.liveroomlist;
            if (courseList.size() > 0) {
                List<Object> courses = new ArrayList<>();
                for (HomeListResponse.DataBean.LiveroomlistBean courselistBean : courseList) {
                    ExcellentCourseBean courseBean = new ExcellentCourseBean("broadcast_course");
                    courseBean.img = courselistBean.pic1;
                    courseBean.id = courselistBean.id;
                    // The live room's start_time is stored as createTime, and end_time,
                    // live_status, realname and type are copied over as well.
                    courseBean.createTime = courselistBean.start_time;
                    courseBean.price = courselistBean.money;
                    courseBean.name = courselistBean.name;
                    courseBean.end_time = courselistBean.end_time;
                    courseBean.live_status = courselistBean.live_status;
                    courseBean.realname = courselistBean.realname;
                    courseBean.type = courselistBean.type;
                    courses.add(courseBean);
                }
                mResultMap.put("broadcast_course", courses);
            }
        }
    }

    /**
     * 解析微课
     *
     * @param data 接口返回数据
     */
    private void parseMicroCourseList(HomeListResponse.DataBean data) {
        if (null != data.coursewarelist) {
            List<HomeListResponse.DataBean.CoursewarelistBean> courseList = data.coursewarelist;
            if (courseList.size() > 0) {
                List<Object> courses = new ArrayList<>();
                for (HomeListResponse.DataBean.CoursewarelistBean courselistBean : courseList) {
                    // Courseware is copied into CommonCourseItemBean tagged micro_course, and its
                    // title becomes the bean name.
                    CommonCourseItemBean courseBean =
                            new CommonCourseItemBean("micro_course");
                    courseBean.img = courselistBean.img;
                    courseBean.id = courselistBean.id;
                    courseBean.price = courselistBean.money;
                    courseBean.number = courselistBean.views;
                    courseBean.name = courselistBean.title;
                    courses.add(courseBean);
                }
                mResultMap.put("micro_course", courses);
            }
        }
    }

    /**
     * 解析老师列表
     *
     * @param data 接口返回数据
     */
    private void parseTeacherList(HomeListResponse.DataBean data) {
        if (null != data.teacherlist) {
            List<HomeListResponse.DataBean.TeacherlistBean> courseList = data.teacherlist;
            if (courseList.size() > 0) {
                List<Object> list = new ArrayList<>();
                for (HomeListResponse.DataBean.TeacherlistBean courselistBean : courseList) {
                    // Each teacher's one_resume becomes the description and realname becomes the
                    // name.
                    TeacherBean courseBean = new TeacherBean("teacher");
                    courseBean.img = courselistBean.img;
                    courseBean.id = courselistBean.id;
                    courseBean.description = courselistBean.one_resume;
                    courseBean.name = courselistBean.realname;
                    list.add(courseBean);
                }
                mResultMap.put("teacher", list);
            }
        }
    }

    /**
     * 解析banner数据
     *
     * @param data 接口返回数据
     */
    private void parseBannerList(HomeListResponse.DataBean data) {
        // Unlike the course parsers, a present but empty banner list still puts an empty list
        // under banner, so that key can exist with no entries.
        if (null != data.bannerlist) {
            List<Object> bannerList = new ArrayList<>();
            List<HomeListResponse.DataBean.BannerlistBean> picList =
                    data.bannerlist;

            // Only picurl and linkurl are copied for each banner, in server order.
            for (int i = 0; i < picList.size(); i++) {
                BannerBean bannerBean = new BannerBean();
                HomeListResponse.DataBean.BannerlistBean bean =
                        picList.get(i);
                bannerBean.picurl = bean.picurl;
                bannerBean.linkurl = bean.linkurl;
                bannerList.add(bannerBean);
            }

            mResultMap.put("banner", bannerList);
        }
    }

    /**
     * 解析分类列表
     *
     * @param data 接口返回数据
     */
    private void parseCategoryList(HomeListResponse.DataBean data) {
        // Also puts a list when the server list is empty, so category holds at least one entry
        // whenever categoryList is non-null.
        if (null != data.categoryList) {
            List<Object> categoryList = new ArrayList<>();
            List<HomeListResponse.DataBean.CategoryBean> list =
                    data.categoryList;
            // A fixed first entry named 全部 with an empty code and true as its third argument; for
            // example, two server categories give a three-item list with this entry first.
            categoryList.add(new CategoryBean("全部", "", true));

            for (int i = 0; i < list.size(); i++) {
                CategoryBean categoryBean = new CategoryBean();
                HomeListResponse.DataBean.CategoryBean bean =
                        list.get(i);
                // The server id becomes the category code and type_name becomes its display name.
                categoryBean.name = bean.type_name;
                categoryBean.code = bean.id;
                categoryList.add(categoryBean);
            }

            mResultMap.put("category", categoryList);
        }
    }
}
