/*
 * Contract for screens to show toasts, a progress indicator and Alerter banners, and to close
 * themselves. The three alert methods take a title and a message and return the Alerter they
 * build.
 */
package com.brasavia.commonmodule.base;

import com.tapadoo.alerter.Alerter;

public interface IBaseView {

    void showToast(String message);

    void showToast(int msgid);

    void showLongToast(String message);

    void showProgress(String message);

    void showProgress(boolean bShow, String message);

    void showProgress(boolean bShow);

    void showProgress();

    void hideProgress();

    void close();

    Alerter showDefaultAlert(String title, String message);

    Alerter showErrorAlert(String title, String message);

    Alerter showSuccessAlert(String title, String message);

}
