package com.brasavia.presentation.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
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
 * Test glue for the course and order screens: starts the app at its launcher (signed in) and the
 * screens it asks for, runs the main looper and reads what a screen shows. {@link #reset()} ends
 * the screens it started.
 */
final class Steps {
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private Steps() {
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

    static <T extends Activity> ActivityController<T> controller(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        STARTED.add(controller);
        idle(100);
        return controller;
    }

    /** The launcher, signed in, through the home screen to its personal tab. */
    @SuppressWarnings("unchecked")
    static FragmentPersonalSettingBinding personalTab() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        controller((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch);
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

    /** The screen the app asked for last: it must be of this class; it is started. */
    static <T extends Activity> T startNext(Class<T> screen) {
        return controller(screen, nextIntent(screen)).get();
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
            idle(16);
            Thread.sleep(5);
        }
        idle(100);
    }

    static void waitForText(Activity screen, String text) throws InterruptedException {
        waitUntil(() -> texts(screen).contains(text));
        if (!texts(screen).contains(text)) {
            throw new AssertionError("\"" + text + "\" not shown; shown: " + texts(screen));
        }
    }

    /** The texts shown now, top to bottom. */
    static List<String> texts(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        return texts;
    }

    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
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

    /** The row of the list that shows the text (its item view), or null. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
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
