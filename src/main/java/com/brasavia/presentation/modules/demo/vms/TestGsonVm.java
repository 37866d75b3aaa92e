/*
 * View model for TestGsonActivity that is also that screen's click handler: the two button
 * callbacks forward to getUserModel and getSchoolList, and the activity reference t from
 * BaseViewModel is used to show a toast.
 */
package com.brasavia.presentation.modules.demo.vms;

import android.databinding.ObservableField;

import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.demo.TestGsonActivity;
import com.brasavia.presentation.modules.demo.handler.TestUserEntityHandlers;
import com.brasavia.presentation.modules.demo.models.TestUserModel;

public class TestGsonVm extends BaseViewModel<TestGsonActivity> implements TestUserEntityHandlers {


    /**
     * Observable holder for a bound layout; calling set() on it notifies bound views of the new
     * model.
     */
    public final ObservableField<TestUserModel> userObs = new ObservableField<>();

    public TestGsonVm(TestGsonActivity t) {
        super(t);
    }

    public void getUserModel() {

    }

    public void getSchoolList() {

    }

    @Override
    public void onGetUserEntityBtnClick() {
        t.showToast("按钮被点击了");
        getUserModel();
    }

    @Override
    public void onGetSchoolListBtnClick() {
        getSchoolList();
    }
    public static void main(String[] args){
        System.out.println("test");
    }
}
