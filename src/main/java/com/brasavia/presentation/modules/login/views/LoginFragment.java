/*
 * Login screen fragment whose initView, initVms and onResume do no work themselves. Each builds a
 * JoinPoint from a static descriptor, packs this fragment and the point into a closure, and passes
 * it to ActivityLifecycleAspect, so the matching static body runs only when that closure is run.
 * initView pre-fills the username from saved preferences and focuses it. initVms creates the view
 * model that setViewModel2Binding binds, and onResume reaches super.onResume through a private
 * helper.
 */
package com.brasavia.presentation.modules.login.views;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.common.views.ClearEditText;
import com.brasavia.presentation.databinding.FragmentLoginBinding;
import com.brasavia.presentation.modules.login.vms.FragmentLoginVm;
import com.brasavia.utils.SharedPreferencesHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LoginFragment extends BaseFragment<FragmentLoginVm, FragmentLoginBinding> {
    private static JoinPoint.StaticPart initViewPart = null;
    private static JoinPoint.StaticPart initVmsPart = null;
    private static JoinPoint.StaticPart onResumePart = null;
    private ClearEditText et_code;

    static {
        // Runs once at class load, before any instance exists, so the three descriptors are
        // non-null whenever makeJP reads them.
        initJoinPoints();
    }

    // Join point descriptors handed to the lifecycle aspect
    private static void initJoinPoints() {
        // The file name and class given here become the source location reported by each join
        // point this factory builds.
        Factory factory = new Factory("LoginFragment.java", LoginFragment.class);
        initViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initView", "com.brasavia.presentation.modules.login.views.LoginFragment", "",
                "", "", "void"), 53);
        initVmsPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initVms", "com.brasavia.presentation.modules.login.views.LoginFragment", "",
                "", "", "void"), 81);
        onResumePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "com.brasavia.presentation.modules.login.views.LoginFragment", "",
                "", "", "void"), 91);
    }

    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initData() {

    }

    /**
     * Prefill comes before focus and event setup; with nothing saved, the username field keeps its
     * layout text and still takes focus.
     */
    static final void initViewBody(LoginFragment fragment, JoinPoint point) {
        fragment.initLoginData();
        fragment.viewDatabinding.etUsername.requestFocus();
        fragment.initEvent();
    }

    // Runs initViewBody through ActivityLifecycleAspect
    @Override
    public void initView() {
        try {
            JoinPoint point = Factory.makeJP(initViewPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            // The array order matters: the closure casts state[0] to the fragment and state[1] to
            // the JoinPoint.
            aspect.activityLifecycleJoinPoint(new LoginFragment$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Written as a throw so the compiler sees the branch end; rethrow passes the caught
            // throwable up unchanged, checked or not.
            throw rethrow(throwable);
        }
    }

    private void initLoginData() {
        // mActivity must already be set, since it supplies the context for opening the "AppSP"
        // preferences.
        SharedPreferences preferences = SharedPreferencesHelper.getPreferences(mActivity, "AppSP");
        String username = preferences.getString("username", "");
        String pwd = preferences.getString("password", "");
        // Both values must be non-empty to prefill: a saved username "u1" with an empty password
        // leaves the field blank, and the password itself is never shown.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pwd)) {
            viewDatabinding.etUsername.setText(username);
        }
    }

    private void initEvent() {
    }

    static final void initVmsBody(LoginFragment fragment, JoinPoint point) {
        // setViewModel2Binding binds whatever viewModel holds, so this must run first or the
        // binding receives null.
        fragment.viewModel = new FragmentLoginVm(fragment);
    }

    // Runs initVmsBody through ActivityLifecycleAspect
    @Override
    public void initVms() {
        try {
            JoinPoint point = Factory.makeJP(initVmsPart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new LoginFragment$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
    }

    static final void onResumeBody(LoginFragment fragment, JoinPoint point) {
        // A static method cannot call super on an instance, so the call goes through
        // superOnResume.
        fragment.superOnResume();
    }

    // Runs onResumeBody through ActivityLifecycleAspect
    @Override
    public void onResume() {
        try {
            JoinPoint point = Factory.makeJP(onResumePart, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] args = {this, point};
            aspect.activityLifecycleJoinPoint(new LoginFragment$AjcClosure5(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the cast is unchecked and the
        // throwable leaves as itself with no wrapping; the method never returns normally.
        throw (T) thrown;
    }

    private void superOnResume() {
        super.onResume();
    }
}
