/*
 * Hosts the upload screen: it builds its view model and binding, then shows a file fragment in the
 * content container. If the fragment manager has already restored one, that fragment is reused and
 * stored in the list instead of adding another. currentFragment always refers to slot 0 of the
 * list.
 */
package com.brasavia.presentation.modules.main.views.views;

import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.databinding.ActivityUploadMaterialBinding;
import com.brasavia.presentation.modules.main.views.vms.UploadMaterialVm;
import com.brasavia.presentation.modules.uploadfile.views.FileFragment;

import java.util.ArrayList;
import java.util.List;

public class UploadMaterialActivity extends BaseActivity<UploadMaterialVm, ActivityUploadMaterialBinding> {
    private BaseFragment currentFragment;
    /**
     * Holds the fragments this screen can show; only index 0 is filled, with the file fragment.
     */
    private List<BaseFragment> mBaseFragments;


    @Override
    protected void initVms() {
        viewModel = new UploadMaterialVm(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_upload_material;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
    }

    @Override
    protected void initView() {
        super.initView();
        // The list is built only while null, so a later initView call keeps the existing entries.
        if (mBaseFragments == null) {

            mBaseFragments = new ArrayList<>();
            mBaseFragments.add(FileFragment.newInstance());
        }
        currentFragment = mBaseFragments.get(0);
        if (fragmentManager.findFragmentById(R.id.fl_content) instanceof BaseFragment) {
            // After recreation the fragment manager has already restored the fragment; reuse it.
            currentFragment = (BaseFragment) fragmentManager.findFragmentById(R.id.fl_content);
            // Slot 0 is overwritten so the list and currentFragment both point at the live,
            // restored fragment rather than the unused fresh instance.
            mBaseFragments.set(0, currentFragment);
        } else {
            // A plain commit throws if it runs after state has been saved, unlike the
            // commitAllowingStateLoss used on the material list screen.
            fragmentManager.beginTransaction().add(R.id.fl_content, currentFragment).commit();
        }

        bindEvent();
    }

    private void bindEvent() {

    }

    @Override
    protected void onDestroy() {
        // Any visible progress indicator is dismissed before the base class runs its own teardown.
        hideProgress();
        super.onDestroy();
    }
}
