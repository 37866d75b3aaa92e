/*
 * Changes the signed-in account's password. ensure validates the ResetPwdModel bound through
 * mModel, then sends the old and new password together with the user id, username and school id
 * from AppConfig. Those are the values keepSession stores at login, so it must have run first.
 */
package com.brasavia.presentation.modules.login.vms;

import android.databinding.ObservableField;

import com.brasavia.app.AppConfig;
import com.brasavia.data.base.BaseResponse;
import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.SetAccountPwdRequest;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.modules.login.views.ResetPwdActivity;
import com.brasavia.presentation.modules.personal.models.ResetPwdModel;
import com.brasavia.utils.StringUtils;

import retrofit2.adapter.rxjava.Result;

/**
 * @Description: 修改密码
 */
public class ResetPwdVm extends BaseViewModel<ResetPwdActivity> {
    public final ObservableField<ResetPwdModel> mModel = new ObservableField<>();

    public ResetPwdVm(ResetPwdActivity view) {
        super(view);
        mModel.set(new ResetPwdModel());
    }

    /**
     * 确定：检查旧密码、新密码与确认密码，然后修改当前登录账号的密码
     */
    public void ensure() {
        ResetPwdModel model = mModel.get();
        if (StringUtils.isEmpty(model.oldPwd)) {
            t.showErrorAlert("", "旧密码不能为空");
        } else if (StringUtils.isEmpty(model.newPwd)) {
            t.showErrorAlert("", "新密码不能为空");
        } else if (StringUtils.isEmpty(model.rePwd)) {
            t.showErrorAlert("", "请确认密码");
        } else if (!model.newPwd.equals(model.rePwd)) {
            // Only newPwd and rePwd are compared. Nothing here checks the new password against the
            // old one.
            t.showErrorAlert("", "两次密码不一致");
        } else {
            // rePwd is not sent; only the checked newPwd goes to the server, alongside oldPwd.
            SetAccountPwdRequest request = new SetAccountPwdRequest(AppConfig.userid, AppConfig.username,
                    AppConfig.schoolid, model.oldPwd, model.newPwd);
            NetWorks.getInstance().setAccountPwd(request)
                    .subscribe(new SubscriberOnView<Result<BaseResponse>>(t, true) {
                        @Override
                        public void onNext(Result<BaseResponse> result) {
                            t.mWeakReference.get().resetPwdSuccess();
                        }
                    });
        }
    }
}
