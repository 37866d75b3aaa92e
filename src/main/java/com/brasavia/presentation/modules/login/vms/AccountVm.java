/*
 * Drives the add-account form. onSubmit validates the name and sex held in model, sends them with
 * the caller's openid, access token, school id and tag, and maps the reply to its UserBean for
 * AccountVm$1 to handle. loginSuccess stores the user in BaseApplication.sUserBean and as JSON in
 * the AppSP preferences, keeps the session, then notifies the activity and routes to the home
 * screen.
 */
package com.brasavia.presentation.modules.login.vms;

import android.content.SharedPreferences;
import android.databinding.ObservableField;

import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.QQSaveInfoRequest;
import com.brasavia.data.net.vo.response.QQSaveInfoResponse;
import com.brasavia.data.utils.UserBean;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.common.utils.ManageLog;
import com.brasavia.presentation.modules.login.models.AccountModel;
import com.brasavia.presentation.modules.login.views.AddAccountActivity;
import com.brasavia.utils.SharedPreferencesHelper;
import com.brasavia.utils.StringUtils;
import com.google.gson.Gson;
import com.fenbevel.router.RouterManager;

import retrofit2.adapter.rxjava.Result;

/**
 * View model for AddAccountActivity. The form (model) is bound both ways to the name and sex
 * fields; onSubmit reads it.
 */
public class AccountVm extends BaseViewModel<AddAccountActivity> {

    public final ObservableField<AccountModel> model = new ObservableField<>();

    public AccountVm(AddAccountActivity context) {
        super(context);
        // The form starts with an empty AccountModel, so onSubmit has an object to read even
        // before anything is typed.
        model.set(new AccountModel());
    }
    public void onSubmit(String openid,String accessToken,String schoolid,String tag) {
        AccountModel accountModel = model.get();
        // Name is checked before sex, so only the first problem is reported; the request is built
        // only when both checks pass.
        if(StringUtils.isEmpty(accountModel.name)){
            t.mWeakReference.get().showErrorAlert("","姓名不能为空");
        }else if(!StringUtils.isSex(accountModel.sex)){
            t.mWeakReference.get().showErrorAlert("","请输入正确的性别");
        }else{
            // The fourth argument is an empty string; the other arguments come from the form and
            // the caller.
            QQSaveInfoRequest saveInfoRequest = new QQSaveInfoRequest(openid,accessToken,accountModel.name,"",tag,schoolid,accountModel.sex);
            // Only the user object inside the response body's data reaches the subscriber.
            NetWorks.getInstance().qqSaveInfo(saveInfoRequest)
                    .map((Result<QQSaveInfoResponse> qqSaveInfoResponseResult) ->
                            qqSaveInfoResponseResult.response().body().data.user)
                    .subscribe(new AccountVm$1(this, t));
        }
    }

    final void loginSuccess(UserBean userBean) {
        ManageLog.I("AccountVm", "登录成功");
        ManageLog.I("AccountVm", "username" + userBean.user_name);
        ManageLog.I("AccountVm", "realname" + userBean.realname);
        ManageLog.I("AccountVm", "id" + userBean.id);
        ManageLog.I("AccountVm", "email" + userBean.email);
        // The static is set first because the JSON below is built from it.
        BaseApplication.sUserBean = userBean;
        // 保存用户信息
        SharedPreferences sharedPreferences = SharedPreferencesHelper.getPreferences(t.mWeakReference.get(), "AppSP");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("user_info", new Gson().toJson(BaseApplication.sUserBean));
        // commit writes synchronously, so the stored user is on disk before the activity hears of
        // success and navigation starts.
        editor.commit();
        // the token and identity later requests carry, and the session the splash restores
        FragmentLoginVm.keepSession(t.mWeakReference.get(), userBean);
        t.mWeakReference.get().successCallback();
        // Navigation to the home screen comes last, after the session is kept and successCallback
        // has run.
        RouterManager.getService(t.mWeakReference.get()).toMcHomeActivity();
    }
}
