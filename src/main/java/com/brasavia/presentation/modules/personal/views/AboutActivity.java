/*
 * About screen whose BaseActivity hooks create AboutVm, use activity_about as the layout and bind
 * this activity as the about handler; initView then shows the app version name from TDevice.
 */
package com.brasavia.presentation.modules.personal.views;

import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.databinding.ActivityAboutBinding;
import com.brasavia.presentation.modules.personal.handles.AboutHandler;
import com.brasavia.presentation.modules.personal.vms.AboutVm;
import com.brasavia.utils.TDevice;

public class AboutActivity extends BaseActivity<AboutVm, ActivityAboutBinding> implements AboutHandler {

    @Override
    protected void initVms() {
        viewModel = new AboutVm(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setAboutHandle(this);
    }

    @Override
    protected void initView() {
        // The base initView runs before the version label is set.
        super.initView();
        viewDatabinding.tvVersion.setText("当前版本号：v " + TDevice.getVersionName());
    }
}
