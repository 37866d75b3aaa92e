/*
 * Receives each further page of followed rows for FollowVm and sends both callbacks through
 * VmCallbackAspect. onError and onNext pack their arguments and a join point into a closure for
 * vmCallback, whose run calls the matching static body. On failure the body also undoes the page
 * step that materialListMore made. The static block sets the StaticPart fields that makeJP needs,
 * and throwables from the advice are rethrown unchanged.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.vo.response.MyFocusListResponse;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FollowVm$2 extends SubscriberOnView<List<MyFocusListResponse.DataBean.RowsBean>> {
    private static JoinPoint.StaticPart onErrorJoinPoint = null;
    private static JoinPoint.StaticPart onNextJoinPoint = null;

    /**
     * 带了弱引用
     *
     * @param weakReference
     */
    FollowVm$2(FollowVm vm, WeakReferenceHelper weakReference) {
        super(weakReference);
        this.vm = vm;
    }

    /**
     * The owning view model; the static bodies read and change its currPage through this field.
     */
    final FollowVm vm;

    @Override
    public void onError(Throwable e) {
        try {
            // The body does not run here directly; it runs only when vmCallback runs the closure.
            VmCallbackAspect.aspectOf().vmCallback(new FollowVm$2$AjcClosure1(new Object[]{this, e, Factory.makeJP(onErrorJoinPoint, this, this, e)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onError_aroundBody0(FollowVm$2 ajc$this, Throwable e, JoinPoint ajc$thisJoinPoint) {
        ajc$this.vm.t.showErrorAlert("", "数据加载失败");
        // Rolls back the page step: if materialListMore raised currPage from 2 to 3 and the call
        // fails, this sets it back to 2, so the next load-more asks for page 3 again.
        ajc$this.vm.currPage--;
        ajc$this.vm.t.mWeakReference.get().getMaterialListErrorCallback();
    }

    @Override
    public void onNext(List<MyFocusListResponse.DataBean.RowsBean> materialModels) {
        try {
            VmCallbackAspect.aspectOf().vmCallback(new FollowVm$2$AjcClosure3(new Object[]{this, materialModels, Factory.makeJP(onNextJoinPoint, this, this, materialModels)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onNext_aroundBody2(FollowVm$2 ajc$this, List materialModels, JoinPoint ajc$thisJoinPoint) {
        // Passes the rows to materialListLoadMoreCallback, which takes a further page, while
        // FollowVm$1 uses getMaterialListCallback for the first page.
        ajc$this.vm.t.mWeakReference.get().materialListLoadMoreCallback(materialModels);
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Builds the StaticPart descriptors once when the class loads, so each call only pairs
        // them with its own arguments in makeJP.
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("FollowVm.java", FollowVm$2.class);
        onErrorJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onError", "com.brasavia.presentation.modules.personal.vms.FollowVm$2", "java.lang.Throwable", "e", "", "void"), 69);
        onNextJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.personal.vms.FollowVm$2", "java.util.List", "materialModels", "", "void"), 76);
    }
}
