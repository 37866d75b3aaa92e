/*
 * Asks the user for screen-capture permission as soon as the screen is created. On consent, it
 * posts the resulting MediaProjection on the default EventBus as a BYODEncoder message. The screen
 * then closes whatever the answer. onCreate must set the projection manager before the result can
 * arrive.
 */
package com.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

import com.brasavia.JustCast.constants.MessageEvent;
import com.brasavia.elpmobile.utils.ManageLog;

import de.greenrobot.event.EventBus;

/**
 * 录屏授权：向系统申请屏幕录制，用户同意后把 MediaProjection 交给投屏服务（BYODEncoder 消息）
 */
public class ScreenShotActivity extends Activity {

    private static final int REQUEST_MEDIA_PROJECTION = 1;

    private MediaProjectionManager mProjectionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // The request code lets onActivityResult tell this answer apart from any other result.
        startActivityForResult(mProjectionManager.createScreenCaptureIntent(), REQUEST_MEDIA_PROJECTION);
    }

    /**
     * A refusal posts nothing: the service keeps waiting for the projection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MEDIA_PROJECTION && resultCode == RESULT_OK) {
            MediaProjection mp = mProjectionManager.getMediaProjection(resultCode, data);
            ManageLog.A("MyCast", "ScreenShotActivity projection:" + (mp != null));
            EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageType.BYODEncoder, "", mp));
        }
        // Finishing on every result, a refusal or another request code included, keeps this screen
        // up no longer than the one system dialog.
        finish();
    }
}
