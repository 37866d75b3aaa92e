/*
 * Shows the personal area as a full-screen transparent dialog with a user header and a side menu
 * whose entries swap child fragments inside one content container. Each lifecycle and click method
 * is a thin wrapper: it builds an AspectJ join point from a static part prepared at class load,
 * packs itself and its arguments into an around-closure, and passes that to
 * ActivityLifecycleAspect, so the matching static Impl body runs only when the advice proceeds.
 * initData must set the child fragment manager before initView adds the first child. The child
 * list, the current child and the cached highlight colours form the state shared by the click
 * handlers, switchContent and switchStatus.
 */
package com.brasavia.presentation.modules.main.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.data.utils.UserBean;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.common.dialog.DialogHelp;
import com.brasavia.presentation.databinding.FragmentPersonalBinding;
import com.brasavia.presentation.modules.main.handlers.PersonalHandlers;
import com.brasavia.presentation.modules.main.vms.PersonalVm;
import com.brasavia.utils.StringUtils;
import com.fenbevel.router.RouterManager;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PersonalFragment extends BaseFragment<PersonalVm, FragmentPersonalBinding> implements
        PersonalHandlers {

    // Join point descriptions handed to ActivityLifecycleAspect
    private static JoinPoint.StaticPart sOnCreateViewPart;
    private static JoinPoint.StaticPart sInitViewPart;
    private static JoinPoint.StaticPart sInitVmsPart;
    private static JoinPoint.StaticPart sOnClickMyRoomPart;
    private static JoinPoint.StaticPart sOnClickCommonQuestionPart;
    private static JoinPoint.StaticPart sOnClickQuitPart;
    private static JoinPoint.StaticPart sOnClickAboutPart;

    static {
        // Runs once at class initialisation, so every static part exists before any wrapped method
        // can build a join point from it.
        initJoinPoints();
    }

    /**
     * The aspect sees these hand-written signatures (modifiers, declaring type, parameter types
     * and names, return type) rather than the real methods, so renaming or re-typing a wrapped
     * method means changing its entry here too.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("PersonalFragment.java", PersonalFragment.class);
        sOnCreateViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView",
                        "com.brasavia.presentation.modules.main.views.PersonalFragment",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 60);
        sInitViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initView", "com.brasavia.presentation.modules.main.views.PersonalFragment",
                        "", "", "", "void"), 88);
        sInitVmsPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initVms", "com.brasavia.presentation.modules.main.views.PersonalFragment",
                        "", "", "", "void"), 108);
        sOnClickMyRoomPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClickMyRoom",
                        "com.brasavia.presentation.modules.main.views.PersonalFragment", "", "", "", "void"), 134);
        sOnClickCommonQuestionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClickCommonQuestion",
                        "com.brasavia.presentation.modules.main.views.PersonalFragment", "", "", "", "void"), 154);
        sOnClickQuitPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClickQuit", "com.brasavia.presentation.modules.main.views.PersonalFragment",
                        "", "", "", "void"), 160);
        sOnClickAboutPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClickAbout",
                        "com.brasavia.presentation.modules.main.views.PersonalFragment", "", "", "", "void"), 172);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal;
    }

    /**
     * Menu selection ids for switchStatus; each highlights exactly one row, and any value outside
     * 1 to 4 leaves all four rows transparent.
     */
    public static final int F_ROOM = 1;
    public static final int F_QUESTION = 2;
    public static final int F_FEEDBACK = 3;
    public static final int F_ABOUT = 4;

    /**
     * An empty argument Bundle is attached, so getArguments() returns a non-null, empty bundle.
     */
    public static PersonalFragment newInstance() {
        Bundle args = new Bundle();
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Full-screen, untitled, transparent dialog window
    View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState,
            JoinPoint point) {
        // Every getDialog() call here assumes a dialog exists; a null dialog would throw
        // NullPointerException before any view is inflated.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window feature has to be requested before the dialog's content is set, which is why
        // all window setup comes before super.onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window win = getDialog().getWindow();
        // Zero decor padding removes the default inset, so the MATCH_PARENT width and height below
        // reach the screen edges.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.type = 1002;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // The changed attributes take effect only once written back with setAttributes.
        win.setAttributes(lp);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The join point records this fragment as both the executing object and the target,
            // plus the three arguments, for the advice to read.
            JoinPoint point = Factory.makeJP(sOnCreateViewPart, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            // Slot order must match the casts in PersonalFragment$AjcClosure1.run; reordering them
            // fails there with ClassCastException.
            Object[] os = {this, inflater, container, savedInstanceState, point};
            // Whatever the advice returns is cast to View, so it must hand back a View or null.
            return (View) aspect.activityLifecycleJoinPoint(new PersonalFragment$AjcClosure1(os)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves unchanged through rethrow; the throw keyword
            // only tells the compiler that this path ends.
            throw rethrow(thrown);
        }
    }

    @Override
    public void initData() {
        // mFragmentManager is assigned only here, and initView's first transaction uses it, so
        // initData has to run before initView.
        mFragmentManager = getChildFragmentManager();
    }

    /* ---------------- init views 初始化名称 --------------------------*/
    private FragmentManager mFragmentManager;
    /**
     * The child currently in fl_content; switchContent compares against it so that re-selecting
     * the same entry does nothing.
     */
    private BaseFragment currentFragment;
    /**
     * Children by index: 0 is the room, 1 and 3 back the question and about handlers, and 2 holds
     * a second CommonQuestionFragment instance.
     */
    private List<BaseFragment> mBaseFragments;

    static void initViewImpl(PersonalFragment fragment, JoinPoint point) {
        // The list is built only once per fragment instance, so a later initView reuses the same
        // child instances.
        if (fragment.mBaseFragments == null) {
            fragment.mBaseFragments = new ArrayList<>();
            fragment.mBaseFragments.add(RoomFragment.newInstance());
            fragment.mBaseFragments.add(CommonQuestionFragment.newInstance());
            fragment.mBaseFragments.add(CommonQuestionFragment.newInstance());
            fragment.mBaseFragments.add(AboutFragment.newInstance());
        }


        // Assumes BaseApplication.sUserBean is non-null; the logo placeholder shows while the
        // avatar loads, and dontAnimate turns off Glide's transition.
        Glide.with(fragment)
                .load(BaseApplication.sUserBean.img)
                .placeholder(R.mipmap.icon_splash_logo)
                .dontAnimate()
                .into(fragment.viewDatabinding.ivAvatar);

        //初始化Title
        UserBean userBean = BaseApplication.sUserBean;
        String name = (StringUtils.isEmpty(userBean.user_name) ?
                (StringUtils.isEmpty(userBean.email) ?
                        (StringUtils.isEmpty(userBean.mobile) ? "佚名" : userBean.mobile)
                        : userBean.email)
                : userBean.user_name);
        fragment.viewDatabinding.tvName.setText(name);

        // The room child is added directly instead of through switchContent because nothing is
        // visible yet to hide; plain commit() throws if state was already saved.
        fragment.currentFragment = fragment.mBaseFragments.get(0);
        fragment.mFragmentManager.beginTransaction().add(R.id.fl_content, fragment.currentFragment).commit();
        fragment.switchStatus(F_ROOM);


        // Back closes the whole dialog; allowing state loss keeps a dismiss after state save from
        // throwing.
        fragment.viewDatabinding.ivBack.setOnClickListener(view -> fragment.dismissAllowingStateLoss());
    }

    @Override
    public void initView() {
        try {
            // Same wrapper shape as onCreateView without arguments; the slots are the fragment
            // then the join point, matching PersonalFragment$AjcClosure3.
            JoinPoint point = Factory.makeJP(sInitViewPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] os = {this, point};
            aspect.activityLifecycleJoinPoint(new PersonalFragment$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /* ---------------- init data 初始化数据--------------------------*/

    static void initVmsImpl(PersonalFragment fragment, JoinPoint point) {
        // Each call makes a new PersonalVm; setViewModel2Binding reads this field, so initVms has
        // to run before it or the binding receives the previous value.
        fragment.viewModel = new PersonalVm(fragment);

    }

    @Override
    public void initVms() {
        try {
            JoinPoint point = Factory.makeJP(sInitVmsPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] os = {this, point};
            aspect.activityLifecycleJoinPoint(new PersonalFragment$AjcClosure5(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
        // Setting this fragment as handler routes the binding's menu calls into the wrapped
        // PersonalHandlers methods.
        viewDatabinding.setHandler(this);
    }

    /* ---------------- view handlers 视图处理 --------------------------*/
    private void switchContent(BaseFragment from, BaseFragment to) {
        // Reference comparison: choosing the entry already shown runs no transaction.
        if (currentFragment != to) {
            currentFragment = to;
            // A child not yet added goes into fl_content while the previous one is hidden; hidden
            // children stay added, so later visits take the show branch and keep their views.
            if (!to.isAdded()) {  // 先判断是否被add过
                mFragmentManager.beginTransaction().remove(to).commitAllowingStateLoss();
                // 隐藏当前的fragment，add下一个到Activity中
                mFragmentManager.beginTransaction().hide(from).add(R.id.fl_content, to).commitAllowingStateLoss();
            } else {
                // 隐藏当前的fragment，显示下一个
                mFragmentManager.beginTransaction().hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }

    static void onClickMyRoomImpl(PersonalFragment fragment, JoinPoint point) {
       // Index 0 must remain the room child added first in initView; the row highlight follows the
       // content switch.
       fragment.switchContent(fragment.currentFragment, fragment.mBaseFragments.get(0));
       fragment.switchStatus(F_ROOM);
    }

    @Override
    public void onClickMyRoom() {
        try {
            JoinPoint point = Factory.makeJP(sOnClickMyRoomPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] os = {this, point};
            aspect.activityLifecycleJoinPoint(new PersonalFragment$AjcClosure7(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * -1 marks the colours as not yet read; switchStatus fills them on first use, and a resource
     * colour equal to opaque white (ARGB -1) is simply read again on each call.
     */
    private int bg_checked = -1;
    private int bg_unchecked = -1;

    private void switchStatus(int status) {
        if (bg_checked == -1) {
            // getResources needs the fragment attached to a context, so switchStatus is only valid
            // while attached.
            bg_checked = getResources().getColor(R.color.bg_personal_item);
            bg_unchecked = Color.TRANSPARENT;
        }
        // For example, switchStatus(F_QUESTION) gives rlQuestion the checked colour and leaves the
        // other three rows transparent.
        viewDatabinding.rlAbout.setBackgroundColor(status == F_ABOUT ? bg_checked : bg_unchecked);
        viewDatabinding.rlFeedback.setBackgroundColor(status == F_FEEDBACK ? bg_checked : bg_unchecked);
        viewDatabinding.rlQuestion.setBackgroundColor(status == F_QUESTION ? bg_checked : bg_unchecked);
        viewDatabinding.rlRoom.setBackgroundColor(status == F_ROOM ? bg_checked : bg_unchecked);
    }

    static void onClickCommonQuestionImpl(PersonalFragment fragment, JoinPoint point) {
        // Index 1 is the first CommonQuestionFragment.
        fragment.switchContent(fragment.currentFragment, fragment.mBaseFragments.get(1));
        fragment.switchStatus(F_QUESTION);
    }

    @Override
    public void onClickCommonQuestion() {
        try {
            JoinPoint point = Factory.makeJP(sOnClickCommonQuestionPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] os = {this, point};
            aspect.activityLifecycleJoinPoint(new PersonalFragment$AjcClosure9(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }


    static void onClickQuitImpl(PersonalFragment fragment, JoinPoint point) {
        // The positive button clears the stored login before routing to the login screen; the
        // negative listener does nothing. Both the dialog and the router use mActivity as their
        // context.
        DialogHelp.getConfirmDialog(fragment.mActivity, "确定退出？",
                (dialog, which) -> {
                    BaseApplication.clearLoginStatus();
                    RouterManager.getService(fragment.mActivity).toLoginActivity();
                },
                (dialog, which) -> {
                }).show();
    }

    @Override
    public void onClickQuit() {
        try {
            JoinPoint point = Factory.makeJP(sOnClickQuitPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] os = {this, point};
            aspect.activityLifecycleJoinPoint(new PersonalFragment$AjcClosure11(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static void onClickAboutImpl(PersonalFragment fragment, JoinPoint point) {
        // Index 3 is the AboutFragment.
        fragment.switchContent(fragment.currentFragment, fragment.mBaseFragments.get(3));
        fragment.switchStatus(F_ABOUT);
    }

    @Override
    public void onClickAbout() {
        try {
            JoinPoint point = Factory.makeJP(sOnClickAboutPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] os = {this, point};
            aspect.activityLifecycleJoinPoint(new PersonalFragment$AjcClosure13(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any Throwable from the aspect without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the type parameter lets a checked exception escape without a
        // throws clause; at each call site T is inferred as RuntimeException, and the method never
        // returns normally.
        throw (T) thrown;
    }


    /**
     * The framework re-creates fragments through this no-argument constructor after a
     * configuration change or process restart, so setup belongs in newInstance and the lifecycle
     * methods.
     */
    public PersonalFragment() {
        // Required empty public constructor
    }
}
