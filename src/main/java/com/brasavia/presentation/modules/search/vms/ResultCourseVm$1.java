/*
 * Routes both callbacks of a first-page course search through VmCallbackAspect. Each public method
 * builds a join point from a static part set at class load and passes a closure over its static
 * body. The bodies take the ResultCourseFragment from the view model's weak reference and hand it
 * either the list or the error message. The list is passed as received, empty or null included,
 * unlike the load-more subscriber, which replaces both with an empty list.
 */
package com.brasavia.presentation.modules.search.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.main.models.CommonCourseItemBean;
import com.brasavia.presentation.modules.search.views.ResultCourseFragment;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Subscriber for the first page of a course search (getCourseList), run through VmCallbackAspect.
 */
class ResultCourseVm$1 extends SubscriberOnView<List<CommonCourseItemBean>> {
    /**
     * Static join point parts, filled by ajc$preClinit in the static initializer.
     */
    private static JoinPoint.StaticPart onNextPoint = null;
    private static JoinPoint.StaticPart onErrorPoint = null;

    /**
     * Enclosing view model; its helper t holds the ResultCourseFragment.
     */
    final ResultCourseVm vm;

    /**
     * Only the helper goes to SubscriberOnView.
     */
    ResultCourseVm$1(ResultCourseVm vm, WeakReferenceHelper weakReferenceHelper) {
        super(weakReferenceHelper);
        this.vm = vm;
    }

    static final void onNext_aroundBody0(ResultCourseVm$1 self, List<CommonCourseItemBean> response, JoinPoint thisJoinPoint) {
        // The weak referent must be a ResultCourseFragment.
        ResultCourseFragment view = (ResultCourseFragment) self.vm.t.mWeakReference.get();
        view.courseListCallBack(response);
    }

    @Override
    public void onNext(List<CommonCourseItemBean> response) {
        try {
            // This subscriber is both this and target, with response as the argument; the aspect's
            // proceed reaches onNext_aroundBody0 through AjcClosure1.
            JoinPoint joinPoint = Factory.makeJP(onNextPoint, this, this, response);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            aspect.vmCallback(new ResultCourseVm$1$AjcClosure1(new Object[]{this, response, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onError_aroundBody2(ResultCourseVm$1 self, ApiException ex, JoinPoint thisJoinPoint) {
        ResultCourseFragment view = (ResultCourseFragment) self.vm.t.mWeakReference.get();
        // Only the message text reaches the fragment.
        view.courseListErrorCallback(ex.getMessage());
    }

    @Override
    protected void onError(ApiException ex) {
        try {
            // Same routing, with onErrorPoint and AjcClosure3.
            JoinPoint joinPoint = Factory.makeJP(onErrorPoint, this, this, ex);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            aspect.vmCallback(new ResultCourseVm$1$AjcClosure3(new Object[]{this, ex, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The erased cast lets the caught throwable leave unchanged, checked or not.
        throw (E) thrown;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ResultCourseVm.java", ResultCourseVm$1.class);
        onNextPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.search.vms.ResultCourseVm$1", "java.util.List", "response", "", "void"), 57);
        onErrorPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.search.vms.ResultCourseVm$1", "com.brasavia.data.net.exception.ApiException", "ex", "", "void"), 62);
    }

    static {
        // Sets both static parts at class load.
        ajc$preClinit();
    }
}
