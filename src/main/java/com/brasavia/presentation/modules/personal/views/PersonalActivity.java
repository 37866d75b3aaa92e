/*
 * Runs the personal-profile screen: the layout is bound to this activity as its handler, and the
 * handler methods open dialogs, start other screens or work on the student's head image. Image
 * selection starts in readLocationImage, whose annotation carries the storage permission and
 * request code, then goes through a choice dialog, the gallery or camera, a cropping screen and
 * finally uploadPhoto. The camera's target path is held in the theLarge field between launching
 * the capture and onActivityResult. Permission results for codes 1000 and 1001 rerun the gated
 * action, and apk_url keeps the download address for the second case. Download progress arrives as
 * DownLoadEvent bus events, and a finished package is installed only when its signing certificates
 * match this app's.
 */
package com.brasavia.presentation.modules.personal.views;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.brasavia.aoplibrary.annotations.SecurityCheckAnnotation;
import com.brasavia.commonmodule.common.helpers.UIHelper;
import com.brasavia.commonmodule.common.utils.ImageUtils;
import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.SetStudentInfoRequest;
import com.brasavia.data.net.vo.response.StudentLoginResponse;
import com.brasavia.data.net.vo.response.UploadPhotoResponse;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.common.dialog.DialogHelp;
import com.brasavia.presentation.common.rxevents.BindPhoneSuccessEvent;
import com.brasavia.presentation.common.rxevents.DownLoadEvent;
import com.brasavia.presentation.databinding.ActivityPersonalBinding;
import com.brasavia.presentation.helpers.G;
import com.brasavia.presentation.modules.login.views.FindPwdActivity;
import com.brasavia.presentation.modules.login.views.ResetPwdActivity;
import com.brasavia.presentation.modules.personal.handles.PersonalHandler;
import com.brasavia.presentation.modules.personal.vms.PersonalVm;
import com.brasavia.utils.StringUtils;
import com.brasavia.utils.TDevice;
import com.hwangjr.rxbus.annotation.Subscribe;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import rx.android.schedulers.AndroidSchedulers;

public class PersonalActivity extends BaseActivity<PersonalVm, ActivityPersonalBinding> implements PersonalHandler {

    /**
     * Request codes for startActivityForResult; onActivityResult also matches them by their
     * literal values 0 and 1, so changing these breaks that switch.
     */
    public static final int ACTION_TYPE_PHOTO = 1;
    /**
     * Request code for the storage-read permission; the same value is tested in
     * onRequestPermissionsResult to reopen the picture dialog after a grant.
     */
    public static final int IMAGE_REQUEST_CODE = 1000;
    public static final int ACTION_TYPE_ALBUM = 0;

    /**
     * Dialog labels indexed by choice: changeSexRequest sends index 0 as sex 2 and index 1 as sex
     * 1.
     */
    private final String[] arrayOfString = {"女", "男"};

    /**
     * Logged-in student whose name, sex and head image fill each profile update request; changeSex
     * and the upload path dereference its nested fields directly, so it must be non-null before
     * they run.
     */
    private StudentLoginResponse studentLoginResponse;
    /**
     * Current dialog choice, shared between the list listener and the confirm listener of
     * changeSex.
     */
    int sexItem;

    /**
     * Saved by downLoad so the 1001 permission callback can restart the download with the same
     * address.
     */
    private String apk_url;
    private String curImgUrl;

    @Override
    protected void initVms() {
        viewModel = new PersonalVm(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setPersonalHandle(this);
        viewDatabinding.setPersonalVm(viewModel);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void takePhoto() {
    }

    @Override
    public void changeSex() {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
        localBuilder.setTitle("请选择性别");
        int seletectItem = 0;
        // Stored sex "1" preselects index 1; any other value, including "2", preselects index 0.
        if (studentLoginResponse.data.student.sex.equals("1")) {
            seletectItem = 1;
        } else {
            seletectItem = 0;
        }
        sexItem = seletectItem;
        localBuilder.setSingleChoiceItems(arrayOfString, seletectItem, (dialogInterface, i) -> {
            // sexItem changes only when an item is tapped. Confirming without a tap sends the
            // preselected item.
            sexItem = i;
        });
        localBuilder.setPositiveButton("确定", (dialogInterface, i) -> {
            changeSexRequest(sexItem);
        });
        localBuilder.setNegativeButton("取消", (dialogInterface, i) -> {

        });
        localBuilder.show();

    }

    /**
     * Copies the unchanged head image and name so the request carries the whole profile, with an
     * empty name sent as an empty string, then maps the dialog index to the numeric code: index 0
     * gives sex 2, index 1 gives sex 1.
     */
    public void changeSexRequest(int item) {
        SetStudentInfoRequest setStudentInfoRequest = new SetStudentInfoRequest();
        setStudentInfoRequest.setHead_img(studentLoginResponse.data.student.head_img);
        if(StringUtils.isEmpty(studentLoginResponse.data.student.name)){
            setStudentInfoRequest.setName("");
        }else {
            setStudentInfoRequest.setName(studentLoginResponse.data.student.name);
        }
        if (item == 0) {
            setStudentInfoRequest.setSex(2);
        } else {
            setStudentInfoRequest.setSex(1);
        }
    }

    @Override
    public void bindPhone() {

        toActivity(FindPwdActivity.class, new Bundle());
    }

    @Override
    public void setNickName() {

    }

    @Override
    public void changePassword() {
        Intent intent = new Intent(this, ResetPwdActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @Override
    public void gotoAbout() {
        toActivity(AboutActivity.class);
    }

    @Override
    public void gotoFeedback() {
        toActivity(FeedbackActivity.class);
    }

    @Override
    public void gotobindchild() {

    }

    /**
     * 读取本地图片
     */
    @SecurityCheckAnnotation(requestCode = IMAGE_REQUEST_CODE,
            requestPermissions = Manifest.permission.READ_EXTERNAL_STORAGE)
    private void readLocationImage() {
        handleSelectPicture();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // These cases must equal the request codes in the SecurityCheckAnnotation on
        // readLocationImage (1000) and downLoad (1001); only the first grant result is inspected,
        // since each annotation asks for one permission.
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showSuccessAlert("", "授权成功");
                    //执行业务方法
                    handleSelectPicture();
                } else {
                    showErrorAlert("授权失败", "没有读取文件权限,请到设置->应用管理 添加本应用的相关权限");
                }
                break;
            case 1001:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showSuccessAlert("", "授权成功");
                    //执行业务方法
                    realDownLoad(apk_url);
                } else {
                    showErrorAlert("授权失败", "没有读取文件权限,请到设置->应用管理 添加本应用的相关权限");
                }
                break;
        }
    }

    /**
     * The tapped index goes to goToSelectPicture, where 0 opens the gallery and 1 the camera; any
     * other index does nothing.
     */
    private void handleSelectPicture() {
        DialogHelp.getSelectDialog(this, getResources().getStringArray(R.array.choose_picture),
                (dialog, which) -> goToSelectPicture(which)).show();
    }

    /**
     * Full path of the file the camera is told to write; set before the capture intent starts and
     * read back when ACTION_TYPE_PHOTO returns.
     */
    private String theLarge;

    private String theThumbnail;

    private void goToSelectPicture(int which) {
        switch (which) {
            case 0:
                Intent intent = null;
                // Below API 19 a generic GET_CONTENT chooser is used; from 19 on, ACTION_PICK
                // targets the external media store. Both report under ACTION_TYPE_ALBUM.
                if (Build.VERSION.SDK_INT < 19) {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "选择图片"),
                            ACTION_TYPE_ALBUM);
                } else {
                    intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "选择图片"),
                            ACTION_TYPE_ALBUM);
                }
                break;
            case 1:
                // 照相获取图片
                String theLarge = "";
                // This local shadows the field and holds only the directory; it stays empty unless
                // external storage is mounted, so the empty check below stops the capture when
                // there is nowhere to save.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    theLarge = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/zhixue/Camera/";
                    File dir = new File(theLarge);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                }
                if (StringUtils.isEmpty(theLarge)) {
                    UIHelper.showToast(this, "无法保存照片，请检查SD卡是否挂载");
                    return;
                }
                // The yyyyMMddHHmmss pattern yields a 14-digit stamp, so names take the form
                // zhixue_<stamp>.jpg.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                String filename = "zhixue_" +
                        dateFormat
                                .format(new Date()) + ".jpg";
                Uri imageUri;
                File out = new File(theLarge, filename);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(this, getString(R.string.fileprovider), out);
                } else {
                    imageUri = Uri.fromFile(out);
                }
                // The field gets directory plus file name, the exact path the camera will write
                // to.
                this.theLarge = theLarge + filename;

                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent,
                        ACTION_TYPE_PHOTO);
                break;
            default:
                break;
        }
    }

    /**
     * Only RESULT_OK is handled; a cancelled pick, capture or crop changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //不同返回码的处理
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 0:
                case 1:
                    String imagePath = "";
                    if (requestCode == ACTION_TYPE_ALBUM) {// 从相册获取图片
                        // Gallery results carry a content URI that ImageUtils turns into a file
                        // path; if the URI is null the empty path is still passed to the cropper.
                        Uri mImageCaptureUri = data.getData();
                        if (mImageCaptureUri != null) {
                            imagePath = ImageUtils.getImagePath(mImageCaptureUri, this);
                        }
                    } else if (requestCode == ACTION_TYPE_PHOTO) {// 照相获取图片
                        // With EXTRA_OUTPUT the camera writes to the given file, so the path comes
                        // from the field saved at launch rather than from the result intent.
                        imagePath = theLarge;
                    }
                    ImageCropActivity.startCrop(this, imagePath);
                    break;
                // A result for request code 69 is expected to carry an "outputPath" extra naming
                // an image file, which is uploaded only if it exists on disk.
                case 69:
                    String imagePth = data.getStringExtra("outputPath");
                    File file = new File(imagePth);
                    if (file.exists()) {
                        uploadPhoto(file);
                    } else {
                        showErrorAlert("", "文件不存在,请重试");
                    }
                    break;
            }

        }
    }

    /**
     * 上传图片
     */
    private void uploadPhoto(File file) {

        // Uploads the file to G.upload, then in flatMap builds a profile update whose head image
        // is the returned img_path, also kept in curImgUrl, along with the current name and the
        // sex string converted by StringUtils.parseInt. Any error in the chain shows the
        // upload-failed alert on the main thread.
        NetWorks.getInstance().
                uploadFile(file, G.upload).
                flatMap(responseResult -> {
                    SetStudentInfoRequest setStudentInfoRequest = new SetStudentInfoRequest();
                    setStudentInfoRequest.setHead_img(((UploadPhotoResponse) responseResult.response().body()).img_path);
                    curImgUrl = ((UploadPhotoResponse) responseResult.response().body()).img_path;
                    if (StringUtils.isEmpty(studentLoginResponse.data.student.name)) {
                        setStudentInfoRequest.setName("");
                    } else {
                        setStudentInfoRequest.setName(studentLoginResponse.data.student.name);
                    }
                    setStudentInfoRequest.setSex(StringUtils.parseInt(studentLoginResponse.data.student.sex));
                    return null;
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(baseResponseResult -> {
        }, throwable -> showErrorAlert("", "上传失败,请重试"));
    }

    @Subscribe
    public void bindPhoneSuccess(BindPhoneSuccessEvent event) {

    }

    @Subscribe
    public void downLoadApk(DownLoadEvent event) {
        if (mProgressDialog != null) {
            if (event.progress == -1) {
                dismissProgressDialog();
                File apk = new File(G.UPDATE_APP_SAVE_PATH);
                // The package is installed only if hasOwnSignature confirms it is signed like this
                // app; otherwise it is reported as a failed download.
                if (hasOwnSignature(apk)) {
                    TDevice.installAPK(this, apk);
                } else {
                    showErrorAlert("", "下载失败,请重试");
                }
            } else if (event.progress == -2) {
                showErrorAlert("", "下载失败,请重试");
                dismissProgressDialog();
            } else {
                mProgressDialog.setProgress(event.progress);
            }
        }
    }

    @SecurityCheckAnnotation(requestCode = 1001,
            requestPermissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void downLoad(String url) {
        // Saved before starting so the 1001 permission callback can call realDownLoad with the
        // same URL after a grant.
        this.apk_url = url;
        realDownLoad(url);
    }

    private void realDownLoad(String url) {
        // Shows the progress dialog that downLoadApk needs to be non-null before it reacts to
        // events.
        showProgressDialogNoCancle();
    }

    /**
     * Compares the archive's signing certificates with the installed app's as sets, so order and
     * repeats do not matter; missing signature info or a failed lookup returns false. Example:
     * archive {A} against app {A} gives true, while {A, B} against {A} gives false.
     */
    private boolean hasOwnSignature(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (own.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(own.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
