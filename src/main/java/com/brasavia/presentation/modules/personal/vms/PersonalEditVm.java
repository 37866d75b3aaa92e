/*
 * View model for the personal edit screen: it loads the user's workroom detail and saves edited
 * personal info. myWorkroomDetail requests the detail only for user type 1 and delivers it through
 * PersonalEditVm$1 to the activity. savePersonalInfo works on an IO thread: it uploads the cover
 * and head images when their flags are set, then builds a PersonalSaveRequest from the resulting
 * relative paths and sends it. isUploading is set when a save starts.
 */
package com.brasavia.presentation.modules.personal.vms;

import android.text.TextUtils;

import com.brasavia.app.AppConfig;
import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.PersonalSaveRequest;
import com.brasavia.data.net.vo.request.WorkroomRequest;
import com.brasavia.data.net.vo.response.WorkroomResponse;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.common.utils.FileUtils;
import com.brasavia.presentation.common.utils.Utils;
import com.brasavia.presentation.modules.personal.views.PersonalEditActivity;
import com.brasavia.utils.SharedPreferencesHelper;

import java.io.File;

import retrofit2.adapter.rxjava.Result;

import rx.Observable;
import rx.schedulers.Schedulers;

public class PersonalEditVm extends BaseViewModel<PersonalEditActivity> {
    /**
     * Set by myWorkroomDetail before each request and read by myCourseDetailObservable.
     */
    private WorkroomRequest mDetailrequest;
    private PersonalSaveRequest mSaveRequest;
    /**
     * Set to true by savePersonalInfo and exposed through isUploading().
     */
    boolean isUploading;

    public PersonalEditVm(PersonalEditActivity activity) {
        super(activity);
    }

    /**
     * 我的工作室详情
     */
    public void myWorkroomDetail() {
        // User type comes from the AppSP preferences and defaults to 0, so a missing value skips
        // the request.
        int userType = SharedPreferencesHelper.getPreferences(t.mWeakReference.get(), "AppSP").getInt("user_type", 0);
        if(userType == 1) {
            mDetailrequest = new WorkroomRequest(BaseApplication.sUserBean.id);
            myCourseDetailObservable().subscribe(new PersonalEditVm$1(this, t));
        }
    }

    private Observable<WorkroomResponse.DataBean> myCourseDetailObservable() {
        return NetWorks.getInstance().workroom(mDetailrequest).flatMap((Result<WorkroomResponse> workroomResponseResult) -> {
            // Unwraps the Retrofit Result to its body's data and re-emits it as a single item.
            WorkroomResponse.DataBean detailBean = workroomResponseResult.response().body().data;
            return Observable.just(detailBean);
        });
    }

    /**
     * 个人信息保存【包含图片上传】
     */
    public void savePersonalInfo(WorkroomResponse.DataBean detail, boolean isUploadCoverPic, boolean isUploadHeadPic) {
        isUploading = true;
        // getUploadPath uploads through the blocking uploadOSS, so the paths are worked out on an
        // IO thread before the save request goes out.
        Observable.fromCallable(() -> {
            // The cover goes under workroom_cover and the head picture under avatar. An image
            // whose flag is false keeps its existing path, trimmed to a relative one.
            String uploadCoverPath = getUploadPath(isUploadCoverPic, detail.cover, true);
            String uploadHeadPath = getUploadPath(isUploadHeadPic, detail.img, false);

            mSaveRequest = new PersonalSaveRequest(BaseApplication.sUserBean.id, detail.realname, uploadCoverPath, uploadHeadPath, detail.site, detail.one_resume);
            return mSaveRequest;
        }).subscribeOn(Schedulers.io())
                .flatMap(request -> NetWorks.getInstance().personalSave(request))
                .subscribe(new PersonalEditVm$2(this, t, "", true));
    }

    /**
     * Returns the path stored in the save request, and an empty currPath gives "". When isCover is
     * true, the local file is uploaded to OSS under a dated key named after AppConfig.userid with
     * the original extension, and isWorkroom chooses the workroom_cover or the avatar folder.
     * Example: "/sd/a.jpg" with both flags true gives
     * "aliba/resources/workroom_cover/<date>/<userid>.jpg". Otherwise the existing path is kept
     * without the file server prefix.
     */
    private String getUploadPath(boolean isCover, String currPath, boolean isWorkroom) {
        String uploadPath;
        if(TextUtils.isEmpty(currPath)) {
            uploadPath = "";
        } else {
            if(isCover) {
                //上传图片到阿里OSS服务器
                String fileName = FileUtils.getFileName(currPath);
                String ext = FileUtils.getFileExt(currPath);
                if(isWorkroom) {//上传工作展封面地址
                    fileName = "aliba/resources/workroom_cover/" + Utils.getDate() + File.separator + AppConfig.userid + "." + ext;
                } else {//上传头像地址
                    fileName = "aliba/avatar/" + Utils.getDate() + File.separator + AppConfig.userid + "." + ext;
                }
                NetWorks.getInstance().uploadOSS(currPath, fileName);
                uploadPath = fileName;
            } else {//使用原来的地址
                // Takes the text after the last slash. A path with no slash gives the whole
                // string, and one ending in a slash, such as "dir/", gives "", so the stored path
                // becomes "".
                String fileName = currPath.substring(currPath.lastIndexOf("/") + 1);
                if("".equals(fileName)) {
                    uploadPath = "";
                } else {
                    //去掉文件服务器前缀，只保留相对路径
                    uploadPath = currPath.replace("http://fs.example/", "");
                }
            }
        }

        return uploadPath;
    }

    public boolean isUploading() {
        return isUploading;
    }
}
