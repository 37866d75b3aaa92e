/*
 * Receives the first page of the cloud material list requested by MaterialVm.getMaterialList and
 * hands it to the fragment as the full list.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.db.models.MaterialModel;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallback;

import java.util.List;

class MaterialListSubscriber extends SubscriberOnView<List<MaterialModel>> {
    final MaterialVm vm;

    MaterialListSubscriber(MaterialVm vm, WeakReferenceHelper weakReferenceHelper) {
        super(weakReferenceHelper);
        this.vm = vm;
    }

    @VmCallback
    @Override
    public void onError(Throwable e) {
        // On failure the fragment is told, and the view model falls back to the locally stored
        // materials.
        vm.t.mWeakReference.get().getMaterialListErrorCallback();
        // After this fallback the view model's type is 1, so later rename and delete calls take
        // the database path instead of the network one.
        vm.loadMaterFromDb();
    }

    @VmCallback
    @Override
    public void onNext(List<MaterialModel> materialModels) {
        vm.t.mWeakReference.get().getMaterialListCallback(materialModels);
    }
}
