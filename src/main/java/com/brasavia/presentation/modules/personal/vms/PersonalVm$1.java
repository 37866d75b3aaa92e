/*
 * Both callbacks go through VmCallbackAspect: each builds a join point from a static part set at
 * class load and passes a closure over its static body. The error body shows ExceptionEngine's
 * message for e in an alert. The success body compares the response's release number with the
 * installed version code and shows either the confirm dialog or a toast. The two lambda bodies at
 * the end back the dialog buttons; the positive one reads the url from the same Result at click
 * time.
 */
package com.brasavia.presentation.modules.personal.vms;

import android.content.DialogInterface;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.exception.ExceptionEngine;
import com.brasavia.data.net.vo.response.CheckVersionResponse;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.common.dialog.DialogHelp;
import com.brasavia.presentation.helpers.versionhelper.VersionUtilty;
import com.brasavia.presentation.modules.personal.views.PersonalActivity;
import com.brasavia.utils.StringUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.adapter.rxjava.Result;

/**
 * Subscriber for the profile screen's version check (PersonalVm.checkVersion): a release whose
 * number is above the installed version code is offered in a confirm dialog, whose positive button
 * (PersonalVm$1$$Lambda$1) starts PersonalActivity.downLoad with the release's url and whose
 * negative one (PersonalVm$1$$Lambda$2) closes it. Each body runs only when VmCallbackAspect
 * proceeds.
 */
class PersonalVm$1 extends SubscriberOnView<Result<CheckVersionResponse>> {
    /**
     * Static join point parts for onError and onNext, set by ajc$preClinit.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    /**
     * Enclosing view model; its helper t gives the alert, the toast and the activity behind the
     * weak reference.
     */
    final PersonalVm vm;

    /**
     * Only the helper goes to SubscriberOnView, with no progress message or flag.
     */
    PersonalVm$1(PersonalVm vm, WeakReferenceHelper t) {
        super(t);
        this.vm = vm;
    }

    @Override
    public void onError(Throwable e) {
        try {
            // This subscriber is both this and target of the join point, with e as its argument;
            // the aspect's proceed reaches onError_aroundBody0 through AjcClosure1.
            VmCallbackAspect.aspectOf().vmCallback(new PersonalVm$1$AjcClosure1(new Object[]{this, e, Factory.makeJP(ajc$tjp_0, this, this, e)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onError_aroundBody0(PersonalVm$1 ajc$this, Throwable e, JoinPoint joinpoint) {
        // The alert has an empty title and shows the text of the exception mapped from e.
        ajc$this.vm.t.showErrorAlert("", ExceptionEngine.handleException(e).getMessage());
    }

    @Override
    public void onNext(Result<CheckVersionResponse> result) {
        try {
            // Same routing as onError, using ajc$tjp_1 and AjcClosure3.
            VmCallbackAspect.aspectOf().vmCallback(new PersonalVm$1$AjcClosure3(new Object[]{this, result, Factory.makeJP(ajc$tjp_1, this, this, result)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onNext_aroundBody2(PersonalVm$1 ajc$this, Result result, JoinPoint joinpoint) {
        CheckVersionResponse.DataBean release = ((CheckVersionResponse) result.response().body()).data;
        // Only a strictly greater number offers the update. For example, a number of "12" against
        // version code 11 opens the dialog, while against 12 it shows the toast.
        if (StringUtils.parseInt(release.number) > VersionUtilty.getAppVersionCode()) {
            // The dialog text is a fixed prompt, a line break, then release.contents, shown on the
            // activity held by the weak reference. Lambda$1 captures this subscriber and result
            // for the positive button; Lambda$2 captures nothing.
            DialogHelp.getConfirmDialog(ajc$this.vm.t.mWeakReference.get(), "发现新版本，是否更新？\n" + release.contents,
                    PersonalVm$1$$Lambda$1.lambdaFactory$(ajc$this, result),
                    PersonalVm$1$$Lambda$2.lambdaFactory$()).show();
        } else {
            ajc$this.vm.t.showToast("已经是最新版本了");
        }
    }

    /**
     * Positive button: reads the url from the response body again and passes it to downLoad. The
     * weak referent must be a PersonalActivity.
     */
    void _lambda$onNext$0(Result result, DialogInterface dialog, int which) {
        ((PersonalActivity) vm.t.mWeakReference.get()).downLoad(((CheckVersionResponse) result.response().body()).data.url);
    }

    static void _lambda$onNext$1(DialogInterface dialog, int which) {
        // Negative button: only closes the dialog, with no other effect.
        dialog.dismiss();
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the caught throwable unchanged, checked or not; the method never
        // returns.
        throw (T) thrown;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PersonalVm.java", PersonalVm$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onError", "com.brasavia.presentation.modules.personal.vms.PersonalVm$1", "java.lang.Throwable", "e", "", "void"), 40);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.personal.vms.PersonalVm$1", "retrofit2.adapter.rxjava.Result", "result", "", "void"), 45);
    }

    static {
        // Fills both static parts at class load, before any callback runs.
        ajc$preClinit();
    }
}
