/*
 * Hosts one MaterialFragment in the fl_material_content container, with MaterialActivityVm bound
 * to the activity_material layout. View setup first reuses a MaterialFragment the fragment manager
 * already holds there, creates one only when none exists, and adds it only when it is not yet
 * attached.
 */
package com.brasavia.presentation.modules.main.views;

import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.databinding.ActivityMaterialBinding;
import com.brasavia.presentation.modules.main.vms.MaterialActivityVm;

public class MaterialActivity extends BaseActivity<MaterialActivityVm, ActivityMaterialBinding> {

    /**
     * Stays null until initView finds or creates the fragment.
     */
    private MaterialFragment materialFragment;

    @Override
    protected void initVms() {
        viewModel = new MaterialActivityVm(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_material;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setMaterialActivityVm(viewModel);
    }

    @Override
    protected void initView() {
        super.initView();
        // Reuses the fragment already held by this activity object or restored by the fragment
        // manager, so only one MaterialFragment instance exists in the container.
        if (materialFragment == null && fragmentManager.findFragmentById(R.id.fl_material_content) instanceof MaterialFragment) {
            materialFragment = (MaterialFragment) fragmentManager.findFragmentById(R.id.fl_material_content);
        }
        if (materialFragment == null) {
            materialFragment = MaterialFragment.newInstance();
        }
        // Adding a fragment that is already added makes the transaction throw, so a restored or
        // existing fragment is left in place.
        if (!materialFragment.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.fl_material_content, materialFragment).commit();
        }
    }
}
