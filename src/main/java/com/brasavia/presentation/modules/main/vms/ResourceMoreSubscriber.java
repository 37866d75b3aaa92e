/*
 * Delivers one extra page of a chapter's resource list, loaded by MaterialVm.resourceListMore, to
 * the fragment, which appends it to the resources already shown.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.db.models.MaterialModel;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallback;

import java.util.List;

class ResourceMoreSubscriber extends SubscriberOnView<List<MaterialModel>> {
    final MaterialVm vm;

    ResourceMoreSubscriber(MaterialVm vm, WeakReferenceHelper weakReferenceHelper) {
        super(weakReferenceHelper);
        this.vm = vm;
    }

    @VmCallback
    @Override
    public void onError(Throwable e) {
        vm.t.showErrorAlert("", "数据加载失败");
        // resourceListMore raised currPage before sending the request, so undoing that here makes
        // the next load-more ask for the same page again.
        vm.currPage--;
        vm.t.mWeakReference.get().getMaterialListErrorCallback();
    }

    @VmCallback
    @Override
    public void onNext(List<MaterialModel> materialModels) {
        vm.t.mWeakReference.get().materialListLoadMoreCallback(materialModels);
    }

}
