/*
 * Screen for editing one micro course, chosen by the id in the launching intent. The view model
 * fetches the course detail, and getMicroDetailCallback then fills the form. Each lifecycle hook
 * and click handler builds an AspectJ join point and hands ActivityLifecycleAspect a closure. That
 * closure's run calls the matching AroundBody method, which holds the real logic. Save validates
 * the form, writes it into the held MicroDetailBean and asks the view model to persist it, while
 * delete first asks for confirmation in a dialog. The name field is filtered against REG, and both
 * text fields show a live length counter.
 */
package com.brasavia.presentation.modules.main.views.views;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.elpmobile.utils.TxtUtils;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.common.dialog.CategoryPopup;
import com.brasavia.presentation.common.dialog.CommonFragmentDialog;
import com.brasavia.presentation.common.dialog.DialogHelp;
import com.brasavia.presentation.common.dialog.GradePopup;
import com.brasavia.presentation.common.rxevents.CloudInfoSaveEvent;
import com.brasavia.presentation.common.views.ActionSheetDialog;
import com.brasavia.presentation.databinding.ActivityMicroEditBinding;
import com.brasavia.presentation.modules.main.handlers.MicroEditHandler;
import com.brasavia.presentation.modules.main.models.MicroDetailBean;
import com.brasavia.presentation.modules.main.vms.MicroEditVm;
import com.hwangjr.rxbus.RxBus;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MicroEditActivity extends BaseActivity<MicroEditVm,ActivityMicroEditBinding> implements MicroEditHandler{

    /**
     * 过滤特殊符号
     */
    public static final String REG = "[^a-zA-Z0-9\u4e00-\u9fa5_《》（）()【】=+：、—:\\-]";

    /**
     * Built once by the static initializer and reused on every call; each one describes the
     * method-execution join point of one advised method.
     */
    private static JoinPoint.StaticPart initVmsStaticPart = null;
    private static JoinPoint.StaticPart initViewStaticPart = null;
    private static JoinPoint.StaticPart onClickSaveStaticPart = null;
    private static JoinPoint.StaticPart onClickCategoryStaticPart = null;
    private static JoinPoint.StaticPart onClickGradeStaticPart = null;
    private static JoinPoint.StaticPart onClickStateStaticPart = null;
    private static JoinPoint.StaticPart onClickDeleteStaticPart = null;

    /**
     * Read in beforeSetContentView and used both for the detail request and for the delete
     * request, so it must be set before initViewAroundBody runs.
     */
    private int courseId; //课程id

    /**
     * Both popups are created on their first click and then reused on every later show.
     */
    private CategoryPopup categoryPopup;
    private GradePopup gradePopup;

    /**
     * Built on the first delete click and reused afterwards, so its listener and arguments are set
     * only once.
     */
    private CommonFragmentDialog mDeleteDialog;
    /**
     * Null until the detail arrives, and save returns silently while it is null; saveEditInfo
     * changes this object in place before it is sent.
     */
    private MicroDetailBean mMicroDetail;

    static {
        // Runs when the class loads, before any handler calls Factory.makeJP, so the static parts
        // are never null at that point.
        initStaticParts();
    }

    private static void initStaticParts() {
        // Each static part records a method's name, declaring class and void return type, so
        // renaming a handler means updating its signature string here as well.
        Factory factory = new Factory("MicroEditActivity.java", MicroEditActivity.class);
        initVmsStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initVms",
                "com.brasavia.presentation.modules.main.views.views.MicroEditActivity", "", "", "", "void"), 40);
        initViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initView",
                "com.brasavia.presentation.modules.main.views.views.MicroEditActivity", "", "", "", "void"), 62);
        onClickSaveStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClickSave",
                "com.brasavia.presentation.modules.main.views.views.MicroEditActivity", "", "", "", "void"), 108);
        onClickCategoryStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClickCategory",
                "com.brasavia.presentation.modules.main.views.views.MicroEditActivity", "", "", "", "void"), 146);
        onClickGradeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClickGrade",
                "com.brasavia.presentation.modules.main.views.views.MicroEditActivity", "", "", "", "void"), 165);
        onClickStateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClickState",
                "com.brasavia.presentation.modules.main.views.views.MicroEditActivity", "", "", "", "void"), 183);
        onClickDeleteStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClickDelete",
                "com.brasavia.presentation.modules.main.views.views.MicroEditActivity", "", "", "", "void"), 188);
    }

    /**
     * The real body of initVms: it creates the view model for this activity. It is static and
     * takes the activity as a parameter so that the closure can call it.
     */
    static final void initVmsAroundBody(MicroEditActivity activity, JoinPoint point) {
        activity.viewModel = new MicroEditVm(activity);
    }

    // Each handler below runs its body through ActivityLifecycleAspect
    @Override
    protected void initVms() {
        // Uses this as both the "this" and the target of the join point, and packs {this, point}
        // so that the closure finds the activity at index 0 and the join point at index 1. Any
        // Throwable from the aspect is rethrown unchanged.
        try {
            JoinPoint point = Factory.makeJP(initVmsStaticPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new MicroEditActivity$InitVmsClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow always throws, so this throw is never reached; it only lets the catch block
            // end without a return.
            throw rethrow(throwable);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_micro_edit;
    }

    @Override
    protected void setViewModel2Binding() {
        // Binds the view model and this activity as the MicroEditHandler, through which the layout
        // can reach the onClick methods.
        viewDatabinding.setEditVm(viewModel);
        viewDatabinding.setHandler(this);
    }

    @Override
    protected void beforeSetContentView() {
        // Android returns null from getBundleExtra when there is no "bundle" extra, so this line
        // then throws a NullPointerException; a missing "id" key gives 0.
        courseId = getIntent().getBundleExtra("bundle").getInt("id");
    }

    /**
     * Runs the base initView first, then requests the detail for courseId and attaches the text
     * listeners; unlike the other bodies it is an instance method.
     */
    final void initViewAroundBody(JoinPoint point) {
        super.initView();
        viewModel.microCourseDetail(courseId);
        bindEvent();
    }

    @Override
    protected void initView() {
        // Same wrapping as initVms, with a closure whose run calls initViewAroundBody.
        try {
            JoinPoint point = Factory.makeJP(initViewStaticPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new MicroEditActivity$InitViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Copies each field of the bean into its EditText and puts the name cursor at the end of the
     * text. It needs mMicroDetail to be non-null, which getMicroDetailCallback ensures by
     * assigning it first. If the name listener is already attached, setting the title also runs it
     * through the REG filter.
     */
    private void initEditUI(){
        viewDatabinding.etEditMicroName.setText(mMicroDetail.title);
        viewDatabinding.etEditMicroName.setSelection(viewDatabinding.etEditMicroName.getText().length());
        viewDatabinding.etEditMicroDescription.setText(mMicroDetail.into);
        viewDatabinding.etEditMicroCategory.setText(mMicroDetail.learn);
        viewDatabinding.etEditMicroGrape.setText(mMicroDetail.grade);
        viewDatabinding.etEditMicroPwd.setText(mMicroDetail.watchpad);
        viewDatabinding.etEditMicroPay.setText(mMicroDetail.money);
        viewDatabinding.etEditMicroState.setText(parseState(mMicroDetail.is_publish));
    }

    /**
     * Maps 0 to "不发布" (not published) and 1 or any other value to "发布" (published), so 2 also
     * shows "发布"; saveEditInfo reverses this by comparing the text.
     */
    private String parseState(int state){
        String str = "发布";
        switch (state){
            case 0:
                str = "不发布";
                break;
            case 1:
                str = "发布";
                break;
            default:
                str = "发布";
                break;
        }
        return str;
    }

    /**
     * 绑定事件
     */
    private void bindEvent() {
        // IME_FLAG_NO_EXTRACT_UI keeps the input method from switching to the fullscreen extract
        // editor.
        viewDatabinding.etEditMicroName.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // The name field gets the filtering watcher, while the description gets the counter-only
        // watcher.
        viewDatabinding.etEditMicroName.addTextChangedListener(textWatcherName);

        viewDatabinding.etEditMicroDescription.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        viewDatabinding.etEditMicroDescription.addTextChangedListener(textWatcher);
    }

    /**
     * Checks run in order, and the first failure shows an alert and returns before anything
     * changes. The trimmed name must be non-empty, a password, if given, must be exactly 6
     * characters, and a price, if given, must parse as a float. For example "12.5" passes, while
     * "12,5" fails.
     */
    static final void onClickSaveAroundBody(MicroEditActivity activity, JoinPoint point) {
        String courseName = activity.viewDatabinding.etEditMicroName.getText().toString().trim();
        if(TextUtils.isEmpty(courseName)){
            activity.showDefaultAlert("","课程名不能为空！");
            return;
        }
        String pwd = activity.viewDatabinding.etEditMicroPwd.getText().toString().trim();
        if(!TextUtils.isEmpty(pwd) && 6 != pwd.length()) {
            activity.showDefaultAlert("","密码必须为6位数字！");
            return;
        }

        String price = activity.viewDatabinding.etEditMicroPay.getText().toString().trim();
        if(!TextUtils.isEmpty(price)) {
            try {
                Float.parseFloat(price);
            } catch (NumberFormatException e) {
                activity.showDefaultAlert("","价格格式不正确！");
                return;
            }
        }
        // If the detail has not loaded yet, save does nothing and shows no alert.
        if(activity.mMicroDetail == null) {
            return;
        }

        // saveEditInfo must run first, because saveMicroInfo sends the same bean that it updates.
        activity.saveEditInfo(courseName,pwd);
        activity.viewModel.saveMicroInfo(activity.mMicroDetail);
    }

    @Override
    public void onClickSave() {
        try {
            JoinPoint point = Factory.makeJP(onClickSaveStaticPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new MicroEditActivity$OnClickSaveClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Writes the trimmed name and description, and the category and grade text as shown. An empty
     * price is stored as "0.00", and a non-zero price clears the password. With price "9.9" and
     * pwd "123456" it stores money "9.9" and an empty watchpad; with an empty price it stores
     * "0.00" and keeps "123456". parseFloat cannot fail here only because onClickSaveAroundBody
     * has already validated the same trimmed text.
     */
    private void saveEditInfo(String courseName,String pwd){
        mMicroDetail.title = courseName;
        mMicroDetail.into = viewDatabinding.etEditMicroDescription.getText().toString().trim();
        mMicroDetail.learn = viewDatabinding.etEditMicroCategory.getText().toString();
        mMicroDetail.grade = viewDatabinding.etEditMicroGrape.getText().toString();

        String price = viewDatabinding.etEditMicroPay.getText().toString().trim();
        if(TextUtils.isEmpty(price)){
            price = "0.00";
        } else {
            if(Float.parseFloat(price) != 0){
                pwd = "";
            }
        }

        mMicroDetail.watchpad = pwd;
        mMicroDetail.money = price;

        // Only the exact text "不发布" gives 0 and anything else gives 1, matching parseState and the
        // two strings that selectPublishState sets.
        if(viewDatabinding.etEditMicroState.getText().toString().trim().equals("不发布")){
            mMicroDetail.is_publish = 0;
        }else{
            mMicroDetail.is_publish = 1;
        }
    }

    static final void onClickCategoryAroundBody(MicroEditActivity activity, JoinPoint point) {
        activity.selectCategory();
    }

    @Override
    public void onClickCategory() {
        // Same wrapping pattern, with a closure whose run calls onClickCategoryAroundBody.
        try {
            JoinPoint point = Factory.makeJP(onClickCategoryStaticPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new MicroEditActivity$OnClickCategoryClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void selectCategory() {
        // The popup is created once, using the application context and llEditContainer as the dim
        // view. The OK listener is set again on every show and writes the chosen text into the
        // category field.
        if(categoryPopup == null) {
            categoryPopup = (CategoryPopup)new CategoryPopup(getApplicationContext()).
                    setDimView(viewDatabinding.llEditContainer).createPopup();
        }
        categoryPopup.showAtLocation(viewDatabinding.llEditContainer, Gravity.BOTTOM,0,0);
        categoryPopup.setOnOkClickListener(seleted -> {
            viewDatabinding.etEditMicroCategory.setText(seleted);
        });
    }

    static final void onClickGradeAroundBody(MicroEditActivity activity, JoinPoint point) {
        activity.selectGrade();
    }

    @Override
    public void onClickGrade() {
        try {
            JoinPoint point = Factory.makeJP(onClickGradeStaticPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new MicroEditActivity$OnClickGradeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void selectGrade() {
        // Same lazy popup pattern as selectCategory, but the chosen grade is written into
        // etEditMicroGrape.
        if(gradePopup == null) {
            gradePopup = (GradePopup)new GradePopup(getApplicationContext()).
                    setDimView(viewDatabinding.llEditContainer).createPopup();
        }
        gradePopup.showAtLocation(viewDatabinding.llEditContainer, Gravity.BOTTOM,0,0);
        gradePopup.setOnOkClickListener(selected -> {
            viewDatabinding.etEditMicroGrape.setText(selected);
        });
    }

    static final void onClickStateAroundBody(MicroEditActivity activity, JoinPoint point) {
        activity.selectPublishState();
    }

    @Override
    public void onClickState() {
        // Same wrapping pattern, with a closure whose run calls onClickStateAroundBody.
        try {
            JoinPoint point = Factory.makeJP(onClickStateStaticPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new MicroEditActivity$OnClickStateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickDeleteAroundBody(MicroEditActivity activity, JoinPoint point) {
        activity.showDeleteDialog();
    }

    @Override
    public void onClickDelete() {
        // Same wrapping pattern, with a closure whose run calls onClickDeleteAroundBody.
        try {
            JoinPoint point = Factory.makeJP(onClickDeleteStaticPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new MicroEditActivity$OnClickDeleteClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void selectPublishState(){
        // A new sheet is built on every call. Its two items write exactly "发布" or "不发布" into the
        // state field, which are the strings saveEditInfo compares against.
        new ActionSheetDialog(this)
                .builder()
                .addSheetItem("发布", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                viewDatabinding.etEditMicroState.setText("发布");
                            }
                        })
                .addSheetItem("不发布", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                viewDatabinding.etEditMicroState.setText("不发布");
                            }
                        }).show();
    }

    /**
     * After each edit this strips REG characters from the name; if any were removed, it sets the
     * filtered text and moves the cursor to the end. That setText calls this watcher again, but
     * the second pass finds nothing to remove, so the recursion stops. For example "ab!c" becomes
     * "abc" and the counter starts with "3".
     */
    private TextWatcher textWatcherName = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String str = editable.toString();
            String newStr = str.replaceAll(REG, "");
            String bookName_len = String.valueOf(newStr.length());
            if(!editable.toString().equals(newStr)){
                viewDatabinding.etEditMicroName.setText(newStr);
                viewDatabinding.etEditMicroName.setSelection(newStr.length());
            }

            // Shows the filtered length followed by the literal suffix "\\20", and colours only
            // the length digits #666666.
            TxtUtils.setColorSpannable2View(viewDatabinding.tvCourseNameLen, bookName_len + "\\20", 0, bookName_len.length(), "#666666");
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String str = editable.toString();
            String bookName_len = String.valueOf(str.length());
            if(!editable.toString().equals(str)){
                viewDatabinding.etEditMicroDescription.setText(str);
                viewDatabinding.etEditMicroDescription.setSelection(str.length());
            }

            // Shows the description length followed by the literal suffix "\\200", and colours
            // only the digits #666666.
            TxtUtils.setColorSpannable2View(viewDatabinding.tvCourseDescriptionLen, bookName_len + "\\200", 0, bookName_len.length(), "#666666");

        }
    };

    public void getMicroDetailCallback(MicroDetailBean data){
        // Keeps the bean that save will later edit and send, then fills the form from it.
        mMicroDetail = data;
        initEditUI();
    }

    public void microSaveCallback(){
        // Shows the "data saved successfully" alert. Only when the alert hides does it post
        // CloudInfoSaveEvent on RxBus and then finish, so subscribers hear of the save before the
        // screen closes.
        showDefaultAlert("", "数据保存成功").setOnHideListener(() -> {
            RxBus.get().post(new CloudInfoSaveEvent());
            finish();
        });
    }

    public void microErrorCallback(){

    }

    /**
     * 显示课程删除框
     */
    private void showDeleteDialog() {
        // On first use, builds the dialog with the hint string and the button labels "删除" (delete,
        // left) and "取消" (cancel, right). The left button requests microDelete for courseId, and
        // the right one runs no code here. Each call then shows the same dialog under the tag
        // "course_local_delete".
        if (mDeleteDialog == null) {
            Bundle bundle = new Bundle();
            bundle.putString("hint_content", getResources().getString(R.string.dialog_delete_micro_course));
            bundle.putStringArray("button_hint", new String[]{"删除", "取消"});

            mDeleteDialog = new CommonFragmentDialog();
            mDeleteDialog.setArguments(bundle);
            mDeleteDialog.setBaseDialogListener(new CommonFragmentDialog.BaseDialogListener() {
                @Override
                public void btnLeftClick() {
                    ((MicroEditVm)viewModel).microDelete(courseId);
                }

                @Override
                public void btnRightClick() {

                }
            });
        }
        DialogHelp.showSpecifiedFragmentDialog(mDeleteDialog, getSupportFragmentManager(), "course_local_delete");
    }

    public void deleteCallback(String str){
        // Shows the given message and finishes the activity once the alert hides.
        showDefaultAlert("",str).setOnHideListener(() -> finish());
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Call sites infer T as RuntimeException, so this unchecked cast lets checked exceptions
        // pass out without being declared; the method never returns normally.
        throw (T) thrown;
    }
}
