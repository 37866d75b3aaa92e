/*
 * Receives the first page of followed rows for FollowVm and sends both callbacks through
 * VmCallbackAspect. onError and onNext each pack their arguments and a join point into a closure
 * and hand it to vmCallback. The closure's run then calls the matching static body, which does the
 * real work. The static block fills the two StaticPart fields that makeJP reads on each call, and
 * any throwable from the advice is rethrown unchanged.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.vo.response.MyFocusListResponse;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FollowVm$1 extends SubscriberOnView<List<MyFocusListResponse.DataBean.RowsBean>> {
    private static JoinPoint.StaticPart onErrorJoinPoint = null;
    private static JoinPoint.StaticPart onNextJoinPoint = null;

    /**
     * 带了弱引用
     *
     * @param weakReference
     */
    FollowVm$1(FollowVm vm, WeakReferenceHelper weakReference) {
        super(weakReference);
        this.vm = vm;
    }

    /**
     * The owning view model; the static bodies get the subscriber only as a parameter and reach
     * everything else through this field.
     */
    final FollowVm vm;

    @Override
    public void onError(Throwable e) {
        try {
            // The body does not run here directly; it runs only when vmCallback runs the closure.
            VmCallbackAspect.aspectOf().vmCallback(new FollowVm$1$AjcClosure1(new Object[]{this, e, Factory.makeJP(onErrorJoinPoint, this, this, e)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onError_aroundBody0(FollowVm$1 ajc$this, Throwable e, JoinPoint ajc$thisJoinPoint) {
        // Shows the alert, then reports the failure to the object held by mWeakReference; currPage
        // is left at the 1 that getMaterialList set.
        ajc$this.vm.t.showErrorAlert("", "数据加载失败");
        ajc$this.vm.t.mWeakReference.get().getMaterialListErrorCallback();
    }

    @Override
    public void onNext(List<MyFocusListResponse.DataBean.RowsBean> materialModels) {
        try {
            VmCallbackAspect.aspectOf().vmCallback(new FollowVm$1$AjcClosure3(new Object[]{this, materialModels, Factory.makeJP(onNextJoinPoint, this, this, materialModels)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onNext_aroundBody2(FollowVm$1 ajc$this, List materialModels, JoinPoint ajc$thisJoinPoint) {
        // Hands the rows to getMaterialListCallback, the first-page callback, while FollowVm$2
        // uses materialListLoadMoreCallback instead.
        ajc$this.vm.t.mWeakReference.get().getMaterialListCallback(materialModels);
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Builds the StaticPart descriptors once when the class loads, so each onError or onNext
        // call only pairs them with its own arguments in makeJP.
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("FollowVm.java", FollowVm$1.class);
        onErrorJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onError", "com.brasavia.presentation.modules.personal.vms.FollowVm$1", "java.lang.Throwable", "e", "", "void"), 44);
        onNextJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.personal.vms.FollowVm$1", "java.util.List", "materialModels", "", "void"), 50);
    }
}
