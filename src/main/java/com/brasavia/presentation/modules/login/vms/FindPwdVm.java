/*
 * Backs the find-password screen with two forms: mPhoneField for the phone-and-SMS flow (getYzm,
 * checkYzm), and mFindPwdModel for the image-code flow (requestImgCode, requestPhoneCode,
 * phoneResetPwd). Each action checks its form field by field and shows one alert for the first
 * failure. Only when every check passes does it call NetWorks and subscribe a handler to the
 * reply. requestImgCode stores the server's guid in mFindPwdModel, and requestPhoneCode and
 * phoneResetPwd both send that guid back, so an image code must be fetched first. setType stores
 * the type that checkYzm switches on.
 */
package com.brasavia.presentation.modules.login.vms;

import android.databinding.ObservableField;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.MobileSendMessageRequest;
import com.brasavia.data.net.vo.response.ImgCodeResponse;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.common.views.CountDownButton;
import com.brasavia.presentation.modules.login.handlers.IModifyPwdHandlers;
import com.brasavia.presentation.modules.login.handlers.IPhoneAboutHandler;
import com.brasavia.presentation.modules.login.models.FindPwdModel;
import com.brasavia.presentation.modules.login.views.FindPwdActivity;
import com.brasavia.presentation.modules.personal.models.BindPhoneModel;
import com.brasavia.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.adapter.rxjava.Result;

import rx.Subscriber;

/**
 * 找回密码
 */
public class FindPwdVm extends BaseViewModel<FindPwdActivity> implements IPhoneAboutHandler,
        IModifyPwdHandlers {
    /**
     * Form for the phone-and-SMS flow; it is created in the constructor, so getYzm and checkYzm
     * find it before any input.
     */
    public final ObservableField<BindPhoneModel> mPhoneField = new ObservableField<>();
    /**
     * Form for the reset flow; its guid is written by the reply to requestImgCode.
     */
    public final ObservableField<FindPwdModel> mFindPwdModel = new ObservableField<>();
    /**
     * Stays 0 until setType is called; checkYzm adds checks only for 2.
     */
    private int type;

    public FindPwdVm(FindPwdActivity context) {
        super(context);
        BindPhoneModel bindPhoneModel = new BindPhoneModel();
        // Parent is pre-selected, so the identity check in checkYzm passes unless the user clears
        // it.
        bindPhoneModel.parentChecked = true;
        mPhoneField.set(bindPhoneModel);

        FindPwdModel findPwdModel = new FindPwdModel();
        mFindPwdModel.set(findPwdModel);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sends an SMS code for the number in mPhoneField; the CountDownButton is handed to
     * FindPwdVm$1 with the reply and is not touched here.
     */
    @Override
    public void getYzm(CountDownButton countDownButton) {
        BindPhoneModel bindPhoneModel = mPhoneField.get();
        // An empty number gets the default alert and a malformed one gets the error alert; only a
        // valid number triggers the request.
        if(StringUtils.isEmpty(bindPhoneModel.telphone)){
            t.showDefaultAlert("","请输入手机号码");
        }else if(!StringUtils.isTelNumber(bindPhoneModel.telphone)){
            t.showErrorAlert("","手机号码格式错误");
        }else{
            MobileSendMessageRequest mobileSendMessageRequest = new MobileSendMessageRequest(bindPhoneModel.telphone);
            NetWorks.getInstance().mobileSendMessage(mobileSendMessageRequest)
                    .subscribe(new FindPwdVm$1(this, t, countDownButton));
        }

    }

    @Override
    public void checkYzm() {
        BindPhoneModel bindPhoneModel = mPhoneField.get();
        if(StringUtils.isEmpty(bindPhoneModel.telphone)){
            t.showDefaultAlert("","请输入手机号码");
        }else if(!StringUtils.isTelNumber(bindPhoneModel.telphone)){
            t.showErrorAlert("","手机号码格式错误");
        }else if(StringUtils.isEmpty(bindPhoneModel.yam)){
            t.showErrorAlert("","请输入短信验证码");
        }else{
            // With type 2, having neither identity selected shows an alert and returns; other
            // types end here without further steps.
            switch (type) {
                case 2:
                    if (!bindPhoneModel.parentChecked && !bindPhoneModel.studentChecked) {
                        t.showDefaultAlert("", "请选择身份");
                        return;
                    }
                    if (bindPhoneModel.studentChecked) {
                    } else if (bindPhoneModel.parentChecked) {
                    }
                    break;
            }
        }
    }

    public void onStudentChecked(RadioButton studentRadioButton, TextView studentTextView) {
        // Shows studentTextView while the student radio button is checked, and removes it from the
        // layout (GONE) otherwise.
        if (studentRadioButton.isChecked()) {
            studentTextView.setVisibility(View.VISIBLE);
        } else {
            studentTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickNext() {
        // Next starts the reset flow by requesting the SMS code for mFindPwdModel.
        requestPhoneCode();
    }

    public void phoneResetPwd() {
        FindPwdModel findPwdModel = mFindPwdModel.get();
        // Checks run in order: mobile, code, password, confirmation, then whether the two
        // passwords match. For example, password abc123 with confirmation abc124 reaches the last
        // check and shows the mismatch alert.
        if (StringUtils.isEmpty(findPwdModel.mobile)) {
            t.showErrorAlert("", "手机号不能为空");
        }else if(StringUtils.isEmpty(findPwdModel.code)){
            t.showErrorAlert("", "手机验证码不能为空");
        }else if(StringUtils.isEmpty(findPwdModel.password)){
            t.showErrorAlert("", "新密码不能为空");
        }else if(StringUtils.isEmpty(findPwdModel.repassword)){
            t.showErrorAlert("", "请确认密码");
        }else if(!findPwdModel.password.equals(findPwdModel.repassword)){
            t.mWeakReference.get().showErrorAlert("", "两次密码不一致");
        }else{

            Map<String, String> resetPwdRequestParams = new HashMap<>();
            // The map sends type 1, the guid from the last image-code reply, and every form value,
            // including both password copies.
            resetPwdRequestParams.put("type", "1");
            resetPwdRequestParams.put("guid", findPwdModel.guid);
            resetPwdRequestParams.put("mobile", findPwdModel.mobile);
            resetPwdRequestParams.put("code", findPwdModel.code);
            resetPwdRequestParams.put("password", findPwdModel.password);
            resetPwdRequestParams.put("repassword", findPwdModel.repassword);
            NetWorks.getInstance().phoneFindPwd(resetPwdRequestParams)
                    .subscribe(new FindPwdVm$2(this, t, true));
        }
    }

    public void requestPhoneCode() {
        FindPwdModel findPwdModel = mFindPwdModel.get();
        // Validation stops at the first failure: empty mobile, then bad format, then an image code
        // that does not match the one the activity holds.
        if (StringUtils.isEmpty(findPwdModel.mobile)) {
            t.showErrorAlert("", "用户名不能为空");
        }else if(!StringUtils.isTelNumber(findPwdModel.mobile)){
            t.mWeakReference.get().showErrorAlert("", "请输入正确的手机号");
        }else if(!findPwdModel.imgcode.equalsIgnoreCase(t.mWeakReference.get().getImgCode())){
            t.mWeakReference.get().showErrorAlert("", "请输入正确的图形验证码");
        }else{

            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("mobile", findPwdModel.mobile);
            paramsMap.put("guid", findPwdModel.guid);
            // The typed image code travels together with its guid, and from is set to 1.
            paramsMap.put("valideteCode", findPwdModel.imgcode);
            paramsMap.put("from", "1");
            NetWorks.getInstance().requestPhoneCode(paramsMap)
                    .subscribe(new FindPwdVm$3(this, t, true));
        }
    }

    public void requestImgCode() {
        // The request is sent with no parameters; the reply carries a fresh guid and image code.
        Map<String, String> requestParams = new HashMap<>();
        NetWorks.getInstance().requestImgCode(requestParams)
                .subscribe(new Subscriber<Result<ImgCodeResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Result<ImgCodeResponse> imgCodeResponseResult) {
                        FindPwdModel findPwdModel = mFindPwdModel.get();
                        // The guid is stored first so later requests send the one that matches the
                        // new image; the image code then goes to the activity's regenerateImgCode.
                        findPwdModel.guid = imgCodeResponseResult.response().body().data.guid;
                        ((FindPwdActivity) t.mWeakReference.get()).regenerateImgCode(imgCodeResponseResult
                                .response().body().data.imgcode);
                    }
                });
    }
}
