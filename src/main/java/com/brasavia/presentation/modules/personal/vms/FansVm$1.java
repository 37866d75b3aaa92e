/*
 * Subscriber for the first page of the fan list. Its onNext and onError each pack their arguments
 * into a closure and hand it to VmCallbackAspect's around advice. Only when that advice proceeds
 * do the static aroundBody methods forward the outcome to the FansActivity held by the view
 * model's weak reference. The static join-point parts are filled once at class load and must exist
 * before either callback fires. An error shows a load-failure alert and then calls the activity's
 * error callback, while rows go to its first-page callback.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.vo.response.MyFansListResponse;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.personal.views.FansActivity;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FansVm$1 extends SubscriberOnView<List<MyFansListResponse.DataBean.RowsBean>> {
    /**
     * Static join-point data shared by every instance and set only in ajc$preClinit.
     */
    private static JoinPoint.StaticPart onErrorPoint = null;
    private static JoinPoint.StaticPart onNextPoint = null;
    final FansVm vm;

    static {
        // Runs before any instance exists, so both static parts are ready when a callback builds
        // its join point.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FansVm.java", FansVm$1.class);
        onErrorPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onError", "com.brasavia.presentation.modules.personal.vms.FansVm$1", "java.lang.Throwable", "e", "", "void"), 44);
        onNextPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.personal.vms.FansVm$1", "java.util.List", "materialModels", "", "void"), 50);
    }

    /**
     * Error body, run through FansVm$1$AjcClosure1. The alert is shown before the activity's error
     * callback is invoked.
     */
    static final void onError_aroundBody0(FansVm$1 subscriber, Throwable e, JoinPoint point) {
        FansVm fansVm = subscriber.vm;
        fansVm.t.showErrorAlert("", "数据加载失败");
        // The activity is reached through the weak reference on the view model's t field, not held
        // by this subscriber.
        FansActivity activity = (FansActivity)fansVm.t.mWeakReference.get();
        FansActivity target = activity;
        target.getMaterialListErrorCallback();
    }

    /**
     * Success body, run through FansVm$1$AjcClosure3. It passes the row list unchanged to the
     * activity's first-page callback.
     */
    static final void onNext_aroundBody2(FansVm$1 subscriber, List materialModels, JoinPoint point) {
        ((FansActivity)subscriber.vm.t.mWeakReference.get()).getMaterialListCallback(materialModels);
    }

    // The callback bodies run through VmCallbackAspect's around advice.
    public void onError(Throwable e) {
        try {
            // Builds the runtime join point with this as both this and target, and the throwable
            // as its only argument.
            JoinPoint point = Factory.makeJP(onErrorPoint, this, this, e);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            Object[] state = new Object[]{this, e, point};
            // The body runs only if the aspect's advice proceeds on the closure, so
            // VmCallbackAspect decides whether the activity ever sees the error.
            aspect.vmCallback((new FansVm$1$AjcClosure1(state)).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Anything thrown by the advice or the body leaves unchanged, checked or not, because
            // rethrow hides its type.
            throw rethrow(thrown);
        }
    }

    public void onNext(List<MyFansListResponse.DataBean.RowsBean> materialModels) {
        try {
            JoinPoint point = Factory.makeJP(onNextPoint, this, this, materialModels);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            Object[] state = new Object[]{this, materialModels, point};
            aspect.vmCallback((new FansVm$1$AjcClosure3(state)).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Keeps the owning view model for the bodies, and passes the helper on to SubscriberOnView.
     */
    FansVm$1(FansVm fansVm, WeakReferenceHelper weakReferenceHelper) {
        super(weakReferenceHelper);
        this.vm = fansVm;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves as is. The RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
