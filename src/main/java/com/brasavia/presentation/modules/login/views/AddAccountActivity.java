/*
 * Screen that reads four strings from its launching Intent and passes them to AccountVm.onSubmit
 * when the button is clicked. initVms and initView do no work themselves: each builds a JoinPoint
 * from a static descriptor and hands a closure to ActivityLifecycleAspect, and the actual work is
 * in initVmsBody and initViewBody. successCallback posts a LoginEvent on RxBus and closes the
 * screen.
 */
package com.brasavia.presentation.modules.login.views;

import android.os.Bundle;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.data.events.LoginEvent;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.databinding.ActivityAddAccountBinding;
import com.brasavia.presentation.modules.login.vms.AccountVm;
import com.hwangjr.rxbus.RxBus;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AddAccountActivity extends BaseActivity<AccountVm, ActivityAddAccountBinding> {

    /**
     * Static descriptors, filled once by preClinit and reused by every initVms and initView call.
     */
    private static JoinPoint.StaticPart initVmsJoinPoint = null;
    private static JoinPoint.StaticPart initViewJoinPoint = null;

    /**
     * Copied from the Intent in beforeSetContentView and forwarded unchanged to
     * AccountVm.onSubmit.
     */
    private String openid;
    private String tag;
    private String accessToken;
    private String schoolid;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("AddAccountActivity.java", AddAccountActivity.class);
        initVmsJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initVms", "com.brasavia.presentation.modules.login.views.AddAccountActivity",
                "", "", "", "void"), 21);
        initViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initView", "com.brasavia.presentation.modules.login.views.AddAccountActivity",
                "", "", "", "void"), 45);
    }

    /**
     * Creates the AccountVm that both setViewModel2Binding and the click listener read; it must
     * have run before the submit button is clicked.
     */
    static final void initVmsBody(AddAccountActivity activity, JoinPoint point) {
        activity.viewModel = new AccountVm(activity);
    }

    // Runs the body through ActivityLifecycleAspect
    @Override
    protected void initVms() {
        try {
            JoinPoint point = Factory.makeJP(initVmsJoinPoint, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new AddAccountActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect throws, checked or not, without declaring it, so this
            // method never returns normally after a failure.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_account;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
    }

    @Override
    protected void beforeSetContentView() {
        // The Intent must carry a Bundle extra named "bundle": without one, getBundleExtra returns
        // null and the next line throws NullPointerException. A missing key only leaves its field
        // null.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        openid = bundle.getString("openid");
        tag = bundle.getString("tag");
        accessToken = bundle.getString("accessToken");
        schoolid = bundle.getString("schoolid");
    }

    final void initViewBody(JoinPoint point) {
        // Calls the base initView directly; calling this.initView here would go back through the
        // aspect wrapper and loop.
        super.initView();
        viewDatabinding.btnFillThirdAccount.setOnClickListener((view) -> {
            viewModel.onSubmit(openid, accessToken, schoolid, tag);
        });
    }

    // Runs the body through ActivityLifecycleAspect
    @Override
    protected void initView() {
        try {
            JoinPoint point = Factory.makeJP(initViewJoinPoint, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] state = {this, point};
            aspect.activityLifecycleJoinPoint(new AddAccountActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public void successCallback() {
        // Posts a new LoginEvent to RxBus subscribers, then finishes this activity.
        RxBus.get().post(new LoginEvent());
        finish();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable T is unchecked and erased, so it never fails and the
        // throwable escapes unchanged.
        throw (T) thrown;
    }
}
