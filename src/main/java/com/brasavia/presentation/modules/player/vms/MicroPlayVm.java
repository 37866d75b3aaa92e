/*
 * Holds a recorder model for MicroPlayActivity in an observable field, so views bound to this view
 * model react when the model is replaced.
 */
package com.brasavia.presentation.modules.player.vms;

import android.databinding.ObservableField;

import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.player.views.MicroPlayActivity;
import com.brasavia.presentation.modules.recorder.models.RecorderMainModel;

public class MicroPlayVm extends BaseViewModel<MicroPlayActivity> {

    public final ObservableField<RecorderMainModel> mModel = new ObservableField<>();
    public MicroPlayVm(MicroPlayActivity view) {
        super(view);
        // Sets a fresh model at construction, so the field is already filled when the view first
        // binds.
        mModel.set(new RecorderMainModel());
    }

}
