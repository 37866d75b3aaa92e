/*
 * Delivers the first page of a micro course search to ResultMicroFragment. onNext and onError each
 * wrap their body in a closure and pass it to VmCallbackAspect.vmCallback. The closure carries the
 * subscriber, the argument and a JoinPoint made from the statics set up in the static block. On
 * success the list goes to microCourseListCallBack unchanged. On failure the base
 * SubscriberOnView.onError runs first, through superOnError, and then microCourseListErrorCallback
 * gets the message.
 */
package com.brasavia.presentation.modules.search.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.main.models.CommonCourseItemBean;
import com.brasavia.presentation.modules.search.views.ResultMicroFragment;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Subscriber for the first page of a micro course search (getMicroList). A failure shows the error
 * alert (SubscriberOnView's); callbacks run through VmCallbackAspect.
 */
class ResultMicroVm$1 extends SubscriberOnView<List<CommonCourseItemBean>> {
    /**
     * Static join point parts for onNext and onError, filled once by ajc$preClinit when the class
     * loads.
     */
    private static JoinPoint.StaticPart onNextPoint = null;
    private static JoinPoint.StaticPart onErrorPoint = null;

    /**
     * Owning view model; the static bodies reach the fragment only through it.
     */
    final ResultMicroVm vm;

    ResultMicroVm$1(ResultMicroVm vm, WeakReferenceHelper weakReferenceHelper) {
        super(weakReferenceHelper);
        this.vm = vm;
    }

    static final void onNext_aroundBody0(ResultMicroVm$1 self, List<CommonCourseItemBean> body, JoinPoint thisJoinPoint) {
        // The cast ties this subscriber to a view model whose view is ResultMicroFragment.
        ResultMicroFragment view = (ResultMicroFragment) self.vm.t.mWeakReference.get();
        // An empty first page leaves the list empty, which shows the empty view.
        view.microCourseListCallBack(body);
    }

    @Override
    public void onNext(List<CommonCourseItemBean> body) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onNextPoint, this, this, body);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            aspect.vmCallback(new ResultMicroVm$1$AjcClosure1(new Object[]{this, body, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onError_aroundBody2(ResultMicroVm$1 self, ApiException ex, JoinPoint thisJoinPoint) {
        ResultMicroFragment view = (ResultMicroFragment) self.vm.t.mWeakReference.get();
        // The base onError runs before microCourseListErrorCallback, so a single failure gets both
        // the shared handling and the fragment's own error state, in that order.
        self.superOnError(ex);
        view.microCourseListErrorCallback(ex.getMessage());
    }

    @Override
    protected void onError(ApiException ex) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onErrorPoint, this, this, ex);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            aspect.vmCallback(new ResultMicroVm$1$AjcClosure3(new Object[]{this, ex, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The static body cannot use super, so it reaches the base onError (the error alert) here.
     */
    private void superOnError(ApiException ex) {
        super.onError(ex);
    }

    // rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The unchecked cast lets a checked Throwable pass out without a throws clause. The
        // RuntimeException return type lets callers write throw rethrow(...), so the catch block
        // ends there.
        throw (E) thrown;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ResultMicroVm.java", ResultMicroVm$1.class);
        // The signature strings name this class, the callbacks and their parameter types and
        // names. They have to change together with any rename of onNext, onError or their
        // parameters.
        onNextPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.search.vms.ResultMicroVm$1", "java.util.List", "body", "", "void"), 64);
        onErrorPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.search.vms.ResultMicroVm$1", "com.brasavia.data.net.exception.ApiException", "ex", "", "void"), 79);
    }

    static {
        ajc$preClinit();
    }
}
