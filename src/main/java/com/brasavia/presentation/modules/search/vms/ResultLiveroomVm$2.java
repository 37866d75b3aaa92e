/*
 * Routes both callbacks of a live room load-more through VmCallbackAspect; each public method
 * passes a join point and a closure over its static body. Both bodies end in liveroomMoreCallBack
 * on the ResultLiveroomFragment from the weak reference, and null is never passed. A non-empty
 * page goes as received, while an empty or null page and any ApiException each become a fresh
 * empty list. A failed load therefore looks the same to the fragment as a last page.
 */
package com.brasavia.presentation.modules.search.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.main.models.ExcellentCourseBean;
import com.brasavia.presentation.modules.search.views.ResultLiveroomFragment;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Subscriber for a further page of a live room search (liveroomLoadMore), run through VmCallbackAspect.
 */
class ResultLiveroomVm$2 extends SubscriberOnView<List<ExcellentCourseBean>> {
    /**
     * Static join point parts, null until ajc$preClinit runs.
     */
    private static JoinPoint.StaticPart onNextPoint = null;
    private static JoinPoint.StaticPart onErrorPoint = null;

    /**
     * Enclosing view model; its helper t holds the ResultLiveroomFragment.
     */
    final ResultLiveroomVm vm;

    /**
     * Only the helper goes to SubscriberOnView.
     */
    ResultLiveroomVm$2(ResultLiveroomVm vm, WeakReferenceHelper weakReferenceHelper) {
        super(weakReferenceHelper);
        this.vm = vm;
    }

    static final void onNext_aroundBody0(ResultLiveroomVm$2 self, List<ExcellentCourseBean> response, JoinPoint thisJoinPoint) {
        // The weak referent must be a ResultLiveroomFragment.
        ResultLiveroomFragment view = (ResultLiveroomFragment) self.vm.t.mWeakReference.get();
        // An empty or null page means the results are used up: an empty page ends load-more.
        if (response != null && response.size() > 0) {
            // For example, a page of five rooms reaches the fragment as that same list.
            view.liveroomMoreCallBack(response);
        } else {
            // A new list is made on each call, so no list is shared between calls.
            view.liveroomMoreCallBack(new ArrayList<>());
        }
    }

    @Override
    public void onNext(List<ExcellentCourseBean> response) {
        try {
            // This subscriber is both this and target, with response as the argument; proceed
            // reaches onNext_aroundBody0 through AjcClosure1.
            JoinPoint joinPoint = Factory.makeJP(onNextPoint, this, this, response);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            aspect.vmCallback(new ResultLiveroomVm$2$AjcClosure1(new Object[]{this, response, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onError_aroundBody2(ResultLiveroomVm$2 self, ApiException ex, JoinPoint thisJoinPoint) {
        // ex is not read, so no message reaches the fragment.
        ResultLiveroomFragment view = (ResultLiveroomFragment) self.vm.t.mWeakReference.get();
        // A failed load-more also ends paging in the view rather than showing an error.
        view.liveroomMoreCallBack(new ArrayList<>());
    }

    @Override
    protected void onError(ApiException ex) {
        try {
            // Same routing, with onErrorPoint and AjcClosure3.
            JoinPoint joinPoint = Factory.makeJP(onErrorPoint, this, this, ex);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            aspect.vmCallback(new ResultLiveroomVm$2$AjcClosure3(new Object[]{this, ex, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The erased cast throws the caught throwable unchanged.
        throw (E) thrown;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ResultLiveroomVm.java", ResultLiveroomVm$2.class);
        onNextPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.search.vms.ResultLiveroomVm$2", "java.util.List", "response", "", "void"), 131);
        onErrorPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.search.vms.ResultLiveroomVm$2", "com.brasavia.data.net.exception.ApiException", "ex", "", "void"), 143);
    }

    static {
        // Sets both static parts at class load.
        ajc$preClinit();
    }
}
