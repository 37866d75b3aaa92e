package com.fenbevel.permissionmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The permission rule that the start (J01) and every storage action rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecurityCheckManagerTest {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void deniedPermissionsAreRequestedGrantedOnesLetTheCallThrough() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SecurityCheckManager manager = SecurityCheckManager.createInstance(activity);
        manager.removeActivity("SplashActivity");
        manager.addActivity("SplashActivity", activity);

        setStorageGranted(activity, false);
        assertFalse(manager.checkPermission("SplashActivity", STORAGE, 7));
        assertArrayEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        manager.removeActivity("SplashActivity");
        manager.addActivity("SplashActivity", second);
        setStorageGranted(second, true);
        assertTrue(manager.checkPermission("SplashActivity", STORAGE, 7));
        assertNull(shadowOf(second).getLastRequestedPermission());
    }

    @Test(expected = Exception.class)
    public void aCallerThatIsNeitherActivityNorFragmentIsRefused() throws Exception {
        SecurityCheckManager.createInstance(Robolectric.buildActivity(Activity.class).get())
                .checkPermission("SplashVm", STORAGE, 7);
    }

    /** Robolectric grants its own package whatever the manifest asks for; a denial drops the ask. */
    private static void setStorageGranted(Activity activity, boolean granted) {
        PackageInfo info = shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName());
        for (int i = 0; i < info.requestedPermissions.length; i++) {
            String name = info.requestedPermissions[i].replace("#denied", "");
            if (Arrays.asList(STORAGE).contains(name)) {
                info.requestedPermissions[i] = granted ? name : name + "#denied";
            }
        }
    }
}
