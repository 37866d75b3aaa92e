/*
 * Home screen: gives BaseActivity<MainVm, ActivityMainBinding> a new MainVm, the activity_main
 * layout and the binding setup, and serves as the layout's MainHandler so click bindings lead to
 * the login and Gson demo screens. The back key keeps the app alive in the background instead of
 * closing this screen.
 */
package com.brasavia.presentation.modules.main.views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.databinding.ActivityMainBinding;
import com.brasavia.presentation.modules.demo.TestGsonActivity;
import com.brasavia.presentation.modules.login.views.LoginActivity;
import com.brasavia.presentation.modules.main.handlers.MainHandler;
import com.brasavia.presentation.modules.main.vms.MainVm;

/**
 * 主页
 */
public class MainActivity extends BaseActivity<MainVm, ActivityMainBinding> implements MainHandler {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initVms() {
        viewModel = new MainVm(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setMainVm(viewModel);
        // Setting this activity as the handlers variable lets click expressions in the layout call
        // the MainHandler methods below.
        viewDatabinding.setHandlers(this);
    }

    @Override
    protected void initView() {
        // The url string resource is parsed as HTML so its anchor markup turns into clickable
        // spans.
        viewDatabinding.linkTv.setText(Html.fromHtml(getResources().getString(R.string.url)));
        // Without LinkMovementMethod the parsed links would show as styled text but would not
        // respond to taps.
        viewDatabinding.linkTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void gotoLogin(View view) {
        toActivity(LoginActivity.class);
    }

    @Override
    public void gotoChat(View view) {
    }

    @Override
    public void gotoTestUser(View view) {
        toActivity(TestGsonActivity.class);
    }

    @Override
    public void gotoMcPlay(View view) {
    }

    // Send the task to the background instead of finishing the activity
    @Override
    public void onBackPressed() {
        // Passing true moves the whole task back even when this activity is not the task's root.
        moveTaskToBack(true);
    }
}
