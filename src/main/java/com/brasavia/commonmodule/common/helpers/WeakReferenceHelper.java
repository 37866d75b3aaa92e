/*
 * Wraps a view behind a weak reference and implements the same view interface by forwarding each
 * call to it, so a holder of the wrapper does not keep the view alive. Every method first checks
 * the reference and does nothing once the view is gone; the alert methods then return null.
 * showErrorAlert behaves differently while the global token-expired flag is set. In that case it
 * stores a logout flag in preferences, routes to the login screen and finishes the hosting
 * activity instead of showing an alert.
 */
package com.brasavia.commonmodule.common.helpers;

import android.app.Activity;
import android.content.Context;

import com.brasavia.app.AppConfig;
import com.brasavia.commonmodule.base.CommonBaseFragment;
import com.brasavia.commonmodule.base.IBaseView;
import com.brasavia.utils.SharedPreferencesHelper;
import com.tapadoo.alerter.Alerter;
import com.fenbevel.router.RouterManager;

import java.lang.ref.WeakReference;

public class WeakReferenceHelper<T extends IBaseView> implements IBaseView {

    /**
     * Public and cleared by the garbage collector once nothing else holds the view; after that
     * every forwarding call becomes a no-op.
     */
    public WeakReference<T> mWeakReference;
    public WeakReference<Context> mContextWeakReference;

    public WeakReferenceHelper(T baseView, Context context) {
        mWeakReference = new WeakReference<>(baseView);
        mContextWeakReference = new WeakReference<>(context);
    }


    @Override
    public void showProgress(boolean cancelable, String msg) {
        if (mWeakReference.get() != null) {
            mWeakReference.get().showProgress(cancelable, msg);
        }
    }

    @Override
    public void showProgress(String msg) {
        if (mWeakReference.get() != null) {
            mWeakReference.get().showProgress(msg);
        }
    }

    @Override
    public void showProgress() {
        if (mWeakReference.get() != null) {
            mWeakReference.get().showProgress();
        }
    }

    @Override
    public void showProgress(boolean cancelable) {
        if (mWeakReference.get() != null) {
            mWeakReference.get().showProgress(cancelable);
        }
    }

    @Override
    public void hideProgress() {
        if (mWeakReference.get() != null) {
            mWeakReference.get().hideProgress();
        }
    }

    @Override
    public void showToast(int message) {
        if (mWeakReference.get() != null) {
            mWeakReference.get().showToast(message);
        }
    }

    @Override
    public void showToast(String text) {
        if (mWeakReference.get() != null) {
            mWeakReference.get().showToast(text);
        }
    }

    @Override
    public void showLongToast(String text) {
        if (mWeakReference.get() != null) {
            mWeakReference.get().showLongToast(text);
        }
    }

    @Override
    public Alerter showSuccessAlert(String title, String text) {
        if (mWeakReference.get() != null) {
            return mWeakReference.get().showSuccessAlert(title, text);
        }
        // Null whenever the view has been collected, so callers of the alert methods must accept a
        // null Alerter.
        return null;
    }

    @Override
    public Alerter showDefaultAlert(String title, String text) {
        if (mWeakReference.get() != null) {
            return mWeakReference.get().showDefaultAlert(title, text);
        }
        return null;
    }

    @Override
    public Alerter showErrorAlert(String title, String text) {
        if (mWeakReference.get() != null) {
            // While the token is flagged as expired, the requested error alert is never shown; the
            // user is sent to login instead.
            if (AppConfig.isTokenExpired) {
                Activity activity;
                // The view is treated as an Activity if it is one, and otherwise cast to
                // CommonBaseFragment. A fragment with no attached activity ends the method with
                // null and no logout.
                if (mWeakReference.get() instanceof Activity) {
                    activity = (Activity) mWeakReference.get();
                } else {
                    activity = ((CommonBaseFragment) mWeakReference.get()).getActivity();
                    if (activity == null) {
                        return null;
                    }
                }
                // commit() writes synchronously, so the log_out flag is stored before the login
                // screen is requested.
                SharedPreferencesHelper.getPreferences(activity, "AppSP").edit().putBoolean("log_out", true).commit();
                RouterManager.getService(activity).toLoginActivity();
                // Finishing the current activity after routing leaves the login screen in its
                // place.
                activity.finish();
            } else {
                return mWeakReference.get().showErrorAlert(title, text);
            }
        }
        // Also reached after the logout path, so no Alerter is returned in that case either.
        return null;
    }

    @Override
    public void close() {
        if (mWeakReference.get() != null) {
            mWeakReference.get().close();
        }
    }
}
