/*
 * Main activity view model whose onClickLoadData listener opens the user activity through
 * RouterManager. The public method does not build the listener itself: it creates a join point,
 * wraps itself and that point in MainVm$AjcClosure1, and lets TraceAspect's weaveJoinPoint run
 * onClickLoadData_aroundBody0 and return the result.
 */
package com.brasavia.presentation.modules.main.vms;

import android.view.View;

import com.brasavia.aoplibrary.annotations.DebugTrace;
import com.brasavia.aoplibrary.aspect.TraceAspect;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.main.views.MainActivity;
import com.brasavia.utils.LogLevel;
import com.fenbevel.router.RouterManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 类描述：主页面ViewModel
 */
public class MainVm extends BaseViewModel<MainActivity> {

    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        // ajc$tjp_0 has to be ready before any onClickLoadData call, because makeJP reads it.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MainVm.java", MainVm.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClickLoadData", "com.brasavia.presentation.modules.main.vms.MainVm", "", "",
                        "", "android.view.View$OnClickListener"), 25);
    }

    public MainVm(MainActivity mainActivity) {
        super(mainActivity);
    }

    static final View.OnClickListener onClickLoadData_aroundBody0(final MainVm ajc$this, JoinPoint point) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click looks up the referent of mWeakReference through the inherited t and
                // asks the router service for the user activity.
                RouterManager.getService(ajc$this.t.mWeakReference.get()).toUserActivity();
            }
        };
    }

    @DebugTrace(lever = LogLevel.ERROR)
    public View.OnClickListener onClickLoadData() {
        // 经 TraceAspect 环绕执行
        try {
            // The view model is passed as both this and target, and the method takes no arguments.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            TraceAspect aspect = TraceAspect.aspectOf();
            Object[] os = {this, point};
            // The state array order {this, point} must match the casts in MainVm$AjcClosure1, and
            // the advice result is cast back to a listener.
            return (View.OnClickListener) aspect.weaveJoinPoint(new MainVm$AjcClosure1(os)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
