/*
 * Screen for creating a new course or editing an existing one, chosen by whether the launching
 * intent carries a "bundle" extra. In edit mode it asks the view model for the course detail and
 * fills the form in getMyCourseDetailCallback. In create mode it starts from an empty detail
 * object and picks a random default cover image. Form values are copied into mDetail on save, and
 * the view model is told whether the cover changed by comparing pic1 with tempPic. The view model
 * reports results back through the public callback methods, and the TakePhoto helper drives
 * capture, gallery pick, cropping and runtime permissions.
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
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.bumptech.glide.Glide;
import com.brasavia.data.net.vo.response.MyCourseDetailResponse;
import com.brasavia.elpmobile.utils.TxtUtils;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.common.dialog.CategoryPopup;
import com.brasavia.presentation.common.dialog.CommonFragmentDialog;
import com.brasavia.presentation.common.dialog.DialogHelp;
import com.brasavia.presentation.common.dialog.GradePopup;
import com.brasavia.presentation.common.utils.ManageLog;
import com.brasavia.presentation.common.views.ActionSheetDialog;
import com.brasavia.presentation.databinding.ActivityMyCourseEditBinding;
import com.brasavia.presentation.modules.personal.handles.MyCourseEditHandler;
import com.brasavia.presentation.modules.personal.vms.MyCourseEditVm;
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
import com.fenbevel.router.RouterManager;

import java.io.File;
import java.util.List;

public class MyCourseEditActivity extends BaseActivity<MyCourseEditVm, ActivityMyCourseEditBinding> implements MyCourseEditHandler, InvokeListener, TakePhoto.TakeResultListener {

    /**
     * Negated character class: any character that is not an ASCII letter, digit, CJK ideograph,
     * underscore or one of the listed brackets and punctuation is matched, so replaceAll with ""
     * strips it, e.g. "ab#c!" becomes "abc".
     */
    public static final String REG = "[^a-zA-Z0-9\u4e00-\u9fa5_《》（）()【】=+：、—:\\-]";
    private int courseId;
    private MyCourseDetailResponse.DataBean mDetail;
    private boolean isEditCourse;

    private CommonFragmentDialog mDeleteDialog;//删除对话框

    InvokeParam invokeParam;
    private TakePhoto mTakePhoto;

    /**
     * Cover path as last loaded from the server or default list; a difference from mDetail.pic1 at
     * save time means the user picked a new image.
     */
    private String tempPic;
    private CategoryPopup categoryPopup;
    private GradePopup gradePopup;

    private TextWatcher textWatcherName = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 去掉课程名中不允许的字符
            String editable = s.toString();
            // Strips disallowed characters from the course name.
            String str = editable.replaceAll(REG, "");
            String len = String.valueOf(str.length());

            // setText fires this watcher again, but on that second pass the text is already
            // filtered and equal, so it does not loop; the caret is moved to the end because
            // setText resets it.
            if (!s.toString().equals(str)) {
                viewDatabinding.etEditCourseName.setText(str);
                viewDatabinding.etEditCourseName.setSelection(str.length());
            }

            // Shows the count as e.g. "5\30" for a five-character name, colouring only the count
            // digits (indices 0 to len.length()).
            TxtUtils.setColorSpannable2View(viewDatabinding.tvMyCourseNameLen, len + "\\30", 0, len.length(), "#666666");
        }
    };

    @Override
    protected void initVms() {
        viewModel = new MyCourseEditVm(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_course_edit;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setEditVm(viewModel);
        viewDatabinding.setHandler(this);
    }

    @Override
    protected void beforeSetContentView() {
        // Only edit mode passes a bundle; in create mode courseId keeps its default of 0.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            isEditCourse = true;
            courseId = bundle.getInt("id");
        } else {
            isEditCourse = false;
        }
    }

    @Override
    protected void initView() {
        super.initView();

        if (isEditCourse) {
            viewDatabinding.toolbarTitle.setText("编辑课程");
            viewDatabinding.btnDeleteCourse.setVisibility(View.VISIBLE);
            viewDatabinding.toolbarTitleAdd.setVisibility(View.VISIBLE);
            // The detail arrives asynchronously in getMyCourseDetailCallback, so mDetail stays
            // null until then.
            viewModel.myCourseDetail(courseId);
        } else {
            initUI();
        }

        bindEvent();
    }

    private void initUI() {
        viewDatabinding.toolbarTitle.setText("新建课程");
        viewDatabinding.toolbarTitleSave.setText("保存并设计");

        // Create mode needs a non-null detail at once so the save, add-content and image callbacks
        // can write into it.
        mDetail = new MyCourseDetailResponse.DataBean();

        getDefaultImage();
    }

    private void getDefaultImage() {
        viewModel.getDefaultImage();
    }

    private void initEditUI() {
        ManageLog.I("MyCourseEditActivity", "course detail thumbnail path=" + mDetail.pic1);
        // Loads the cover only when pic1 is non-empty and does not end in "/", i.e. it names a
        // file after its last slash.
        if (!StringUtils.isEmpty(mDetail.pic1) && !"".equals(mDetail.pic1.substring(mDetail.pic1.lastIndexOf("/") + 1))) {
            if (!mDetail.pic1.contains("http://")) {
                mDetail.pic1 = "http://files.example/" + mDetail.pic1;
            }

            Glide.with(this)
                    .load(mDetail.pic1)
                    .into(viewDatabinding.ivMyCourseImage);
        }

        // Recorded after any prefixing, so an unchanged cover compares equal at save time.
        tempPic = mDetail.pic1;
        viewDatabinding.etEditCourseName.setText(mDetail.name);
        // Moves the caret to the end; setText on the name also runs textWatcherName, which filters
        // it and updates the counter.
        viewDatabinding.etEditCourseName.setSelection(viewDatabinding.etEditCourseName.getText().length());
        viewDatabinding.etEditCourseDescription.setText(mDetail.intro);
        viewDatabinding.etEditCourseCategory.setText(mDetail.learn);
        viewDatabinding.etEditCourseGrade.setText(mDetail.grade);
        viewDatabinding.etEditCoursePay.setText(mDetail.money);
    }

    /**
     * Maps a publish flag to its label: 0 gives "不发布", 1 and any other value give "发布".
     */
    private String parseState(int is_publish) {
        String state = "";
        switch (is_publish) {
            case 0:
                state = "不发布";
                break;

            case 1:
                state = "发布";
                break;

            default:
                state = "发布";
                break;
        }
        return state;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String editable = s.toString();
            String str = editable;
            String len = String.valueOf(str.length());

            if (!s.toString().equals(str)) {
                viewDatabinding.etEditCourseDescription.setText(str);
                viewDatabinding.etEditCourseDescription.setSelection(str.length());
            }

            // Counter for the description, e.g. 12 characters shows "12\200" with "12" coloured.
            TxtUtils.setColorSpannable2View(viewDatabinding.tvMyCourseDescriptionLen, len + "\\200", 0, len.length(), "#666666");
        }
    };

    private void bindEvent() {
        // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from switching to a full-screen editor in
        // landscape.
        viewDatabinding.etEditCourseName.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        viewDatabinding.etEditCourseName.addTextChangedListener(textWatcherName);

        viewDatabinding.etEditCourseDescription.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        viewDatabinding.etEditCourseDescription.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClickSave() {
        //完成编辑
        String nameStr = viewDatabinding.etEditCourseName.getText().toString().trim();

        // The name is trimmed first, so a name of only spaces is rejected too.
        if (TextUtils.isEmpty(nameStr)) {
            showDefaultAlert("", "课程名不能为空！");
        } else {
            updateOrInsertCourse(nameStr);
        }
    }

    @Override
    public void onAddContent() {
        // In edit mode this guards taps made before the detail has loaded.
        if (mDetail == null) {
            return;
        }
        toAddCourseContentActivity(this.courseId);
    }

    private void toAddCourseContentActivity(int courseid) {
        Bundle bundle = new Bundle();
        bundle.putInt("courseid", courseid);
        bundle.putString("title", mDetail.name);
        bundle.putString("money", mDetail.money);
        RouterManager.getService(this).toAddCourseContentActivity(bundle);
        // This screen is closed so the user goes on to the content screen instead of returning
        // here.
        finish();
    }

    private int getPublish(String publishStr) {
        int publish = 0;
        // Only the exact label "不发布" yields 0; any other text, including empty, yields 1.
        if (publishStr.equals("不发布")) {
            publish = 0;
        } else {
            publish = 1;
        }
        return publish;
    }

    private void updateOrInsertCourse(String nameStr) {
        if (mDetail == null) {
            return;
        }
        saveEditInfo(nameStr);

        boolean updateImage = false;
        // Example: a default image sets both pic1 and tempPic to the same URL, so updateImage
        // stays false unless takeSuccess has since replaced pic1 with a local path.
        if (!TextUtils.equals(mDetail.pic1, tempPic)) {
            updateImage = true;
        }
        viewModel.updateOrInsertCourse(mDetail, updateImage);
    }

    @Override
    public void onEditImage() {
        //编辑图片
        new ActionSheetDialog(this).builder()
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                takePhotos();
                            }
                        })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                openAlbum();
                            }
                        }).show();
    }

    final void openAlbum() {
        // Crop output goes to a timestamped file under external storage's temp folder; the parent
        // is created on first use.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        // Crops to a 17:10 aspect ratio using TakePhoto's own cropper.
        CropOptions cropOptions = new CropOptions.Builder().setAspectX(17).setAspectY(10).setWithOwnCrop(true).create();
        getTakePhoto().onPickFromGalleryWithCrop(imageUri, cropOptions);
    }

    final void takePhotos() {
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        CropOptions cropOptions = new CropOptions.Builder().setAspectX(17).setAspectY(10).setWithOwnCrop(true).create();
        getTakePhoto().onPickFromCaptureWithCrop(imageUri, cropOptions);
    }

    /**
     * Copies the form into mDetail; name and description are trimmed, category, grade and price
     * are copied as shown.
     */
    private void saveEditInfo(String nameStr) {
        mDetail.name = nameStr;
        mDetail.intro = viewDatabinding.etEditCourseDescription.getText().toString().trim();
        mDetail.learn = viewDatabinding.etEditCourseCategory.getText().toString();
        mDetail.grade = viewDatabinding.etEditCourseGrade.getText().toString();
        mDetail.money = viewDatabinding.etEditCoursePay.getText().toString();
    }

    @Override
    public void onClickCategory() {
        //选择分类
        selectCategory();
    }

    private void selectCategory() {
        if (categoryPopup == null) {
            // Built once and reused; the same container is passed as the dim view and the anchor
            // for showing it at the bottom.
            categoryPopup = (CategoryPopup) new CategoryPopup(getApplicationContext()).setDimView(viewDatabinding.llEditContainer).createPopup();
        }
        categoryPopup.showAtLocation(viewDatabinding.llEditContainer, Gravity.BOTTOM, 0, 0);
        // The listener is set again on each show; the chosen category only fills the field and is
        // read at save time.
        categoryPopup.setOnOkClickListener(category -> viewDatabinding.etEditCourseCategory.setText(category));
    }

    @Override
    public void onClickGrade() {
        //课程年级
        selectGrade();
    }

    private void selectGrade() {
        if (gradePopup == null) {
            gradePopup = (GradePopup) new GradePopup(getApplicationContext()).setDimView(viewDatabinding.llEditContainer).createPopup();
        }
        gradePopup.showAtLocation(viewDatabinding.llEditContainer, Gravity.BOTTOM, 0, 0);
        gradePopup.setOnOkClickListener(grade -> viewDatabinding.etEditCourseGrade.setText(grade));
    }

    @Override
    public void onClickState() {
        //课程状态
    }

    @Override
    public void onClickDelete() {
        //删除课程
        showDeleteDialog();
    }

    /**
     * Sets the state field to one of the two labels that getPublish distinguishes.
     */
    private void selectPublishState() {
        new ActionSheetDialog(this).builder()
                .addSheetItem("发布", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                viewDatabinding.etEditCourseState.setText("发布");
                            }
                        })
                .addSheetItem("不发布", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                viewDatabinding.etEditCourseState.setText("不发布");
                            }
                        }).show();
    }

    public void getMyCourseDetailCallback(MyCourseDetailResponse.DataBean detail) {
        mDetail = detail;

        initEditUI();
    }

    public void myCourseErrorCallback() {
        if (isEditCourse) {
            showErrorAlert("", "课程编辑失败");
        } else {
            showErrorAlert("", "课程创建失败");
        }
    }

    /**
     * courseid is the id the view model reports for the saved course; only create mode needs it,
     * to open the content screen.
     */
    public void myCourseSaveCallback(int courseid) {
        if (isEditCourse) {
            editCourseSuccess();
        } else {
            addCourseSuccess(courseid);
        }
    }

    private void addCourseSuccess(int courseid) {
        // Navigation waits until the alert is hidden, so the user sees the confirmation first.
        showDefaultAlert("", "课程创建成功").setOnHideListener(() -> toAddCourseContentActivity(courseid));
    }

    private void editCourseSuccess() {
        showDefaultAlert("", "课程编辑成功").setOnHideListener(() -> finish());
    }

    /**
     * 展示删除对话框
     */
    private void showDeleteDialog() {
        // Built lazily once and reused; the left button ("删除") deletes courseId, the right one
        // just dismisses.
        if (mDeleteDialog == null) {
            Bundle bundle = new Bundle();
            bundle.putString("hint_content", getResources().getString(R.string.dialog_delete_my_course));
            String[] buttonHints = new String[]{"删除", "取消"};
            bundle.putStringArray("button_hint", buttonHints);

            mDeleteDialog = new CommonFragmentDialog();
            mDeleteDialog.setArguments(bundle);
            mDeleteDialog.setBaseDialogListener(new CommonFragmentDialog.BaseDialogListener() {
                @Override
                public void btnLeftClick() {
                    viewModel.deleteCourse(courseId);
                }

                @Override
                public void btnRightClick() {
                }
            });
        }

        DialogHelp.showSpecifiedFragmentDialog(mDeleteDialog, getSupportFragmentManager(), "my_course_delete");
    }

    @Override
    public void takeSuccess(TResult result) {
        //拍照result
        if (result.getImages().size() > 0) {
            // Uses the first image's original path, which replaces pic1 so that saving detects a
            // changed cover against tempPic.
            mDetail.pic1 = result.getImages().get(0).getOriginalPath();
            Glide.with(this)
                    .load(mDetail.pic1)
                    .into(viewDatabinding.ivMyCourseImage);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.e(TAG, "take photo========takeFail: " + msg);
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The dynamic-permission lines below are needed for TakePhoto to continue a call that had
        // to wait for a permission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 以下代码为处理动态权限所需
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // 权限判断
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a permission request is pending; the call is kept so
        // onRequestPermissionsResult can resume it.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //以下代码是用于获取拍照、相册的路径
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //以下代码是用于获取拍照、相册的路径
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //以下代码是用于获取拍照、相册的路径
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        if (mTakePhoto == null) {
            // The proxy from TakePhotoInvocationHandler routes each TakePhoto call through
            // invoke() for a permission check before it runs.
            mTakePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return mTakePhoto;
    }

    public void getDefaultImageSuccessCallback(List<String> imageList) {
        if (imageList.size() > 0) {
            // Picks a uniformly random index, e.g. size 4 and random 0.6 give floor(2.4) = 2.
            int index = (int) Math.floor(Math.random() * imageList.size());
            mDetail.pic1 = imageList.get(index);

            Glide.with(this)
                    .load(mDetail.pic1)
                    .into(viewDatabinding.ivMyCourseImage);

            // Matches pic1 so that saving with the default image does not report an image change.
            tempPic = mDetail.pic1;
        }
    }

    public void deleteCourseSuccessCallback() {
        // Closes the screen only after the success alert is hidden.
        showDefaultAlert("", "删除成功").setOnHideListener(() -> finish());
    }
}
