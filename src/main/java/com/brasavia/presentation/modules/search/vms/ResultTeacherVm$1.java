/*
 * Delivers the first page of a teacher search to ResultTeacherFragment. onNext and onError each
 * give VmCallbackAspect.vmCallback a closure holding the subscriber, the argument and a JoinPoint
 * made from the statics filled in the static block. On success the list goes to
 * teacherListCallBack unchanged, null included. On failure the base SubscriberOnView.onError runs
 * first through superOnError, and then teacherListErrorCallback receives the exception's message.
 */
package com.brasavia.presentation.modules.search.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.main.models.TeacherBean;
import com.brasavia.presentation.modules.search.views.ResultTeacherFragment;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Subscriber for the first page of a teacher search (getTeacherList). A failure shows the error alert
 * (SubscriberOnView's); callbacks run through VmCallbackAspect.
 */
class ResultTeacherVm$1 extends SubscriberOnView<List<TeacherBean>> {
    /**
     * Static join point parts for the two callbacks, set once by ajc$preClinit at class load.
     */
    private static JoinPoint.StaticPart onNextPoint = null;
    private static JoinPoint.StaticPart onErrorPoint = null;

    /**
     * Owning view model; the static bodies reach the fragment only through it.
     */
    final ResultTeacherVm vm;

    ResultTeacherVm$1(ResultTeacherVm vm, WeakReferenceHelper weakReferenceHelper) {
        super(weakReferenceHelper);
        this.vm = vm;
    }

    static final void onNext_aroundBody0(ResultTeacherVm$1 self, List<TeacherBean> body, JoinPoint thisJoinPoint) {
        // The cast ties this subscriber to a view model whose view is ResultTeacherFragment.
        ResultTeacherFragment view = (ResultTeacherFragment) self.vm.t.mWeakReference.get();
        // An empty first page leaves the list empty, which shows the empty view.
        view.teacherListCallBack(body);
    }

    @Override
    public void onNext(List<TeacherBean> body) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onNextPoint, this, this, body);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            aspect.vmCallback(new ResultTeacherVm$1$AjcClosure1(new Object[]{this, body, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onError_aroundBody2(ResultTeacherVm$1 self, ApiException ex, JoinPoint thisJoinPoint) {
        ResultTeacherFragment view = (ResultTeacherFragment) self.vm.t.mWeakReference.get();
        // The base onError runs before teacherListErrorCallback, so one failure gets the shared
        // handling and then the fragment's own error state, in that order.
        self.superOnError(ex);
        view.teacherListErrorCallback(ex.getMessage());
    }

    @Override
    protected void onError(ApiException ex) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onErrorPoint, this, this, ex);
            VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
            aspect.vmCallback(new ResultTeacherVm$1$AjcClosure3(new Object[]{this, ex, joinPoint}).linkClosureAndJoinPoint(69648));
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
        // The unchecked cast lets a checked Throwable leave without a throws clause. The
        // RuntimeException return type lets callers write throw rethrow(...), so the catch block
        // ends there.
        throw (E) thrown;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ResultTeacherVm.java", ResultTeacherVm$1.class);
        // The signature strings name this class, the callbacks and their parameter types and
        // names. They have to change with any rename of onNext, onError or their parameters.
        onNextPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.search.vms.ResultTeacherVm$1", "java.util.List", "body", "", "void"), 64);
        onErrorPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.search.vms.ResultTeacherVm$1", "com.brasavia.data.net.exception.ApiException", "ex", "", "void"), 79);
    }

    static {
        ajc$preClinit();
    }
}
