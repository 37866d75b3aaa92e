/*
 * Provides a screen for editing a profile: its cover image, avatar, home title, real name and
 * one-line intro. initView asks the view model for the detail, and getWorkroomDetailCallback keeps
 * it in mDetail, records the original image paths and fills the fields. The header and cover
 * dialogs set tempImg and then open the camera or gallery through a cropping TakePhoto instance.
 * takeSuccess writes the chosen local file path back into mDetail. onClickSave copies the text
 * fields into mDetail and passes it to the view model, with flags for each image path that differs
 * from the one loaded.
 */
package com.brasavia.presentation.modules.personal.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brasavia.data.net.vo.response.WorkroomResponse;
import com.brasavia.elpmobile.utils.TxtUtils;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.common.views.ActionSheetDialog;
import com.brasavia.presentation.databinding.ActivityPersonalEditBinding;
import com.brasavia.presentation.modules.personal.handles.PersonalEditHandler;
import com.brasavia.presentation.modules.personal.vms.PersonalEditVm;
import com.brasavia.utils.StringUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;

/**
 * 个人信息编辑页面
 */

public class PersonalEditActivity
        extends BaseActivity<PersonalEditVm, ActivityPersonalEditBinding>
        implements PersonalEditHandler, InvokeListener, TakePhoto.TakeResultListener {

    //表情符号匹配
    public static final String EMOJ_REG = "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]";
    /**
     * Tags for which image a pick is for; getCropOptions and takeSuccess both branch on tempImg
     * holding one of these.
     */
    private static final String IMG_PERSONAL = "personal";
    private static final String IMG_WORKROOM = "workroom";
    /**
     * Set by the dialog item just before a pick starts, so the crop ratio and the later result
     * refer to the same image.
     */
    String tempImg = IMG_WORKROOM;
    /**
     * Null until the detail arrives; onClickSave and takeSuccess do nothing while it is null.
     */
    private WorkroomResponse.DataBean mDetail;
    private int initWidth;
    private int initHeight;

    /**
     * The avatar path as loaded; onClickSave compares mDetail.img against it to decide whether the
     * avatar must be uploaded.
     */
    private String tempHeader;      //临时图片（个人主页）
    /**
     * The cover path as loaded; compared against mDetail.cover in onClickSave in the same way.
     */
    private String tempPic;       //封面

    /**
     * Negated character class: anything other than ASCII letters and digits, the CJK ideograph
     * range, underscore and the listed brackets and punctuation is removed by the name-type
     * watchers.
     */
    public static final String REG = "[^a-zA-Z0-9\u4E00-\u9FA5_《》（）()【】=+：、—:\\-]";
    /**
     * Time of the last accepted save tap, used to ignore repeat taps within 1500 ms.
     */
    private long mLastclick;

    private TextWatcher textWatcherName = new TextWatcher() {    //工作室标题（主页标题）输入限制
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Strips disallowed characters. When something was removed, setText fires this watcher
        // again; the second pass finds nothing to strip, so the recursion ends after one extra
        // call.
        @Override
        public void afterTextChanged(Editable s) {
            String regex = REG;
            String content = s.toString().replaceAll(regex, "");
            String len = String.valueOf(content.length());
            // Only rewrites the field when filtering changed it, which also keeps the cursor where
            // the user left it otherwise; after a rewrite the cursor goes to the end.
            if (!s.toString().equals(content)) {
                viewDatabinding.etEditPersonalName.setText(content);
                viewDatabinding.etEditPersonalName.setSelection(content.length());
            }
            //设置完毕输入字数更新
            TxtUtils.setColorSpannable2View(viewDatabinding.tvPersonalNameLen, len + "\\" + "20",
                    0, len.length(), "#666666");
        }
    };

    private TextWatcher textWatcherSignature = new TextWatcher() {      //工作室个性签名（主页个性签名）内容限制
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Same filtering and counter as the title field, applied to the signature field with a
        // limit label of 20.
        @Override
        public void afterTextChanged(Editable s) {
            String regex = REG;
            String content = s.toString().replaceAll(regex, "");
            String len = String.valueOf(content.length());
            if (!s.toString().equals(content)) {
                viewDatabinding.etEditPersonalSignature.setText(content);
                viewDatabinding.etEditPersonalSignature.setSelection(content.length());
            }
            //设置完毕输入字数更新
            TxtUtils.setColorSpannable2View(viewDatabinding.tvPersonalSignatureLen, len + "\\" + "20",
                    0, len.length(), "#666666");
        }
    };

    private TextWatcher textWorkDescriptionWatcher = new TextWatcher() {    //工作室简介内容输入限制
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // No characters are filtered here, so content always equals the input; the label shows the
        // full length against 135, e.g. "42\135".
        @Override
        public void afterTextChanged(Editable s) {
            String content = s.toString();
            String len = String.valueOf(content.length());
            if (!s.toString().equals(content)) {
                viewDatabinding.etEditPersonalDescription.setText(content);
                viewDatabinding.etEditPersonalDescription.setSelection(content.length());
            }
            //设置完毕输入字数更新
            TxtUtils.setColorSpannable2View(viewDatabinding.tvPersonalDescriptionLen, len + "\\" + "135",
                    0, len.length(), "#666666");
        }
    };

    private TextWatcher textWatcherNickName = new TextWatcher() {       //老师姓名（昵称）输入限制
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Filters the real-name field with REG and shows its count against 20, like the title
        // watcher.
        @Override
        public void afterTextChanged(Editable s) {
            String regex = REG;
            String content = s.toString().replaceAll(regex, "");
            String len = String.valueOf(content.length());
            if (!s.toString().equals(content)) {
                viewDatabinding.etEditPersonName.setText(content);
                viewDatabinding.etEditPersonName.setSelection(content.length());
            }
            //设置完毕输入字数更新
            TxtUtils.setColorSpannable2View(viewDatabinding.tvPersonNameLen, len + "\\" + "20",
                    0, len.length(), "#666666");
        }
    };

    @Override
    protected void initVms() {
        viewModel = new PersonalEditVm(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_personal_edit;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setEditVm(viewModel);
        viewDatabinding.setHandler(this);
    }

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected void initView() {
        super.initView();
        // Starts the detail load; the fields stay empty until getWorkroomDetailCallback runs.
        viewModel.myWorkroomDetail();
        bindEvent();
    }

    /**
     * Null-safe length for setSelection, since setText with null leaves an empty field and a
     * cursor index of 0 is needed.
     */
    private int getdatalength(String members_name) {
        return members_name == null ? 0 : members_name.length();
    }

    private void initEditUI() {
        // Skips the cover when it is empty or ends in "/", e.g. "a/b/" has an empty last segment,
        // so no image load is attempted for a bare directory path.
        if (!StringUtils.isEmpty(mDetail.cover) &&
                !"".equals(mDetail.cover.substring(mDetail.cover.lastIndexOf("/") + 1))) {
            loadImg(mDetail.cover, viewDatabinding.ivPersonalImage);      //主页封面图片
        }
        viewDatabinding.etEditPersonalName.setText(mDetail.site);      //主页标题
        viewDatabinding.etEditPersonalName.setSelection(getdatalength(mDetail.site));
        viewDatabinding.etEditPersonalSignature.setText(mDetail.motto);     //个性签名
        viewDatabinding.etEditPersonalDescription.setText(mDetail.resume);      //主页简介
        viewDatabinding.etEditPersonName.setText(mDetail.realname);      //昵称（老师姓名）
        viewDatabinding.etEditPersonName.setSelection(getdatalength(mDetail.realname));
        // Only user_type 0 may edit the real name; every other type sees it disabled and
        // unfocusable.
        if (BaseApplication.sUserBean.user_type == 0) {
            viewDatabinding.etEditPersonName.setEnabled(true);
            viewDatabinding.etEditPersonName.setFocusable(true);
        } else {
            viewDatabinding.etEditPersonName.setEnabled(false);
            viewDatabinding.etEditPersonName.setFocusable(false);
        }
        // The random query string makes each load's URL differ, so Glide's cache keyed by that
        // string can't return an older avatar.
        loadHeaderImg(mDetail.img + "?" + Math.random(), viewDatabinding.ivPersonalHeader);
        viewDatabinding.etEditPersonDescription.setText(mDetail.one_resume);        //一句话简介
    }

    private void loadImg(String cover, ImageView ivPersonalImage) {
        Glide.with(this).load(cover)
                .placeholder(R.mipmap.icon_default)
                .error(R.mipmap.loaded_failed)
                .dontAnimate()
                .into(ivPersonalImage);
    }

    //0表示不发布 1表示发布
    private String parseState(int is_publish) {
        // Maps 0 to "不发布" and every other value, including 1, to "发布".
        String workState = "";
        switch (is_publish) {
            case 0:
                workState = "不发布";
                break;
            case 1:
                workState = "发布";
                break;
            default:
                workState = "发布";
                break;
        }
        return workState;
    }

    private void bindEvent() {
        // Disables the full-screen extract editor in landscape and attaches the filtering watchers
        // to the title and real-name fields.
        viewDatabinding.etEditPersonalName.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        viewDatabinding.etEditPersonalName.addTextChangedListener(textWatcherName);     //绑定设置监听器
        viewDatabinding.etEditPersonName.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        viewDatabinding.etEditPersonName.addTextChangedListener(textWatcherNickName);   //绑定设置监听器
    }

    @Override
    public void onClickSave() {
        // Debounce: a second tap within 1500 ms of the last accepted one is dropped before any
        // other check.
        if ((System.currentTimeMillis() - mLastclick) < 1500) {
            return;
        }
        mLastclick = System.currentTimeMillis();
        if (mDetail == null) {
            return;
        }
        // Blocks a new save while the view model reports an upload in progress.
        if (viewModel.isUploading()) {
            showDefaultAlert("", "正在保存！");
            return;
        }
        String personName = viewDatabinding.etEditPersonName.getText().toString().trim();
        if (TextUtils.isEmpty(personName)) {
            showDefaultAlert("", "姓名不能为空！");
            return;
        }
        // Writes the text fields into mDetail before the image flags are computed and the detail
        // is sent.
        saveEditInfo(personName);
        boolean isUploadCoverPic = false;
        if (mDetail.cover != null) {
            // True once takeSuccess replaced the cover with a local path; a null cover never
            // triggers an upload.
            isUploadCoverPic = !mDetail.cover.equals(tempPic);
        }
        boolean isUploadHeadPic = false;
        if (mDetail.img != null) {
            isUploadHeadPic = !mDetail.img.equals(tempHeader);
        }
        viewModel.savePersonalInfo(mDetail, isUploadCoverPic, isUploadHeadPic);
    }

    @Override
    public void onEditImage() {
        new ActionSheetDialog(this).builder()
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        which -> {
                            // Both items tag the pick as the cover, which gives a 17:10 crop and
                            // routes the result to mDetail.cover.
                            tempImg = IMG_WORKROOM;
                            takePhotos();
                        })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        which -> {
                            tempImg = IMG_WORKROOM;     //设置裁剪比例参数，宽17高10
                            openAlbum();
                        }).show();
    }

    @Override
    public void onClickHeader() {       //个人图标设置，点击事件
        new ActionSheetDialog(PersonalEditActivity.this)
                .builder()
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                //拍照后进行裁剪操作
                                tempImg = IMG_PERSONAL;
                                takePhotos();
                            }
                        })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                //从相册选择后进行裁剪操作
                                tempImg = IMG_PERSONAL;     //设置裁剪比例参数，宽10高10
                                openAlbum();
                            }
                        }).show();
    }

    private Uri getImageUri() {
        // Each call makes a new timestamp-named JPEG path under a temp folder on external storage,
        // creating the folder if it is missing.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");//将要保存图片的路径
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        //目标文件地址
        Uri imageUri = Uri.fromFile(file);
        return imageUri;
    }

    private CropOptions getCropOptions() {
        // Any tag other than the cover tag gets width 10, so only the cover is cropped wider than
        // tall.
        if (tempImg.equals(IMG_WORKROOM)) {
            this.initWidth = 17;
        } else {
            this.initWidth = 10;
        }
        this.initHeight = 10;
        int height = this.initHeight;
        int width = this.initWidth;

        // Uses TakePhoto's own cropper rather than a system crop intent.
        CropOptions cropOptions = new CropOptions.Builder().setAspectX(width).setAspectY(height).setWithOwnCrop(true).create();
        return cropOptions;
    }

    /**
     * Each pick gets a fresh output file and a crop ratio taken from the current tempImg.
     */
    final void openAlbum() {
        Uri imageUri = getImageUri();
        //设置裁剪
        CropOptions cropOptions = getCropOptions();
        //设置从相册选择图像，并进行裁剪处理
        getTakePhoto().onPickFromGalleryWithCrop(imageUri, cropOptions);
    }

    final void takePhotos() {
        Uri imageUri = getImageUri();
        //设置裁剪
        CropOptions cropOptions = getCropOptions();
        //设置拍照后，进行裁剪处理
        getTakePhoto().onPickFromCaptureWithCrop(imageUri, cropOptions);
    }

    /**
     * Only the real name, home title and one-line intro are copied from the form into mDetail
     * here.
     */
    private void saveEditInfo(String personName) {      //个人信息保存
        mDetail.realname = personName;      //昵称（老师姓名）
        mDetail.site = viewDatabinding.etEditPersonalName.getText().toString().trim();      //主页标题
        mDetail.one_resume = viewDatabinding.etEditPersonDescription.getText().toString();        //一句话简介
    }

    /**
     * Stores the loaded detail and snapshots the original cover and avatar paths before the UI is
     * filled, so later picks can be detected as changes.
     */
    public void getWorkroomDetailCallback(WorkroomResponse.DataBean dataBean) {
        mDetail = dataBean;
        tempPic = dataBean.cover;
        tempHeader = dataBean.img;
        initEditUI();
    }

    /**
     * 接口返回Error信息
     */
    public void workroomErrorCallback() {

    }

    /**
     * 保存成功回调
     */
    public void workroomSaveCallback() {
        // The screen closes only after the success alert is hidden.
        showDefaultAlert("", "数据保存成功")
                .setOnHideListener(() -> finish());
    }

    /**
     * Holds a TakePhoto call waiting for a permission answer, so onRequestPermissionsResult can
     * resume it.
     */
    InvokeParam invokeParam;
    private TakePhoto mTakePhoto;

    /**
     * Created lazily and wrapped by TakePhotoInvocationHandler, which checks permissions through
     * invoke() before the wrapped call runs.
     */
    public TakePhoto getTakePhoto() {
        if (mTakePhoto == null) {
            mTakePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return mTakePhoto;
    }

    // TakePhotoActivity
    @Override
    public void takeSuccess(TResult result) {
        // Only the first image is used. An empty result, or no detail loaded, changes nothing.
        if (mDetail != null && result.getImages().size() > 0) {    //如果照片张数大于零
            // The path is stored in mDetail, so it now differs from the snapshot and onClickSave
            // will flag it for upload.
            if (tempImg.equals(IMG_PERSONAL)) {     //头像图标
                mDetail.img = result.getImages().get(0).getOriginalPath();
                loadHeaderImg(mDetail.img, viewDatabinding.ivPersonalHeader);
            } else if (tempImg.equals(IMG_WORKROOM)) {
                mDetail.cover = result.getImages().get(0).getOriginalPath();
                // The cover is shown with the avatar loader, so it gets the header placeholder
                // rather than the one in loadImg.
                loadHeaderImg(mDetail.cover, viewDatabinding.ivPersonalImage);
            }
        }
    }

    /**
     * Loads into the view with the default header icon as both the placeholder and the error
     * image.
     */
    private void loadHeaderImg(String img, ImageView ivPersonalHeader) {
        Glide.with(this).load(img)
                .placeholder(R.mipmap.icon_header_default)
                .error(R.mipmap.icon_header_default)
                .dontAnimate()
                .into(ivPersonalHeader);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Failures are only logged; mDetail and the images stay as they were.
        Log.e(TAG, "take photo========takeFail: " + msg);
    }

    // TakePhotoActivity
    @Override
    public void takeCancel() {
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Saves the request only when the answer is WAIT, meaning the permission prompt is pending
        // and the call must be replayed.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(PersonalEditActivity.this),
                invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    // TakePhotoActivity
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets TakePhoto continue or drop the saved call depending on what the user granted.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto gets the saved state before super.onCreate, so a pick that was in progress can
        // resume after the activity is recreated.
        getTakePhoto().onCreate(savedInstanceState);    //拍照
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto save its pending-pick state alongside the activity's own state.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera, gallery and crop results come back here; TakePhoto turns them into takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
