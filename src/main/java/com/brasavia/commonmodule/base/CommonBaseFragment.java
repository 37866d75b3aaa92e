/*
 * Gives fragments the same IBaseView calls as CommonBaseActivity by forwarding each one to the
 * hosting activity. The fragment is registered on RxBus from onCreate until onDestroy. Every
 * forward first checks that the fragment has a host. While detached, the toast and progress calls
 * do nothing and the alert calls return null.
 */
package com.brasavia.commonmodule.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.hwangjr.rxbus.RxBus;
import com.tapadoo.alerter.Alerter;

/**
 * Fragment 基类（也可作为对话框显示）：在 onCreate/onDestroy 之间登记在 RxBus 上，
 * 提示与进度交给所在的 Activity。
 */
public abstract class CommonBaseFragment extends DialogFragment implements IBaseFragment, IBaseView {

    /**
     * 所在的 Activity，onCreate 时赋值
     */
    protected CommonBaseActivity mActivity;

    public CommonBaseActivity getBaseActivity() {
        // Returns null before attachment or after detachment; a host that is not a
        // CommonBaseActivity makes the cast throw ClassCastException.
        return (CommonBaseActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows super.onCreate and unregistration comes before super.onDestroy, so
        // subscribers get events only while the fragment is created.
        RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showToast(String message) {
        if (getBaseActivity() != null) {
            getBaseActivity().showToast(message);
        }
    }

    @Override
    public void showToast(int msgid) {
        if (getBaseActivity() != null) {
            getBaseActivity().showToast(msgid);
        }
    }

    @Override
    public void showLongToast(String message) {
        if (getBaseActivity() != null) {
            getBaseActivity().showLongToast(message);
        }
    }

    @Override
    public void showProgress(String message) {
        if (getBaseActivity() != null) {
            getBaseActivity().showProgress(message);
        }
    }

    @Override
    public void showProgress(boolean cancelable, String message) {
        if (getBaseActivity() != null) {
            getBaseActivity().showProgress(cancelable, message);
        }
    }

    @Override
    public void showProgress(boolean cancelable) {
        if (getBaseActivity() != null) {
            getBaseActivity().showProgress(cancelable);
        }
    }

    @Override
    public void showProgress() {
        if (getBaseActivity() != null) {
            getBaseActivity().showProgress();
        }
    }

    @Override
    public void hideProgress() {
        // The activity holds a single progress dialog, so this also closes one shown by the
        // activity itself or by another fragment.
        if (getBaseActivity() != null) {
            getBaseActivity().hideProgress();
        }
    }

    @Override
    public Alerter showDefaultAlert(String title, String message) {
        // Null tells the caller that nothing was shown, so the result must be checked before use.
        return getBaseActivity() == null ? null : getBaseActivity().showDefaultAlert(title, message);
    }

    @Override
    public Alerter showErrorAlert(String title, String message) {
        return getBaseActivity() == null ? null : getBaseActivity().showErrorAlert(title, message);
    }

    @Override
    public Alerter showSuccessAlert(String title, String message) {
        return getBaseActivity() == null ? null : getBaseActivity().showSuccessAlert(title, message);
    }
}
