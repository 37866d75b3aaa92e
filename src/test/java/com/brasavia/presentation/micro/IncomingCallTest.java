/*
 * One test starts recording, then signals a ringing phone two ways: as a PHONE_STATE_CHANGED
 * broadcast and as the shadow TelephonyManager's call state. It then checks that the record button
 * is no longer selected. With both fed, the assert holds whether the screen reacts to the
 * broadcast or to the telephony state.
 */
package com.brasavia.presentation.micro;

import static com.brasavia.presentation.Screens.idle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import com.brasavia.presentation.AsTeacher;
import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.recorder.views.RecorderMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** An incoming call pauses the recording. */
public class IncomingCallTest extends AsTeacher {
    @Test
    public void ringingPausesTheRecording() throws Exception {
        ActivityController<RecorderMainActivity> screen = Robolectric.buildActivity(RecorderMainActivity.class).setup();
        RecorderMainActivity recorder = screen.get();
        idle();
        View record = recorder.findViewById(R.id.iv_recorder);
        record.performClick();
        // The selected state of the record button is what these asserts take as "recording".
        assertTrue(record.isSelected());

        recorder.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        idle();
        TelephonyManager phone = (TelephonyManager) recorder.getSystemService(Context.TELEPHONY_SERVICE);
        // Sets the shadow's call state to ringing with an incoming number.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
        idle();

        assertFalse(record.isSelected());
        screen.pause().stop().destroy(); // the user leaves: the screen lets go of the MP3 recorder
    }
}
