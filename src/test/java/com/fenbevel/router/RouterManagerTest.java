/*
 * Checks that RouterManager's service turns each route into a started intent: the target
 * activity's class, the bundle under the extra "bundle", the requested flags, and request code
 * 1000 for the material picker. Started from the Application, the intent also carries
 * FLAG_ACTIVITY_NEW_TASK.
 */
package com.fenbevel.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A route of IntentService becomes an intent for its activity, with its extras and flags. */
@RunWith(RobolectricTestRunner.class)
public class RouterManagerTest {

    @Test
    public void routeStartsItsActivityWithTheBundleAndFlags() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putInt("id", 7);

        // The bundle is expected back under the extra key "bundle", not as separate extras.
        RouterManager.getService(from).toUserDetailActivity(bundle);
        Intent detail = shadowOf(from).getNextStartedActivity();
        assertEquals("com.brasavia.presentation.modules.user.views.UserDetailActivity",
                detail.getComponent().getClassName());
        assertEquals(7, detail.getBundleExtra("bundle").getInt("id"));

        // Any class name can be routed by name; the given flag must be kept on the intent.
        RouterManager.getService(from).toSpecifedActivity("com.example.Target", Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Intent named = shadowOf(from).getNextStartedActivity();
        assertEquals("com.example.Target", named.getComponent().getClassName());
        assertTrue((named.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // Started for a result, so it shows up as a for-result intent with request code 1000.
        RouterManager.getService(from).toSelectMaterialActivityForResult();
        ShadowActivity.IntentForResult forResult = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(1000, forResult.requestCode);
        assertEquals("com.brasavia.presentation.modules.main.views.views.SelectMaterialActivity",
                forResult.intent.getComponent().getClassName());
    }

    @Test
    public void fromTheApplicationTheTargetOpensInANewTask() {
        Application app = RuntimeEnvironment.getApplication();
        // An Application is not an activity, so the intent must carry FLAG_ACTIVITY_NEW_TASK.
        RouterManager.getService(app).toLoginActivity();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals("com.brasavia.presentation.modules.login.views.LoginActivity", login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
