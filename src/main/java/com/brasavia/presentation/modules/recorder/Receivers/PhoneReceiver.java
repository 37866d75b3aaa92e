/*
 * Reacts to phone broadcasts: an outgoing-call action is only logged, while any other action
 * registers a call-state listener with the telephony service. That listener logs idle, ringing and
 * off-hook changes and, on ringing, calls the PhoneStatesListener given through setStatesListener,
 * which has to be set before a call rings.
 */
package com.brasavia.presentation.modules.recorder.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.brasavia.presentation.common.utils.ManageLog;

public class PhoneReceiver extends BroadcastReceiver {

    /**
     * Target for the ringing callback; null until setStatesListener is called.
     */
    private PhoneStatesListener phoneListener = null;

    // 创建一个广播接收器接收系统广播，并定义一个接口，将接收到的数据传入接口方法中。
    public interface PhoneStatesListener {
        void onRinging();
    }

    public void setStatesListener(PhoneStatesListener phoneListener) {
        this.phoneListener = phoneListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ManageLog.Action("action=" + intent.getAction());
        if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
            ManageLog.I("PhoneReceiver","打电话");
        }else {
            // 创建一个监听对象，监听电话状态改变事件
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Registers the listener field below, so each non-outgoing broadcast registers the
            // same instance again; LISTEN_CALL_STATE limits its callbacks to call-state changes.
            tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    PhoneStateListener listener = new PhoneStateListener() {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    ManageLog.I("PhoneReceiver","挂断");
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    ManageLog.I("PhoneReceiver","响铃");
                    // Only the ringing state is passed on to the callback; idle and off-hook are
                    // just logged.
                    phoneListener.onRinging();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    ManageLog.I("PhoneReceiver","接听");
                    break;
            }
        }
    };
}
