/*
 * Drives the course edit screen: it loads one course's details, saves a new or edited course,
 * fetches default images and deletes a course, each through the NetWorks singleton. Each request's
 * Observable is subscribed with its own anonymous subscriber ($1 to $4), built from this view
 * model and t, and those subscribers report back to the screen. A save first works out the picture
 * key on an IO thread, uploading the local picture when asked, and then sends the save request
 * built from that key.
 */
package com.brasavia.presentation.modules.personal.vms;

import android.text.TextUtils;

import com.brasavia.app.AppConfig;
import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.CourseDeleteRequest;
import com.brasavia.data.net.vo.request.CourseSaveRequest;
import com.brasavia.data.net.vo.response.MyCourseDetailResponse;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.common.utils.FileUtils;
import com.brasavia.presentation.common.utils.Utils;
import com.brasavia.presentation.modules.personal.views.MyCourseEditActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

public class MyCourseEditVm extends BaseViewModel<MyCourseEditActivity> {
    /**
     * Holds the latest save request; it is set inside the background callable, so it is written on
     * an IO thread.
     */
    private CourseSaveRequest mSaveRequest;
    private CourseDeleteRequest mDeleteRequest;

    public MyCourseEditVm(MyCourseEditActivity t) {
        super(t);
    }

    public void myCourseDetail(int courseid) {
        myCourseDetailObservable(courseid)
                .subscribe(new MyCourseEditVm$1(this, t));
    }

    private Observable<MyCourseDetailResponse.DataBean> myCourseDetailObservable(int courseid) {
        Map<String, String> map = new HashMap<>();
        // The id is sent as a string parameter, so course 7 goes out as "7".
        map.put("courseid", String.valueOf(courseid));

        // Maps each Retrofit result to the data field of its response body, so the subscriber gets
        // only the bean.
        return NetWorks.getInstance().myCourseDetail(map).flatMap(resultResponse -> {
            MyCourseDetailResponse response = resultResponse.response().body();
            MyCourseDetailResponse.DataBean detailBean = response.data;
            return Observable.just(detailBean);
        });
    }

    /**
     * 更新或创建课程
     *
     * @param detailBean       课程
     * @param isUpLoadImageOSS 是否需要更新图片
     */
    public void updateOrInsertCourse(MyCourseDetailResponse.DataBean detailBean, boolean isUpLoadImageOSS) {

        // A missing price is saved as "0.00"; this changes the caller's bean before the background
        // work starts.
        if (detailBean.money == null) {
            detailBean.money = "0.00";
        }
        // uploadOSS blocks until the upload ends, so the key is worked out on an IO thread before
        // the save request goes out.
        Observable.fromCallable(() -> {
        String pic1_key = "";//记录图片key

        // A null or empty pic1 leaves the key as "", and the request is still sent with that empty
        // key.
        if (!TextUtils.isEmpty(detailBean.pic1)) {
            if (isUpLoadImageOSS) {
                FileUtils.getFileName(detailBean.pic1);
                String extension = FileUtils.getFileExt(detailBean.pic1);
                // The key is built from the directory, the date, the user id, the upload time and the
                // picture's extension. For user 42 and a .png file it ends in "/42_<millis>.png".
                pic1_key = "aliba/resources/workroom_cover/" + Utils.getDate() + File.separator + AppConfig.userid + "_" + System.currentTimeMillis() + "." + extension;
                NetWorks.getInstance().uploadOSS(detailBean.pic1, pic1_key);
            } else {
                // A picture that is not re-uploaded keeps only the part of its path after the
                // file-server prefix.
                pic1_key = detailBean.pic1.replace("http://fs.example/", "");
            }
        }

        // The user id and school id are read from the global user bean, so that bean must be set
        // before saving.
        mSaveRequest = new CourseSaveRequest(detailBean.id, detailBean.name, pic1_key, detailBean.intro,
                detailBean.tags, detailBean.learn, detailBean.money,
                BaseApplication.sUserBean.id, BaseApplication.sUserBean.schoolid);
            return mSaveRequest;
        }).subscribeOn(Schedulers.io())
                .flatMap(request -> NetWorks.getInstance().myCourseSave(request))
                .subscribe(new MyCourseEditVm$2(this, t));
    }

    public void getDefaultImage() {
        // Takes no parameters; the result goes to MyCourseEditVm$3.
        NetWorks.getInstance().defaultImage()
                .subscribe(new MyCourseEditVm$3(this, t));
    }

    public void deleteCourse(int courseId) {
        // Kept in a field, and each delete replaces the previous request.
        mDeleteRequest = new CourseDeleteRequest(courseId);
        NetWorks.getInstance().deleteCourse(mDeleteRequest)
                .subscribe(new MyCourseEditVm$4(this, t));
    }
}
