/*
 * Fetches workroom details for the signed-in user and passes them to PersonalSettingVm$1. workroom
 * checks the stored user type first, then stores a request in mWorkroomRequest, which getWorkroom
 * reads, so getWorkroom depends on workroom having set that field.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.WorkroomRequest;
import com.brasavia.data.net.vo.response.WorkroomResponse;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.main.views.PersonalSettingFragment;
import com.brasavia.utils.SharedPreferencesHelper;

import rx.Observable;

public class PersonalSettingVm extends BaseViewModel<PersonalSettingFragment> {

    private WorkroomRequest mWorkroomRequest;

    public PersonalSettingVm(PersonalSettingFragment personalFragment) {
        super(personalFragment);
    }

    /**
     * The user_type preference in the "AppSP" file defaults to 0 when it is missing, so such users
     * send no request.
     */
    public void workroom() {
        // 仅 user_type 为 1 的用户请求工作室信息
        if (SharedPreferencesHelper.getPreferences(t.mWeakReference.get().getBaseActivity(), "AppSP")
                .getInt("user_type", 0) == 1) {
            mWorkroomRequest = new WorkroomRequest(BaseApplication.sUserBean.id);
            getWorkroom().subscribe(new PersonalSettingVm$1(this, t));
        }
    }

    private Observable<WorkroomResponse.DataBean> getWorkroom() {
        return NetWorks.getInstance().workroom(mWorkroomRequest).flatMap(workroomResponseResult -> {
            // Unwraps the retrofit Result to the response body's data bean and emits it as a
            // single item.
            WorkroomResponse.DataBean dataBean = workroomResponseResult.response().body().data;
            return Observable.just(dataBean);
        });
    }
}
