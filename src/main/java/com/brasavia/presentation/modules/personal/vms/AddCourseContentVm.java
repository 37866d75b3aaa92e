package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.RxSubscribe;
import com.brasavia.data.net.vo.request.CourseAddChapterRequest;
import com.brasavia.data.net.vo.response.AddCourseContentBean;
import com.brasavia.data.net.vo.response.BaseBean;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.personal.views.AddCourseContentActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * View model for the course content screen. Every request follows one pattern: showLoading on
 * start, then a success callback on a result, or closeLoading and then a failure callback on
 * error. The success paths never call closeLoading here.
 */
public class AddCourseContentVm extends BaseViewModel<AddCourseContentActivity> {

    public AddCourseContentVm(AddCourseContentActivity view) {
        super(view);
    }

    /**
     * Loads the content of one course. couId is sent as a decimal string, so 42 becomes "42".
     */
    public void getCourseContent(int couId) {
        Map<String, String> params = new HashMap<>();
        params.put("cou_id", couId + "");
        NetWorks.getInstance().myCourseContent(params).subscribe(new RxSubscribe<AddCourseContentBean>(t) {
            @Override
            protected void onStart(String msg) {
                t.showLoading("");
            }

            @Override
            protected void _onNext(AddCourseContentBean mAddCourseContentBean) {
                t.getAddCourseContentSuccess(mAddCourseContentBean);
            }

            @Override
            protected void _onError(String message) {
                t.closeLoading();
                t.getAddCourseContentFailed(message);
            }
        });
    }

    public void addNewChapter(String title, int courseId) {
        // Reads id and schoolid from BaseApplication.sUserBean. A user must be set before this
        // call, or it throws a NullPointerException before any request is sent.
        CourseAddChapterRequest request = new CourseAddChapterRequest(BaseApplication.sUserBean.id, courseId, BaseApplication.sUserBean.schoolid, title);
        NetWorks.getInstance().addNewChapter(request).subscribe(new RxSubscribe<BaseBean>(t) {
            @Override
            protected void onStart(String msg) {
                t.showLoading("");
            }

            @Override
            protected void _onNext(BaseBean mBaseBean) {
                t.addCourseChapterSuccess(mBaseBean);
            }

            @Override
            protected void _onError(String message) {
                t.closeLoading();
                t.addCourseChapterFailed(message);
            }
        });
    }

    /**
     * All four ids are sent as decimal strings under snake_case keys. None of them is
     * range-checked here.
     */
    public void deleteResource(int res_id, int cou_id, int chapter_id, int res_type) {
        Map<String, String> params = new HashMap<>();
        params.put("res_id", "" + res_id);
        params.put("cou_id", "" + cou_id);
        params.put("chapter_id", "" + chapter_id);
        params.put("res_type", "" + res_type);
        NetWorks.getInstance().deleteCourseResource(params).subscribe(new RxSubscribe<BaseBean>(t) {
            @Override
            protected void onStart(String msg) {
                t.showLoading("");
            }

            @Override
            protected void _onNext(BaseBean mBaseBean) {
                t.deleteResourceSuccess(mBaseBean);
            }

            @Override
            protected void _onError(String message) {
                t.closeLoading();
                t.deleteResourceFailed(message);
            }
        });
    }

    /**
     * move_type is passed through unchanged, and this method does not check its value.
     */
    public void moveResource(String move_type, int cha_id) {
        Map<String, String> params = new HashMap<>();
        params.put("move_type", move_type);
        params.put("cha_id", "" + cha_id);
        NetWorks.getInstance().moveCourseResource(params).subscribe(new RxSubscribe<BaseBean>(t) {
            @Override
            protected void onStart(String msg) {
                t.showLoading("");
            }

            @Override
            protected void _onNext(BaseBean mBaseBean) {
                t.moveResourceSuccess(mBaseBean);
            }

            @Override
            protected void _onError(String message) {
                t.closeLoading();
                t.moveResourceFailed(message);
            }
        });
    }

    /**
     * resource_ids is sent as one string, unchanged. Joining several ids into it is left to the
     * caller.
     */
    public void addResources2Chapter(int cou_id, int chapter_id, String resource_ids, int res_type) {
        Map<String, String> params = new HashMap<>();
        params.put("resource_ids", resource_ids);
        params.put("cou_id", "" + cou_id);
        params.put("chapter_id", "" + chapter_id);
        params.put("res_type", "" + res_type);
        // The school id goes under the key "shc_id", not "schoolid". Like addNewChapter, this
        // needs sUserBean to be set.
        params.put("shc_id", BaseApplication.sUserBean.schoolid);
        NetWorks.getInstance().addCourseResource(params).subscribe(new RxSubscribe<BaseBean>(t) {
            @Override
            protected void onStart(String msg) {
                t.showLoading("");
            }

            @Override
            protected void _onNext(BaseBean mBaseBean) {
                t.addCourseResourceSuccess(mBaseBean);
            }

            @Override
            protected void _onError(String message) {
                t.closeLoading();
                t.addCourseResourceFailed(message);
            }
        });
    }

    /**
     * publish, isClose and courseid are sent as decimal strings, and their allowed values are not
     * checked here.
     */
    public void updatePublishState(int publish, int isClose, int courseid) {
        Map<String, String> params = new HashMap<>();
        params.put("publish", "" + publish);
        params.put("isClose", "" + isClose);
        params.put("courseid", "" + courseid);
        NetWorks.getInstance().updatePublishState(params).subscribe(new RxSubscribe<BaseBean>(t) {
            @Override
            protected void onStart(String msg) {
                t.showLoading("");
            }

            @Override
            protected void _onNext(BaseBean mBaseBean) {
                t.updateCoursePublishStateSuccess(mBaseBean);
            }

            @Override
            protected void _onError(String message) {
                t.closeLoading();
                t.updateCoursePublishStateFailed(message);
            }
        });
    }

    public void deleteChapter(int cha_id) {
        Map<String, String> params = new HashMap<>();
        params.put("cha_id", "" + cha_id);
        NetWorks.getInstance().deleteCourseChapter(params).subscribe(new RxSubscribe<BaseBean>(t) {
            @Override
            protected void onStart(String msg) {
                t.showLoading("");
            }

            @Override
            protected void _onNext(BaseBean mBaseBean) {
                t.deleteChapterSuccess(mBaseBean);
            }

            @Override
            protected void _onError(String message) {
                t.closeLoading();
                t.deleteChapterFailed(message);
            }
        });
    }

    /**
     * The argument order is the reverse of moveResource (id first, then move_type). A swapped call
     * fails to compile only because the two types differ.
     */
    public void moveChapter(int cha_id, String move_type) {
        Map<String, String> params = new HashMap<>();
        params.put("move_type", move_type);
        params.put("cha_id", cha_id + "");
        NetWorks.getInstance().moveCourseChapter(params).subscribe(new RxSubscribe<BaseBean>(t) {
            @Override
            protected void onStart(String msg) {
                t.showLoading("");
            }

            @Override
            protected void _onNext(BaseBean mBaseBean) {
                t.moveChapterSuccess(mBaseBean);
            }

            @Override
            protected void _onError(String message) {
                t.closeLoading();
                t.moveChapterFailed(message);
            }
        });
    }

    /**
     * new_title is sent as given, without trimming or an empty check.
     */
    public void renameChapter(int cha_id, String new_title) {
        Map<String, String> params = new HashMap<>();
        params.put("cha_id", "" + cha_id);
        params.put("new_title", new_title);
        NetWorks.getInstance().renameCourseChapter(params).subscribe(new RxSubscribe<BaseBean>(t) {
            @Override
            protected void onStart(String msg) {
                t.showLoading("");
            }

            @Override
            protected void _onNext(BaseBean mBaseBean) {
                t.renameChapterSuccess(mBaseBean);
            }

            @Override
            protected void _onError(String message) {
                t.closeLoading();
                t.renameChapterFailed(message);
            }
        });
    }

    public void setFreeChapter(int cou_id, int cha_id,int f_type) {
        Map<String, String> params = new HashMap<>();
        params.put("cou_id", "" + cou_id);
        params.put("cha_id", "" + cha_id);
        params.put("f_type", "" + f_type);

        // Unlike the other requests, this subscriber is built with two extra arguments, "" and
        // true.
        NetWorks.getInstance().setFreeChapter(params).subscribe(new RxSubscribe<BaseBean>(t, "", true) {
            @Override
            protected void onStart(String msg) {
                t.showLoading("");
            }

            @Override
            protected void _onNext(BaseBean mBaseBean) {
                t.freeChapterSuccess(mBaseBean);
            }

            @Override
            protected void _onError(String message) {
                t.closeLoading();
                // Messages containing "网络" go to netWorkError instead of freeChapterFailed.
                // message must be non-null here, since contains is called on it.
                if (message.contains("网络")) {
                    t.netWorkError();
                }else{
                    t.freeChapterFailed(message);
                }
            }
        });
    }

}
