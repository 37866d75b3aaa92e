/*
 * Builds request parameters for course, chapter and resource changes and sends each one through
 * the NetWorks singleton. Each public method calls one endpoint and subscribes one numbered
 * subscriber, $1 through $10, passing this view model and t. Integer arguments become strings by
 * concatenation with an empty string, so 42 is sent as "42". The calls are independent: nothing
 * here orders them or tracks whether one is already in flight.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.CourseAddChapterRequest;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.personal.views.AddCourseContentActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * View model for the course content screen. Every request follows one pattern (its subscriber
 * AddCourseContentVm$N): the progress shows while it runs, then a success callback on a result,
 * or the failure is shown (or handed to the screen's failure callback) on error.
 */
public class AddCourseContentVm extends BaseViewModel<AddCourseContentActivity> {

    public AddCourseContentVm(AddCourseContentActivity view) {
        super(view);
    }

    /**
     * Sends only cou_id, and subscriber $1 handles the reply.
     */
    public void getCourseContent(int couId) {
        Map<String, String> params = new HashMap<>();
        params.put("cou_id", couId + "");
        NetWorks.getInstance().myCourseContent(params).subscribe(new AddCourseContentVm$1(this, t));
    }

    public void addNewChapter(String title, int courseId) {
        // id and schoolid are read from BaseApplication.sUserBean, so it must be set before this
        // call or a NullPointerException is thrown.
        CourseAddChapterRequest request = new CourseAddChapterRequest(BaseApplication.sUserBean.id, courseId, BaseApplication.sUserBean.schoolid, title);
        NetWorks.getInstance().addNewChapter(request).subscribe(new AddCourseContentVm$2(this, t));
    }

    /**
     * All four ids are sent as strings, for example res_id 7 as "7", and the reply goes to
     * subscriber $3.
     */
    public void deleteResource(int res_id, int cou_id, int chapter_id, int res_type) {
        Map<String, String> params = new HashMap<>();
        params.put("res_id", "" + res_id);
        params.put("cou_id", "" + cou_id);
        params.put("chapter_id", "" + chapter_id);
        params.put("res_type", "" + res_type);
        NetWorks.getInstance().deleteCourseResource(params).subscribe(new AddCourseContentVm$3(this, t));
    }

    /**
     * move_type is sent as given, with no check on its value.
     */
    public void moveResource(String move_type, int cha_id) {
        Map<String, String> params = new HashMap<>();
        params.put("move_type", move_type);
        params.put("cha_id", "" + cha_id);
        NetWorks.getInstance().moveCourseResource(params).subscribe(new AddCourseContentVm$4(this, t));
    }

    /**
     * resource_ids goes as a single string, so the caller must already have formatted any list of
     * ids; shc_id also requires sUserBean to be set.
     */
    public void addResources2Chapter(int cou_id, int chapter_id, String resource_ids, int res_type) {
        Map<String, String> params = new HashMap<>();
        params.put("resource_ids", resource_ids);
        params.put("cou_id", "" + cou_id);
        params.put("chapter_id", "" + chapter_id);
        params.put("res_type", "" + res_type);
        params.put("shc_id", BaseApplication.sUserBean.schoolid);
        NetWorks.getInstance().addCourseResource(params).subscribe(new AddCourseContentVm$5(this, t));
    }

    /**
     * publish and isClose are sent as the given ints with no range check.
     */
    public void updatePublishState(int publish, int isClose, int courseid) {
        Map<String, String> params = new HashMap<>();
        params.put("publish", "" + publish);
        params.put("isClose", "" + isClose);
        params.put("courseid", "" + courseid);
        NetWorks.getInstance().updatePublishState(params).subscribe(new AddCourseContentVm$6(this, t));
    }

    /**
     * Sends only cha_id, and subscriber $7 handles the reply.
     */
    public void deleteChapter(int cha_id) {
        Map<String, String> params = new HashMap<>();
        params.put("cha_id", "" + cha_id);
        NetWorks.getInstance().deleteCourseChapter(params).subscribe(new AddCourseContentVm$7(this, t));
    }

    /**
     * Takes the same parameters as moveResource but calls the chapter endpoint and uses subscriber
     * $8.
     */
    public void moveChapter(int cha_id, String move_type) {
        Map<String, String> params = new HashMap<>();
        params.put("move_type", move_type);
        params.put("cha_id", cha_id + "");
        NetWorks.getInstance().moveCourseChapter(params).subscribe(new AddCourseContentVm$8(this, t));
    }

    /**
     * new_title is sent unchanged, so an empty or blank title is not rejected here.
     */
    public void renameChapter(int cha_id, String new_title) {
        Map<String, String> params = new HashMap<>();
        params.put("cha_id", "" + cha_id);
        params.put("new_title", new_title);
        NetWorks.getInstance().renameCourseChapter(params).subscribe(new AddCourseContentVm$9(this, t));
    }

    /**
     * f_type is sent as a number string beside both ids, and subscriber $10 handles the reply.
     */
    public void setFreeChapter(int cou_id, int cha_id,int f_type) {
        Map<String, String> params = new HashMap<>();
        params.put("cou_id", "" + cou_id);
        params.put("cha_id", "" + cha_id);
        params.put("f_type", "" + f_type);

        NetWorks.getInstance().setFreeChapter(params).subscribe(new AddCourseContentVm$10(this, t));
    }

}
