package com.brasavia.commonmodule.base;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.brasavia.commonmodule.R;
import com.tapadoo.alerter.Alerter;

/**
 * Activity 基类：提示（Toast、顶部 Alerter）、进度对话框与关闭页面。
 * RxBus 注册、活动栈由 AppManager 在生命周期回调里完成。
 */
public abstract class CommonBaseActivity extends AppCompatActivity implements IBaseView {

    /**
     * The progress dialog showing now, null when none is: a spinner from showProgress, or a bar
     * from showProgressDialogNoCancle that the screen moves with setProgress.
     */
    protected ProgressDialog mProgressDialog;

    /**
     * 在 setContentView 之前调用（如读取 intent 参数、设置窗口）
     */
    protected void beforeSetContentView() {
    }

    /**
     * 初始化视图
     */
    protected void initView() {
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int msgid) {
        Toast.makeText(this, msgid, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLongToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        showProgress(true, getString(R.string.loading));
    }

    @Override
    public void showProgress(String message) {
        showProgress(true, message);
    }

    @Override
    public void showProgress(boolean cancelable) {
        showProgress(cancelable, getString(R.string.loading));
    }

    /**
     * One progress dialog per screen: while one shows, a second call only changes its message and
     * whether back cancels it.
     */
    @Override
    public void showProgress(boolean cancelable, String message) {
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(cancelable);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    /**
     * A download bar from 0 to 100 that back does not close; the screen moves it with
     * mProgressDialog.setProgress and closes it with dismissProgressDialog.
     */
    protected void showProgressDialogNoCancle() {
        dismissProgressDialog();
        if (isFinishing()) {
            return;
        }
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMessage(getString(R.string.downloading));
        mProgressDialog.setMax(100);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    /**
     * Closes the progress dialog; mProgressDialog is null afterwards.
     */
    protected void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public Alerter showDefaultAlert(String title, String message) {
        return showAlert(title, message, R.color.colorPrimary);
    }

    @Override
    public Alerter showErrorAlert(String title, String message) {
        return showAlert(title, message, R.color.home_red_color);
    }

    @Override
    public Alerter showSuccessAlert(String title, String message) {
        return showAlert(title, message, R.color.green);
    }

    private Alerter showAlert(String title, String message, int colorRes) {
        return Alerter.create(this)
                .setTitle(title)
                .setText(message)
                .setBackgroundColorRes(colorRes)
                .show();
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        super.onDestroy();
    }
}
