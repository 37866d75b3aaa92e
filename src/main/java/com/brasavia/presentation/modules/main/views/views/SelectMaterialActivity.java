/*
 * Hosts a material list screen: it creates its view model, binds it to the layout and puts one
 * list fragment into the content container, which is reused when a fragment is already present.
 */
package com.brasavia.presentation.modules.main.views.views;

import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.databinding.ActivitySelectMaterialBinding;
import com.brasavia.presentation.modules.main.views.MaterialListFragment;
import com.brasavia.presentation.modules.main.views.vms.SelectMaterialVm;

public class SelectMaterialActivity extends BaseActivity<SelectMaterialVm, ActivitySelectMaterialBinding> {
    @Override
    protected void initVms() {
        viewModel = new SelectMaterialVm(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Adding only when the container is empty keeps a fragment restored after recreation from
        // being stacked under a second copy; commitAllowingStateLoss lets the add proceed even
        // after state was saved, at the risk of the add being lost.
        if (fragmentManager.findFragmentById(R.id.fl_content) == null) {
            fragmentManager.beginTransaction().add(R.id.fl_content, MaterialListFragment.newInstance(1))
                    .commitAllowingStateLoss();
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_material;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
    }
}
