/*
 * Validates the permission form bound to model and submits it for the user in
 * BaseApplication.sUserBean. onSubmit checks the name, ID card number, email and phone in that
 * order. It shows an alert for the first failure and stops there. Only when every check passes
 * does it build a PemissionRequest and subscribe PemissionVm$1 to the call.
 */
package com.brasavia.presentation.modules.personal.vms;

import android.databinding.ObservableField;

import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.PemissionRequest;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.personal.models.PemissionModel;
import com.brasavia.presentation.modules.personal.views.LiveroomPemissionActivity;
import com.brasavia.utils.StringUtils;

public class PemissionVm extends BaseViewModel<LiveroomPemissionActivity> {
    public final ObservableField<PemissionModel> model = new ObservableField<>();

    public PemissionVm(LiveroomPemissionActivity liveroomPemissionActivity) {
        super(liveroomPemissionActivity);
        // Seeding an empty model keeps model.get() non-null in onSubmit unless something replaces
        // it.
        model.set(new PemissionModel());
    }

    public void onSubmit() {
        PemissionModel pemissionModel = model.get();

        if(StringUtils.isEmpty(pemissionModel.name)){
            t.mWeakReference.get().showErrorAlert("","姓名不能为空");
        }else if(StringUtils.isEmpty(pemissionModel.cardId)){
            t.mWeakReference.get().showErrorAlert("","身份证号不能为空");
        }else if(!StringUtils.isEmail(pemissionModel.email)){
            t.mWeakReference.get().showErrorAlert("","请输入正确的邮箱格式");
        }else if(!StringUtils.isTelNumber(pemissionModel.phone)){
            t.mWeakReference.get().showErrorAlert("","请输入正确的手机号");
        }else{
            // The qq and wx fields are sent as entered, because no check above covers them.
            PemissionRequest request = new PemissionRequest(
                    BaseApplication.sUserBean.id,
                    pemissionModel.name,
                    pemissionModel.email,
                    pemissionModel.phone,
                    pemissionModel.qq,
                    pemissionModel.wx,
                    pemissionModel.cardId);

        NetWorks.getInstance().pemission(request).subscribe(new PemissionVm$1(this, t));
        }

    }
}
