package com.brasavia.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.brasavia.app.AppConfig;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.databinding.FragmentPersonalSettingBinding;
import com.brasavia.presentation.modules.main.views.McHomeActivity;
import com.brasavia.presentation.modules.main.views.PersonalSettingFragment;
import com.brasavia.stubserver.StubServerRule;
import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

/**
 * Test glue every area's tests share: starts a screen as Android would (from the launcher, or from
 * an intent the app sent), runs the main looper (clock, replies from other threads), and reads
 * what a screen shows (an empty field by its hint, in brackets). The screens started here are
 * destroyed by {@link #reset()}, which {@link StubServerRule} runs after each test: the permission
 * manager keeps one activity per class name until it is destroyed.
 */
public final class Screens {
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private Screens() {
    }

    /** Ends the screens started here and clears what a test leaves in the app's static state. */
    public static void reset() {
        for (ActivityController<?> controller : STARTED) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        STARTED.clear();
        BaseApplication.clearLoginStatus();
        BaseApplication.WX_LOGIN_STATE = -1;
        AppConfig.isTokenExpired = false;
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        STARTED.add(controller);
        idle(100);
        return controller.get();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Starts the app at the manifest's launcher and follows it to the home screen. */
    @SuppressWarnings("unchecked")
    public static McHomeActivity startHome() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch);
        idle(1600);
        return startNext(McHomeActivity.class);
    }

    /** The launcher, signed in, through the home screen to its personal tab. */
    public static FragmentPersonalSettingBinding personalTab() throws ClassNotFoundException {
        McHomeActivity home = startHome();
        home.getViewDatabinding().linPersonBottom.performClick();
        idle(100);
        return fragment(home, PersonalSettingFragment.class).getViewDatabinding();
    }

    /** The user leaves the screen for another app and comes back to it. */
    public static void leaveAndReturn(Activity screen) {
        for (ActivityController<?> controller : STARTED) {
            if (controller.get() == screen) {
                controller.pause().stop().restart().start().resume();
            }
        }
    }

    /** The screen started last. */
    public static Activity current() {
        return STARTED.get(STARTED.size() - 1).get();
    }

    /** The screen the app asked for last: it must be of the given class; it is started. */
    public static <T extends Activity> T startNext(Class<T> screen) {
        return start(screen, nextIntent(screen));
    }

    /** The intent of the screen the app asked for last, which must be of the given class. */
    public static Intent nextIntent(Class<? extends Activity> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen's fragment of the given class. */
    public static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on " + screen);
    }

    /** Runs what the main looper holds now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on (delayed posts, binding frames). */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper until the condition holds (a reply has come in, work on other threads
     * has posted back), at most 20 s; tells whether it held.
     */
    public static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        boolean held;
        while (!(held = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            // a frame at a time: replies come in, and the lists lay out (which may load more)
            idle(16);
            Thread.sleep(5);
        }
        idle(100);
        return held;
    }

    /** The page's script calls the app's bridge: the call comes in on the web view's own thread. */
    public static void pageCalls(WebView page, String method, String arg) throws Exception {
        Object bridge = shadowOf(page).getJavascriptInterface("AndroidInterface");
        FutureTask<Object> call = new FutureTask<>(() -> bridge.getClass().getMethod(method, String.class).invoke(bridge, arg));
        Thread thread = new Thread(call, "JavaBridge");
        thread.start();
        thread.join();
        try {
            call.get();
        } catch (ExecutionException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
        idle(100);
    }

    public static void waitForText(Activity screen, String text) throws InterruptedException {
        if (!waitUntil(() -> texts(screen).contains(text))) {
            throw new AssertionError("\"" + text + "\" not shown; shown: " + texts(screen));
        }
    }

    /** The texts the screen shows now (fields, labels, buttons, alerts), top to bottom. */
    public static List<String> texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    /** The texts shown under root now, top to bottom. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /** The shown view under root that reads the given text, or null. */
    public static View withText(View root, String text) {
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
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts of each item row a list shows, top to bottom, one string per row. */
    public static List<String> rows(RecyclerView list) {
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

    public static List<String> rows(EasyRecyclerView list) {
        return rows(list.getRecyclerView());
    }

    /** How many items the list holds (its footer not counted). */
    public static int count(EasyRecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getRecyclerView().getAdapter();
        return adapter == null ? 0 : ((RecyclerArrayAdapter<?>) adapter).getCount();
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add("[" + hint + "]");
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
