/*
 * Stand-in for Alerter (com.tapadoo.alerter), which Maven Central does not serve. Written from
 * this app's calls only: the base views build an alert (title, text, colour) and show it; callers
 * then set a hide listener on the shown alert.
 */
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A banner at the top of the activity's window with a title and a text. It goes away after its
 * duration or when tapped, and then calls its hide listener. A new alert replaces the one shown.
 */
public class Alerter {
    /** Milliseconds an alert stays. */
    private static final long DURATION = 3000;
    /** The alert on screen now, if any. */
    private static Alerter shown;

    private final Activity activity;
    private CharSequence title;
    private CharSequence text;
    private int backgroundColor = Color.rgb(0x3F, 0x51, 0xB5);
    private OnHideAlertListener onHideListener;
    private LinearLayout view;
    private boolean hidden;

    private Alerter(Activity activity) {
        this.activity = activity;
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public Alerter setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public Alerter setBackgroundColorRes(int colorResId) {
        this.backgroundColor = activity.getResources().getColor(colorResId);
        return this;
    }

    /** May be set after show(): it is read when the alert goes. */
    public Alerter setOnHideListener(OnHideAlertListener listener) {
        this.onHideListener = listener;
        return this;
    }

    public Alerter show() {
        if (shown != null) {
            shown.hide();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(backgroundColor);
        view.setPadding(padding, padding, padding, padding);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(16);
            view.addView(titleView);
        }
        if (!TextUtils.isEmpty(text)) {
            TextView textView = new TextView(activity);
            textView.setText(text);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(14);
            view.addView(textView);
        }
        view.setOnClickListener(v -> hide());
        decor.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        shown = this;
        view.postDelayed(this::hide, DURATION);
        return this;
    }

    /** Takes the alert off the screen (once) and calls the hide listener. */
    public void hide() {
        if (hidden || view == null) {
            return;
        }
        hidden = true;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.removeView(view);
        if (shown == this) {
            shown = null;
        }
        if (onHideListener != null) {
            onHideListener.onHide();
        }
    }
}
