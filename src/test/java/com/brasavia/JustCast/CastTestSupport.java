/*
 * Static helpers that set up Robolectric's shadows and talk to RealCastService the way the casting
 * tests need. phoneOnClassroomWifi stores the sink address preference and makes connectivity and
 * WifiManager report a connected WIFI named classroom; castState asks a service binder for its
 * state through Messenger messages and runs the main looper to collect the reply; broadcastSent
 * searches the broadcasts the application has sent.
 */
package com.brasavia.JustCast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.List;

/** What the casting tests share: the phone on a classroom WIFI, the service's state, its broadcasts. */
final class CastTestSupport {

    /**
     * Never instantiated; every member is static.
     */
    private CastTestSupport() {
    }

    /** The application on WIFI "classroom". */
    static Application phoneOnClassroomWifi() {
        Application app = RuntimeEnvironment.getApplication();
        // the SinkAddress setting: discovery goes to this machine instead of the broadcast address
        app.getSharedPreferences("JustCastPrefs", 0).edit()
                .putString(Utils.PREF_SINK_ADDRESS_KEY, "127.0.0.1").commit();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the WIFI network type report as connected.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("classroom");
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wm).setConnectionInfo(info);
        return app;
    }

    /** The service's state, asked through its binder (GET_CAST_STATE), as a client would. */
    static Object castState(IBinder binder) throws Exception {
        // A one-element array lets the anonymous handler hand the reply back to this method.
        final Object[] state = new Object[1];
        Messenger reply = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                state[0] = msg.obj;
            }
        });
        Message ask = Message.obtain(null, RealCastService.GET_CAST_STATE);
        ask.replyTo = reply;
        new Messenger(binder).send(ask);
        // Running the queued main-looper tasks delivers the reply to the handler before returning;
        // if no reply has arrived by then, null is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return state[0];
    }

    static boolean broadcastSent(Application app, String action) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (Intent i : sent) {
            // Any recorded broadcast with this action counts, whatever its extras; action must not
            // be null.
            if (action.equals(i.getAction())) {
                return true;
            }
        }
        return false;
    }
}
