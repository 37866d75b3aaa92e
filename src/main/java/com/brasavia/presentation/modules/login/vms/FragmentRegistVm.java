/*
 * Runs phone registration in three steps over one RegistModel held in an ObservableField.
 * requestImgCode stores a guid and hands the image code to the fragment. requestVerifyCode checks
 * the phone and the typed image code before asking for an SMS code with that guid. onClickRegist
 * checks every field before registering. Within this class the guid is set only by requestImgCode,
 * so that call must come before requestVerifyCode for the SMS request to carry a guid.
 */
package com.brasavia.presentation.modules.login.vms;

import android.databinding.ObservableField;

import com.brasavia.data.base.BaseResponse;
import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.data.net.vo.response.ImgCodeResponse;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.modules.login.handlers.IRegistHandlers;
import com.brasavia.presentation.modules.login.models.RegistModel;
import com.brasavia.presentation.modules.login.views.RegistFragment;
import com.brasavia.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.adapter.rxjava.Result;

/**
 * @Description: 手机号注册（图形验证码、短信验证码、密码）
 */
public class FragmentRegistVm extends BaseViewModel<RegistFragment> implements IRegistHandlers {
    public final ObservableField<RegistModel> model = new ObservableField<>();

    public FragmentRegistVm(RegistFragment view) {
        super(view);
        // Set here before any method runs, so the methods read model.get() without a null check.
        model.set(new RegistModel());
    }

    /**
     * 获取图形验证码，guid 随短信验证码请求一起发送
     */
    public void requestImgCode() {
        // The image-code request carries an empty parameter map.
        Map<String, String> requestParams = new HashMap<>();
        NetWorks.getInstance().requestImgCode(requestParams)
                .subscribe(new SubscriberOnView<Result<ImgCodeResponse>>(t) {
                    @Override
                    public void onNext(Result<ImgCodeResponse> result) {
                        ImgCodeResponse.DataBean data = result.response().body().data;
                        model.get().guid = data.guid;
                        // The guid is stored before the new image is shown, so the next
                        // requestVerifyCode sends the guid of the image on screen. Each refresh
                        // replaces it.
                        t.mWeakReference.get().regenerateImgCode(data.imgcode);
                    }
                });
    }

    /**
     * 获取短信验证码：手机号与图形验证码正确时发送
     */
    public void requestVerifyCode() {
        RegistModel registModel = model.get();
        if (StringUtils.isEmpty(registModel.phone)) {
            t.showErrorAlert("", "手机号不能为空");
        } else if (!StringUtils.isTelNumber(registModel.phone)) {
            t.showErrorAlert("", "请输入正确的手机号");
        } else if (registModel.imgcode == null
                || !registModel.imgcode.equalsIgnoreCase(t.mWeakReference.get().getImgCode())) {
            // Reached when the typed image code is null or differs from the fragment's
            // getImgCode(), ignoring case. For example, "ab3K" still matches "AB3k".
            t.showErrorAlert("", "请输入正确的图形验证码");
        } else {
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("mobile", registModel.phone);
            paramsMap.put("guid", registModel.guid);
            paramsMap.put("valideteCode", registModel.imgcode);
            NetWorks.getInstance().requestPhoneCode(paramsMap)
                    .subscribe(new SubscriberOnView<Result<BaseResponse>>(t, true) {
                        @Override
                        public void onNext(Result<BaseResponse> result) {
                            t.mWeakReference.get().verifyCodeSuccessCallback();
                        }

                        @Override
                        protected void onError(ApiException e) {
                            t.showErrorAlert("", e.getMessage());
                            // failCallBack runs only for an ApiException and only after the alert
                            // is shown.
                            t.mWeakReference.get().failCallBack();
                        }
                    });
        }
    }

    /**
     * 注册：成功后回到登录
     */
    @Override
    public void onClickRegist() {
        RegistModel registModel = model.get();
        if (StringUtils.isEmpty(registModel.phone)) {
            t.showErrorAlert("", "手机号不能为空");
        } else if (!StringUtils.isTelNumber(registModel.phone)) {
            t.showErrorAlert("", "请输入正确的手机号");
        } else if (StringUtils.isEmpty(registModel.verifyCode)) {
            t.showErrorAlert("", "短信验证码不能为空");
        } else if (StringUtils.isEmpty(registModel.password)) {
            t.showErrorAlert("", "密码不能为空");
        } else if (StringUtils.isEmpty(registModel.rePassword)) {
            t.showErrorAlert("", "请确认密码");
        } else if (!registModel.password.equals(registModel.rePassword)) {
            // Passwords are compared exactly, case and spaces included, since nothing here trims
            // them. As with the other checks, only the first failing rule is reported per tap.
            t.showErrorAlert("", "两次密码不一致");
        } else {
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("mobile", registModel.phone);
            paramsMap.put("code", registModel.verifyCode);
            paramsMap.put("password", registModel.password);
            paramsMap.put("repassword", registModel.rePassword);
            // Both password and repassword go to the server, though they were already found equal.
            NetWorks.getInstance().registerPhone(paramsMap)
                    .subscribe(new SubscriberOnView<Result<BaseResponse>>(t, true) {
                        @Override
                        public void onNext(Result<BaseResponse> result) {
                            t.mWeakReference.get().registerCallback();
                        }
                    });
        }
    }
}
