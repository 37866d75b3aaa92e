/*
 * Feedback screen view model. It exposes the entered text and a device and version label as
 * bindable fields. submit sends non-empty text, with the SDK level and app version, to the
 * feedback endpoint and hands the response to FeedbackVm$1.
 */
package com.brasavia.presentation.modules.personal.vms;

import android.databinding.ObservableField;

import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.AddIdeaRequest;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.personal.views.FeedbackActivity;
import com.brasavia.utils.StringUtils;
import com.brasavia.utils.TDevice;

/**
 * 用户反馈
 *
 */
public class FeedbackVm extends BaseViewModel<FeedbackActivity> {

    public final ObservableField<String> content = new ObservableField<>();

    public final ObservableField<String> versionName = new ObservableField<>();

    public FeedbackVm(FeedbackActivity baseActivity) {
        super(baseActivity);
        // Filled once at construction from TDevice, so the label shows the running app's version.
        versionName.set("设备：android系统 \n客户端版本：v " + TDevice.getVersionName());
    }

    public void submit() {
        String ct = content.get();

        // Input that StringUtils.isEmpty rejects shows an alert and returns before any request is
        // built.
        if (StringUtils.isEmpty(ct)) {
            t.showDefaultAlert("", "请输入内容");
            return;
        }

        // The SDK level is turned into a string by concatenation, and the version name is sent
        // alongside the text.
        AddIdeaRequest request = new AddIdeaRequest(ct, TDevice.getSDK() + "", TDevice.getVersionName());

        NetWorks.getInstance().addIdea(request).subscribe(new FeedbackVm$1(this, t));
    }
}
