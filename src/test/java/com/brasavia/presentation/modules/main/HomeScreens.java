package com.brasavia.presentation.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasavia.app.AppConfig;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.modules.main.views.McHomeActivity;
import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test glue for the home screens: starts the app at its launcher and follows it to the home
 * screen, starts the screens the app asks for, runs the main looper until replies are shown, and
 * reads the texts a screen or a list shows. Screens started here are destroyed by {@link #reset()}.
 */
final class HomeScreens {
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private HomeScreens() {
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

    /** Starts the app at the manifest's launcher and follows it to the home screen. */
    @SuppressWarnings("unchecked")
    static McHomeActivity startHome() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch);
        idle(1600);
        return startNext(McHomeActivity.class);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        STARTED.add(controller);
        idle(100);
        return controller.get();
    }

    /** Starts the screen the app asked for last, which must be of the given class. */
    static <T extends Activity> T startNext(Class<T> screen) {
        return start(screen, nextIntent(screen.getName()));
    }

    /** The intent of the screen the app asked for last, which must be the named class. */
    static Intent nextIntent(String screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(screen, intent.getComponent().getClassName());
        return intent;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (a reply is shown), at most 10 s. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        idle(100);
    }

    /** The texts of each item row a list shows, top to bottom, one string per row. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getAdapter();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (list.getChildAdapterPosition(row) < adapter.getCount()) {
                rows.add(String.join(" ", texts(row)));
            }
        }
        return rows;
    }

    static List<String> rows(EasyRecyclerView list) {
        return rows(list.getRecyclerView());
    }

    /** The screen's fragment of the given class. */
    static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on " + screen);
    }

    /** The row of a list that shows the given text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The texts a view shows now, top to bottom. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The shown view under root that reads the given text. */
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
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
