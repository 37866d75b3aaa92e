/*
 * Drives the personal centre tab. initView shows the stored user at once, and onRefresh, posted
 * from onResume, shows it again and asks the view model for the workroom summary, which
 * workroomCallback uses to fill the name, avatar and follow and fans counts. Row clicks open
 * screens through the router, except that my micro courses calls onClickMicro on the host
 * McHomeActivity and balance opens nothing. Each public lifecycle or click method only builds a
 * join point from one of the static parts, packs it with this and its arguments into a closure and
 * passes it to around; its static body runs when the aspect proceeds.
 */
package com.brasavia.presentation.modules.main.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.data.net.vo.response.WorkroomResponse;
import com.brasavia.data.utils.UserBean;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.databinding.FragmentPersonalSettingBinding;
import com.brasavia.presentation.modules.main.handlers.PersonalSettingHandlers;
import com.brasavia.presentation.modules.main.vms.PersonalSettingVm;
import com.brasavia.utils.StringUtils;
import com.fenbevel.router.RouterManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * The personal centre tab of McHomeActivity: the user's header (avatar, name, follow and fans
 * counts from the workroom summary) and one row per personal-centre screen, each opened through
 * the router. Every lifecycle and click method runs its body through ActivityLifecycleAspect.
 */
public class PersonalSettingFragment extends BaseFragment<PersonalSettingVm, FragmentPersonalSettingBinding>
        implements PersonalSettingHandlers {

    /**
     * One static part per wrapped method, in the order ajc$preClinit fills them; each wrapper
     * passes its own to Factory.makeJP, so pairing the wrong index gives the aspect another
     * method's signature.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;
    private static JoinPoint.StaticPart ajc$tjp_9;
    private static JoinPoint.StaticPart ajc$tjp_10;
    private static JoinPoint.StaticPart ajc$tjp_11;
    private static JoinPoint.StaticPart ajc$tjp_12;
    private static JoinPoint.StaticPart ajc$tjp_13;
    private static JoinPoint.StaticPart ajc$tjp_14;
    private static JoinPoint.StaticPart ajc$tjp_15;
    private static JoinPoint.StaticPart ajc$tjp_16;
    private static JoinPoint.StaticPart ajc$tjp_17;
    private static JoinPoint.StaticPart ajc$tjp_18;
    private static JoinPoint.StaticPart ajc$tjp_19;

    static {
        // Runs once at class load, so all twenty static parts exist before the first instance
        // calls a wrapper.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // Each signature gives the method name, the declaring type, and its parameter types and
        // names joined by colons, which is what the aspect's join point reports; onActivityResult
        // and onConfigClick are the only ones with parameters.
        Factory factory = new Factory("PersonalSettingFragment.java", PersonalSettingFragment.class);
        String type = "com.brasavia.presentation.modules.main.views.PersonalSettingFragment";
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "initView", type, "", "", "", "void"), 70);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "initVms", type, "", "", "", "void"), 82);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onActivityResult", type, "int:int:android.content.Intent", "requestCode:resultCode:data", "", "void"), 92);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRefresh", type, "", "", "", "void"), 104);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLoadMore", type, "", "", "", "void"), 114);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onConfigClick", type, "android.view.View:int", "v:position", "", "void"), 124);
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClickLayoutPersonal", type, "", "", "", "void"), 134);
        ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClickMessage", type, "", "", "", "void"), 147);
        ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClickFollow", type, "", "", "", "void"), 157);
        ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClickFans", type, "", "", "", "void"), 167);
        ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClickCollection", type, "", "", "", "void"), 177);
        ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClickMyCourse", type, "", "", "", "void"), 187);
        ajc$tjp_12 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClickMyMicro", type, "", "", "", "void"), 197);
        ajc$tjp_13 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClickMyLive", type, "", "", "", "void"), 207);
        ajc$tjp_14 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClickOrder", type, "", "", "", "void"), 217);
        ajc$tjp_15 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClickHistory", type, "", "", "", "void"), 227);
        ajc$tjp_16 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClickBalance", type, "", "", "", "void"), 237);
        ajc$tjp_17 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClickSetting", type, "", "", "", "void"), 247);
        ajc$tjp_18 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClickEdit", type, "", "", "", "void"), 257);
        ajc$tjp_19 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", type, "", "", "", "void"), 269);
    }

    public static PersonalSettingFragment newInstance() {
        // The Bundle is empty; nothing here reads arguments from it.
        Bundle args = new Bundle();
        PersonalSettingFragment fragment = new PersonalSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_setting;
    }

    @Override
    public void initData() {
    }

    static final void initView_aroundBody0(PersonalSettingFragment fragment, JoinPoint point) {
        // Shows only the stored user; the workroom counts wait for the first refresh.
        fragment.showUser();
    }

    @Override
    public void initView() {
        // The closure array holds the fragment and the join point; around hands it to
        // ActivityLifecycleAspect, and the body above runs only when that advice proceeds.
        around(new PersonalSettingFragment$AjcClosure1(new Object[]{this, Factory.makeJP(ajc$tjp_0, this, this)}));
    }

    static final void initVms_aroundBody2(PersonalSettingFragment fragment, JoinPoint point) {
        // Until this body runs, viewModel is null, and onRefresh dereferences it, so initVms must
        // have gone through the aspect before the first refresh.
        fragment.viewModel = new PersonalSettingVm(fragment);
    }

    @Override
    public void initVms() {
        around(new PersonalSettingFragment$AjcClosure3(new Object[]{this, Factory.makeJP(ajc$tjp_1, this, this)}));
    }

    @Override
    public void setViewModel2Binding() {
        // Binds the view model and makes this fragment the layout's PersonalSettingHandlers, so
        // the row clicks call the wrappers below.
        viewDatabinding.setVm(viewModel);
        viewDatabinding.setHandler(this);
    }

    static final void onActivityResult_aroundBody4(PersonalSettingFragment fragment, int requestCode, int resultCode, Intent data, JoinPoint point) {
        // A static body cannot use super, so it goes through superOnActivityResult.
        fragment.superOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The two ints are boxed with Conversions.intObject because closure state and join point
        // arguments are Objects; the same boxed values go into both.
        Object[] args = {Conversions.intObject(requestCode), Conversions.intObject(resultCode), data};
        around(new PersonalSettingFragment$AjcClosure5(new Object[]{this, args[0], args[1], data, Factory.makeJP(ajc$tjp_2, this, this, args)}));
    }

    /**
     * Shows the stored user again and asks for the workroom summary (follow and fans counts).
     */
    static final void onRefresh_aroundBody6(PersonalSettingFragment fragment, JoinPoint point) {
        fragment.showUser();
        fragment.viewModel.workroom();
    }

    public void onRefresh() {
        // The lambda posted from onResume also calls this wrapper directly, so every refresh
        // passes through the aspect too.
        around(new PersonalSettingFragment$AjcClosure7(new Object[]{this, Factory.makeJP(ajc$tjp_3, this, this)}));
    }

    /**
     * The summary is a single object, so there is no further page to load.
     */
    static final void onLoadMore_aroundBody8(PersonalSettingFragment fragment, JoinPoint point) {
    }

    public void onLoadMore() {
        // The wrapper still builds a join point, so the aspect sees the call even though the body
        // is empty.
        around(new PersonalSettingFragment$AjcClosure9(new Object[]{this, Factory.makeJP(ajc$tjp_4, this, this)}));
    }

    /**
     * The tab has no list rows with sub views, so a sub view click changes nothing.
     */
    static final void onConfigClick_aroundBody10(PersonalSettingFragment fragment, View v, int position, JoinPoint point) {
    }

    public void onConfigClick(View v, int position) {
        // position is boxed once, and the same Integer serves as closure state and as join point
        // argument.
        Object boxed = Conversions.intObject(position);
        around(new PersonalSettingFragment$AjcClosure11(new Object[]{this, v, boxed, Factory.makeJP(ajc$tjp_5, this, this, v, boxed)}));
    }

    /**
     * My homepage: the workroom page of the user.
     */
    static final void onClickLayoutPersonal_aroundBody12(PersonalSettingFragment fragment, JoinPoint point) {
        Bundle bundle = new Bundle();
        // Needs BaseApplication.sUserBean to be set, since the id is read from it directly.
        bundle.putString("id", BaseApplication.sUserBean.id);
        // The title is whatever name the header shows now, from showUser or, once it has come, the
        // workroom summary's realname.
        bundle.putString("title", fragment.viewDatabinding.tvName.getText().toString());
        RouterManager.getService(fragment.mActivity).toPersonalInfoActivity(bundle);
    }

    @Override
    public void onClickLayoutPersonal() {
        around(new PersonalSettingFragment$AjcClosure13(new Object[]{this, Factory.makeJP(ajc$tjp_6, this, this)}));
    }

    static final void onClickMessage_aroundBody14(PersonalSettingFragment fragment, JoinPoint point) {
        // getService resolves navigation against the host activity; each row below asks it for one
        // screen, with no arguments.
        RouterManager.getService(fragment.mActivity).toMessageActivity();
    }

    @Override
    public void onClickMessage() {
        around(new PersonalSettingFragment$AjcClosure15(new Object[]{this, Factory.makeJP(ajc$tjp_7, this, this)}));
    }

    static final void onClickFollow_aroundBody16(PersonalSettingFragment fragment, JoinPoint point) {
        RouterManager.getService(fragment.mActivity).toFollowActivity();
    }

    @Override
    public void onClickFollow() {
        around(new PersonalSettingFragment$AjcClosure17(new Object[]{this, Factory.makeJP(ajc$tjp_8, this, this)}));
    }

    static final void onClickFans_aroundBody18(PersonalSettingFragment fragment, JoinPoint point) {
        RouterManager.getService(fragment.mActivity).toFansActivity();
    }

    @Override
    public void onClickFans() {
        around(new PersonalSettingFragment$AjcClosure19(new Object[]{this, Factory.makeJP(ajc$tjp_9, this, this)}));
    }

    static final void onClickCollection_aroundBody20(PersonalSettingFragment fragment, JoinPoint point) {
        RouterManager.getService(fragment.mActivity).toCollectionActivity();
    }

    @Override
    public void onClickCollection() {
        around(new PersonalSettingFragment$AjcClosure21(new Object[]{this, Factory.makeJP(ajc$tjp_10, this, this)}));
    }

    static final void onClickMyCourse_aroundBody22(PersonalSettingFragment fragment, JoinPoint point) {
        RouterManager.getService(fragment.mActivity).toMyCourseActivity();
    }

    @Override
    public void onClickMyCourse() {
        around(new PersonalSettingFragment$AjcClosure23(new Object[]{this, Factory.makeJP(ajc$tjp_11, this, this)}));
    }

    /**
     * My micro courses are the home screen's micro course tab.
     */
    static final void onClickMyMicro_aroundBody24(PersonalSettingFragment fragment, JoinPoint point) {
        ((McHomeActivity) fragment.mActivity).onClickMicro();
    }

    @Override
    public void onClickMyMicro() {
        around(new PersonalSettingFragment$AjcClosure25(new Object[]{this, Factory.makeJP(ajc$tjp_12, this, this)}));
    }

    static final void onClickMyLive_aroundBody26(PersonalSettingFragment fragment, JoinPoint point) {
        RouterManager.getService(fragment.mActivity).toMyLiveActivity();
    }

    @Override
    public void onClickMyLive() {
        around(new PersonalSettingFragment$AjcClosure27(new Object[]{this, Factory.makeJP(ajc$tjp_13, this, this)}));
    }

    static final void onClickOrder_aroundBody28(PersonalSettingFragment fragment, JoinPoint point) {
        RouterManager.getService(fragment.mActivity).toMyOrderActivity();
    }

    @Override
    public void onClickOrder() {
        around(new PersonalSettingFragment$AjcClosure29(new Object[]{this, Factory.makeJP(ajc$tjp_14, this, this)}));
    }

    static final void onClickHistory_aroundBody30(PersonalSettingFragment fragment, JoinPoint point) {
        RouterManager.getService(fragment.mActivity).toMyHistoryActivity();
    }

    @Override
    public void onClickHistory() {
        around(new PersonalSettingFragment$AjcClosure31(new Object[]{this, Factory.makeJP(ajc$tjp_15, this, this)}));
    }

    /**
     * The app has no balance screen, so the row opens nothing.
     */
    static final void onClickBalance_aroundBody32(PersonalSettingFragment fragment, JoinPoint point) {
    }

    @Override
    public void onClickBalance() {
        around(new PersonalSettingFragment$AjcClosure33(new Object[]{this, Factory.makeJP(ajc$tjp_16, this, this)}));
    }

    static final void onClickSetting_aroundBody34(PersonalSettingFragment fragment, JoinPoint point) {
        RouterManager.getService(fragment.mActivity).toSettingActivity();
    }

    @Override
    public void onClickSetting() {
        around(new PersonalSettingFragment$AjcClosure35(new Object[]{this, Factory.makeJP(ajc$tjp_17, this, this)}));
    }

    /**
     * Edits the workroom, with the user's id as PersonalInfoActivity passes it.
     */
    static final void onClickEdit_aroundBody36(PersonalSettingFragment fragment, JoinPoint point) {
        Bundle bundle = new Bundle();
        bundle.putString("id", BaseApplication.sUserBean.id);
        // Only the id is passed here, without the title that the homepage row adds.
        RouterManager.getService(fragment.mActivity).toPersonalEditActivity(bundle);
    }

    @Override
    public void onClickEdit() {
        around(new PersonalSettingFragment$AjcClosure37(new Object[]{this, Factory.makeJP(ajc$tjp_18, this, this)}));
    }

    /**
     * Each return to the tab refreshes the header once the view is laid out, so counts changed on
     * another screen (follow, fans, edit) show.
     */
    static final void onResume_aroundBody38(PersonalSettingFragment fragment, JoinPoint point) {
        // The base class's onResume runs first; the refresh is then posted to the root view's
        // queue, so it runs after the current layout pass.
        fragment.superOnResume();
        // The lambda factory captures this fragment, and the posted runnable calls
        // _lambda$onResume$0 when it runs.
        fragment.viewDatabinding.getRoot().post(PersonalSettingFragment$$Lambda$1.lambdaFactory$(fragment));
    }

    @Override
    public void onResume() {
        around(new PersonalSettingFragment$AjcClosure39(new Object[]{this, Factory.makeJP(ajc$tjp_19, this, this)}));
    }

    void _lambda$onResume$0() {
        // Goes through the public onRefresh, not its body, so the posted refresh is also a join
        // point.
        onRefresh();
    }

    /**
     * Shows the workroom summary: its name and avatar when given, and the follow and fans counts.
     */
    public void workroomCallback(WorkroomResponse.DataBean dataBean) {
        // A null summary leaves the header as showUser left it.
        if (dataBean == null) {
            return;
        }
        // Empty name or image fields keep what showUser set; for example, a summary with realname
        // empty and img set changes only the avatar and the counts.
        if (!StringUtils.isEmpty(dataBean.realname)) {
            viewDatabinding.tvName.setText(dataBean.realname);
        }
        if (!StringUtils.isEmpty(dataBean.img)) {
            loadAvatar(dataBean.img);
        }
        // Every non-null summary writes the counts, with no emptiness check.
        viewDatabinding.tvFollowCount.setText(String.valueOf(dataBean.focus));
        viewDatabinding.tvFansCount.setText(String.valueOf(dataBean.fans));
    }

    /**
     * Name and avatar of the logged-in user; the name falls back from user name to email to
     * mobile, as the personal panel shows it.
     */
    private void showUser() {
        UserBean userBean = BaseApplication.sUserBean;
        if (userBean == null) {
            return;
        }
        // Takes the first non-empty of user_name, email and mobile; with user_name empty and email
        // set, the email is shown, and with all three empty the fixed fallback text is shown.
        String name = (StringUtils.isEmpty(userBean.user_name) ?
                (StringUtils.isEmpty(userBean.email) ?
                        (StringUtils.isEmpty(userBean.mobile) ? "佚名" : userBean.mobile)
                        : userBean.email)
                : userBean.user_name);
        viewDatabinding.tvName.setText(name);
        // Unlike in workroomCallback, the avatar URL is not checked before loading.
        loadAvatar(userBean.img);
    }

    private void loadAvatar(String url) {
        // Glide.with(this) ties the request to this fragment's lifecycle; the default header image
        // stands in while loading and on failure, and dontAnimate drops the transition.
        Glide.with(this)
                .load(url)
                .placeholder(R.mipmap.icon_header_default)
                .error(R.mipmap.icon_header_default)
                .dontAnimate()
                .into(viewDatabinding.ivAvatar);
    }

    /**
     * Runs a body through ActivityLifecycleAspect; 69648 are the closure's link flags.
     */
    private static void around(org.aspectj.runtime.internal.AroundClosure closure) {
        try {
            // linkClosureAndJoinPoint turns the closure into the ProceedingJoinPoint the advice
            // proceeds with; whatever the advice throws is caught and passed on unchanged.
            ActivityLifecycleAspect.aspectOf().activityLifecycleJoinPoint(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow never returns; the throw only satisfies Java's flow analysis, and checked
            // throwables pass without wrapping.
            throw rethrow(thrown);
        }
    }

    /**
     * These instance helpers let the static bodies reach BaseFragment's versions, which super
     * cannot do from a static method.
     */
    private void superOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void superOnResume() {
        super.onResume();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
