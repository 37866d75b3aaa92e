package com.brasavia.presentation.modules.uploadfile.views;

import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.databinding.FragmentPictureBinding;
import com.brasavia.presentation.modules.uploadfile.vms.PictureVm;

/**
 * 本地图片课件: the page of PictureVm (layout fragment_picture). Its layout shows nothing yet and
 * no screen adds it; it only ties the view model to its layout.
 */
public class PictureFragment extends BaseFragment<PictureVm, FragmentPictureBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_picture;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initVms() {
        viewModel = new PictureVm(this);
    }

    @Override
    public void setViewModel2Binding() {
    }

    @Override
    public void initView() {
    }
}
