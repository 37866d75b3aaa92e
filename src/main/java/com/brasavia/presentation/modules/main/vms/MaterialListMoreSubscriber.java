/*
 * Delivers one extra page of the cloud material list, loaded by MaterialVm.materialListMore, to
 * the fragment behind the view model's weak reference, which appends it to what it already shows.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.db.models.MaterialModel;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallback;

import java.util.List;

class MaterialListMoreSubscriber extends SubscriberOnView<List<MaterialModel>> {
    final MaterialVm vm;

    MaterialListMoreSubscriber(MaterialVm vm, WeakReferenceHelper weakReferenceHelper) {
        super(weakReferenceHelper);
        this.vm = vm;
    }

    @VmCallback
    @Override
    public void onError(Throwable e) {
        vm.t.showErrorAlert("", "数据加载失败");
        // materialListMore raised currPage before sending the request, so stepping it back after a
        // failure makes the next load-more ask for the same page again.
        vm.currPage--;
        vm.t.mWeakReference.get().getMaterialListErrorCallback();
    }

    @VmCallback
    @Override
    public void onNext(List<MaterialModel> materialModels) {
        vm.t.mWeakReference.get().materialListLoadMoreCallback(materialModels);
    }
}
