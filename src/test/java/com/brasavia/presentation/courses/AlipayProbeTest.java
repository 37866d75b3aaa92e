package com.brasavia.presentation.courses;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AlipayProbeTest {
    @Test
    public void probe() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        AtomicReference<Object> out = new AtomicReference<>();
        Thread t = new Thread(() -> {
            try {
                Map<String, String> r = new PayTask(a).payV2("app_id=2016000000000001&biz_content=%7B%22out_trade_no%22%3A%22" + System.nanoTime() + "%22%7D&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0", true);
                out.set(r);
            } catch (Throwable e) {
                out.set(e);
            }
        });
        t.start();
        long end = System.currentTimeMillis() + 60000;
        while (t.isAlive() && System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("ALIPAY alive=" + t.isAlive() + " result=" + out.get());
        if (out.get() instanceof Throwable) ((Throwable) out.get()).printStackTrace(System.out);
        System.out.println("ALIPAY next activity: " + org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
    }
}
