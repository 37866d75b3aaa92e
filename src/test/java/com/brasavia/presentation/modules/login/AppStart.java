package com.brasavia.presentation.modules.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.brasavia.presentation.Screens;
import com.brasavia.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * The README's start command (not a test: surefire does not pick it up). main() starts the server
 * stand-in on 127.0.0.1 at the port R.string.server names (8080), then runs {@link #start()} under
 * Robolectric: the app is launched from the manifest's launcher (the real BaseApplication and
 * SplashActivity), its storage request is answered as a user allowing it, the main looper runs
 * past the splash delay, the screens the app opens are followed, and the screen it lands on is
 * printed: its class and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) throws Exception {
        StubServer server = StubServer.start(8080);
        Result result;
        try {
            result = JUnitCore.runClasses(AppStart.class);
        } finally {
            server.stop();
        }
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        for (int hops = 0; next != null && hops < 5; hops++) {
            System.out.println("start: " + next.getComponent().getClassName());
            screen = launch(next);
            ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
            if (request != null) {
                System.out.println("allow: " + Arrays.toString(request.requestedPermissions));
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
            Screens.idle(2000);
            next = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("screen: " + screen.getClass().getName());
        for (String text : Screens.texts(screen)) {
            System.out.println("  " + text);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
