/*
 * Subscriber for later pages of the fan list, wired the same way as the first-page one. Each
 * callback packs its arguments into a closure for VmCallbackAspect's around advice, and the static
 * aroundBody methods run only when that advice proceeds. The static join-point parts are filled at
 * class load, before any callback. On error it shows a load-failure alert, steps the view model's
 * page counter back and calls the activity's error callback. On success the rows go to the
 * activity's load-more callback.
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

class FansVm$2 extends SubscriberOnView<List<MyFansListResponse.DataBean.RowsBean>> {
    /**
     * Static join-point data shared by every instance and set only in ajc$preClinit.
     */
    private static JoinPoint.StaticPart onErrorPoint = null;
    private static JoinPoint.StaticPart onNextPoint = null;
    final FansVm vm;

    static {
        // Runs at class load, so both static parts exist before the first callback builds its join
        // point.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FansVm.java", FansVm$2.class);
        onErrorPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onError", "com.brasavia.presentation.modules.personal.vms.FansVm$2", "java.lang.Throwable", "e", "", "void"), 71);
        onNextPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.personal.vms.FansVm$2", "java.util.List", "materialModels", "", "void"), 78);
    }

    /**
     * Error body, run through FansVm$2$AjcClosure1.
     */
    static final void onError_aroundBody0(FansVm$2 subscriber, Throwable e, JoinPoint point) {
        FansVm fansVm = subscriber.vm;
        fansVm.t.showErrorAlert("", "数据加载失败");
        // Undoes the increment made by materialListMore, so the next load-more asks for the same
        // page again. For example, if page 2 fails, currPage returns to 1 and the next call
        // requests page 2 again.
        --fansVm.currPage;
        // The activity is reached through the weak reference on the view model's t field.
        FansActivity activity = (FansActivity)fansVm.t.mWeakReference.get();
        FansActivity target = activity;
        target.getMaterialListErrorCallback();
    }

    /**
     * Success body, run through FansVm$2$AjcClosure3. It hands the rows to the activity's
     * load-more callback.
     */
    static final void onNext_aroundBody2(FansVm$2 subscriber, List materialModels, JoinPoint point) {
        ((FansActivity)subscriber.vm.t.mWeakReference.get()).materialListLoadMoreCallback(materialModels);
    }

    // The callback bodies run through VmCallbackAspect's around advice.
    public void onError(Throwable e) {
        try {
            // Builds the runtime join point with this as both this and target, and the throwable
            // as its only argument.
            JoinPoint point = Factory.makeJP(onErrorPoint, this, this, e);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            Object[] state = new Object[]{this, e, point};
            // The page rollback and the activity callback happen only if the advice proceeds on
            // this closure.
            aspect.vmCallback((new FansVm$2$AjcClosure1(state)).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Anything thrown leaves unchanged, checked or not, because rethrow hides its type.
            throw rethrow(thrown);
        }
    }

    public void onNext(List<MyFansListResponse.DataBean.RowsBean> materialModels) {
        try {
            JoinPoint point = Factory.makeJP(onNextPoint, this, this, materialModels);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            Object[] state = new Object[]{this, materialModels, point};
            aspect.vmCallback((new FansVm$2$AjcClosure3(state)).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Keeps the owning view model so the error body can reach currPage.
     */
    FansVm$2(FansVm fansVm, WeakReferenceHelper weakReferenceHelper) {
        super(weakReferenceHelper);
        this.vm = fansVm;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves as is. The return type exists
        // only for the throw rethrow(...) form.
        throw (T) thrown;
    }
}
