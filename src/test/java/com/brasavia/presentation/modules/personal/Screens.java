package com.brasavia.presentation.modules.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasavia.app.AppConfig;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.databinding.FragmentPersonalSettingBinding;
import com.brasavia.presentation.modules.main.views.McHomeActivity;
import com.brasavia.presentation.modules.main.views.PersonalSettingFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test glue for the personal centre's screens: starts the screen the app asked for, runs the main
 * looper (clock, network replies) and reads what a screen shows. Screens started here are
 * destroyed by {@link #reset()}.
 */
final class Screens {
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private Screens() {
    }

    static void reset() {
        for (ActivityController<?> controller : STARTED) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        STARTED.clear();
        BaseApplication.clearLoginStatus();
        AppConfig.isTokenExpired = false;
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        STARTED.add(controller);
        idle(100);
        return controller.get();
    }

    /**
     * Starts the app at the manifest's launcher (signed in), follows it to the home screen and
     * opens its personal tab; the tab's rows open this area's screens.
     */
    @SuppressWarnings("unchecked")
    static FragmentPersonalSettingBinding personalTab() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch);
        idle(1600);
        McHomeActivity home = startNext(McHomeActivity.class);
        home.getViewDatabinding().linPersonBottom.performClick();
        idle(100);
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonalSettingFragment) {
                return ((PersonalSettingFragment) fragment).getViewDatabinding();
            }
        }
        throw new AssertionError("no personal tab");
    }

    /** The screen started last. */
    static Activity current() {
        return STARTED.get(STARTED.size() - 1).get();
    }

    /** The screen the app asked for last: it must be of the given class; it is started. */
    static <T extends Activity> T startNext(Class<T> screen) {
        return start(screen, nextIntent(screen));
    }

    static Intent nextIntent(Class<? extends Activity> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (a reply has come in), at most 10 s. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // a frame at a time: replies come in, and the lists lay out (which may load more)
            idle(16);
            Thread.sleep(5);
        }
        idle(100);
    }

    /** The texts shown under root now, top to bottom. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The shown view under root that reads the given text, or null. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
