/*
 * Receives the first page of a chapter's resource list requested by MaterialVm.getResourceList and
 * hands it to the fragment as the full list.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.db.models.MaterialModel;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallback;

import java.util.List;

class ResourceListSubscriber extends SubscriberOnView<List<MaterialModel>> {
    final MaterialVm vm;

    ResourceListSubscriber(MaterialVm vm, WeakReferenceHelper weakReferenceHelper) {
        super(weakReferenceHelper);
        this.vm = vm;
    }

    @VmCallback
    @Override
    public void onError(Throwable e) {
        // A failure shows an alert and tells the fragment. Unlike the cloud material list, there
        // is no database fallback, and currPage stays at 1.
        vm.t.showErrorAlert("", "数据加载失败");
        vm.t.mWeakReference.get().getMaterialListErrorCallback();
    }

    @VmCallback
    @Override
    public void onNext(List<MaterialModel> materialModels) {
        vm.t.mWeakReference.get().getMaterialListCallback(materialModels);
    }
}
