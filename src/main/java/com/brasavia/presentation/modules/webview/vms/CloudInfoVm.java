/*
 * View model for MicroCloudInfoActivity that adds nothing to BaseViewModel beyond passing the
 * activity to its constructor.
 */
package com.brasavia.presentation.modules.webview.vms;

import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.webview.views.MicroCloudInfoActivity;

public class CloudInfoVm extends BaseViewModel<MicroCloudInfoActivity> {

	public CloudInfoVm(MicroCloudInfoActivity activity) {
		super(activity);
	}
}
