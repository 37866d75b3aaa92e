package com.brasavia.commonmodule.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * What every screen rests on: a fragment hears RxBus events while it lives (the list screens
 * refresh on them), and a screen shows its progress and error alerts to the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonBaseTest {

    public static class Host extends CommonBaseActivity {
    }

    public static class Ping {
    }

    public static class Listener extends CommonBaseFragment {
        int heard;

        @Subscribe
        public void onPing(Ping ping) {
            heard++;
        }

        @Override public int getLayoutId() { return 0; }
        @Override public void initView() { }
        @Override public void initVms() { }
        @Override public void initData() { }
        @Override public void setViewModel2Binding() { }
        @Override public void close() { }
    }

    @Test
    public void aFragmentHearsTheBusOnlyWhileItLives() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Listener listener = new Listener();
        host.getSupportFragmentManager().beginTransaction().add(listener, "listener").commitNow();

        RxBus.get().post(new Ping());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, listener.heard);

        host.getSupportFragmentManager().beginTransaction().remove(listener).commitNow();
        RxBus.get().post(new Ping());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, listener.heard);
    }

    @Test
    public void progressComesAndGoesAndAnErrorIsShownOnTop() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.showProgress(false, "正在上传...");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        host.hideProgress();
        assertFalse(progress.isShowing());

        host.showErrorAlert("", "下载失败,请重试");
        assertTrue(holdsText(host.getWindow().getDecorView(), "下载失败,请重试"));
    }

    private static boolean holdsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holdsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
