/*
 * Each callback hands a closure holding itself, its argument and a join point to TraceAspect. When
 * the aspect proceeds, the static body runs the SweetDialogSubscriber callback first. Then, if the
 * fragment is still reachable, it passes the whole result map, or the error message, to it.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.aoplibrary.annotations.DebugTrace;
import com.brasavia.aoplibrary.aspect.TraceAspect;
import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.data.net.subscriber.SweetDialogSubscriber;
import com.brasavia.presentation.modules.main.views.HomeFragment;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Subscriber for the home list (HomeVm.homelist). Both callbacks carry @DebugTrace, so their
 * bodies run through TraceAspect.weaveJoinPoint, which times them.
 */
class HomeVm$1 extends SweetDialogSubscriber<Map<String, List<Object>>> {
    /**
     * The static parts for the two callbacks' join points, filled by ajc$preClinit at class load
     * and shared by all instances.
     */
    private static JoinPoint.StaticPart onNextPoint = null;
    private static JoinPoint.StaticPart onErrorPoint = null;

    /**
     * The view model whose weak reference, vm.t, leads to the HomeFragment.
     */
    final HomeVm vm;

    HomeVm$1(HomeVm vm, WeakReferenceHelper weakReferenceHelper) {
        super(weakReferenceHelper);
        this.vm = vm;
    }

    static final void onNext_aroundBody0(HomeVm$1 self, Map<String, List<Object>> resultMap, JoinPoint thisJoinPoint) {
        // The base callback runs first, so it runs even when the fragment is gone.
        self.superOnNext(resultMap);
        // The fragment is held weakly and may be gone when the result arrives, hence the null check.
        HomeFragment fragment = self.vm.t.mWeakReference.get();
        if (fragment != null)
            fragment.homeListCallback(resultMap);
    }

    @DebugTrace
    @Override
    public void onNext(Map<String, List<Object>> resultMap) {
        try {
            // The join point ties onNextPoint to this subscriber and the map; the closure carries
            // all three to onNext_aroundBody0.
            JoinPoint joinPoint = Factory.makeJP(onNextPoint, this, this, resultMap);
            TraceAspect aspect = TraceAspect.aspectOf();
            // The body runs only if weaveJoinPoint proceeds through the closure; otherwise the
            // fragment never receives the list.
            aspect.weaveJoinPoint(new HomeVm$1$AjcClosure1(new Object[]{this, resultMap, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Throwables from the aspect or the body leave unwrapped, including checked ones
            // onNext does not declare.
            throw rethrow(thrown);
        }
    }

    static final void onError_aroundBody2(HomeVm$1 self, ApiException e, JoinPoint thisJoinPoint) {
        // The base error handling runs before the fragment is told.
        self.superOnError(e);
        HomeFragment fragment = self.vm.t.mWeakReference.get();
        // The fragment gets the message text only; if it has been collected, the error stops at
        // the base handler.
        if (fragment != null)
            fragment.homeListErrorCallback(e.getMessage());
    }

    @DebugTrace
    @Override
    protected void onError(ApiException e) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onErrorPoint, this, this, e);
            TraceAspect aspect = TraceAspect.aspectOf();
            aspect.weaveJoinPoint(new HomeVm$1$AjcClosure3(new Object[]{this, e, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The static bodies cannot use super, so they reach the base callbacks through these.
     */
    private void superOnNext(Map<String, List<Object>> resultMap) {
        super.onNext(resultMap);
    }

    private void superOnError(ApiException e) {
        super.onError(e);
    }

    // rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The cast to E is never checked at run time, so the original throwable is thrown as is;
        // the return type only lets callers write throw.
        throw (E) thrown;
    }

    private static void ajc$preClinit() {
        // Registers onNext and onError as method-execution join points, with modifier values 1
        // (public) and 4 (protected) matching their declarations.
        Factory factory = new Factory("HomeVm.java", HomeVm$1.class);
        onNextPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.main.vms.HomeVm$1", "java.util.Map", "resultMap", "", "void"), 84);
        onErrorPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.main.vms.HomeVm$1", "com.brasavia.data.net.exception.ApiException", "e", "", "void"), 91);
    }

    static {
        // Runs when the class loads, so both static parts exist before any callback builds a join
        // point.
        ajc$preClinit();
    }
}
