/*
 * Base popup that inflates or takes a content view, sizes itself, and dismisses itself when a
 * press lands below that view. Subclasses supply setBackground, which runs after every show call
 * and, for the layout-id-only constructor, once during construction. The owning activity's window
 * alpha is the shared state: initPopuptWindow and setBack lower it to 0.8, and closePopupWindow,
 * which the dismiss listener also runs, sets it back to 1.0. The context passed to any constructor
 * must be a BaseActivity, because it is cast and kept for those window calls.
 */
package com.brasavia.presentation.common.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.brasavia.presentation.base.BaseActivity;

public abstract class CustomPopupWindow extends PopupWindow {
    protected final String TAG = getClass().getSimpleName();
    protected BaseActivity context;
    /**
     * The popup's content view; its bottom edge is the threshold the touch interceptor uses to
     * decide a press is outside.
     */
    protected View mRootView;

    /**
     * Width matches the parent and height wraps the content; unlike the other two constructors it
     * also calls setBackground before any show.
     */
    public CustomPopupWindow(Context context, @LayoutRes int layoutId) {
        super(context);
        this.context = (BaseActivity) context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout_ attributes from XML are not applied; the
        // width and height set on the popup govern its size.
        mRootView = inflater.inflate(layoutId, null);
        setContentView(mRootView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        //点击外部区域dismiss
        ColorDrawable dw = new ColorDrawable(0x08000000);
        // A non-null background drawable is set before the touch setup; on older platform versions
        // PopupWindow handles outside touches only when it has one.
        setBackgroundDrawable(dw);
        setBackground();
        // A press whose y lies past mRootView's bottom is consumed and dismisses the popup, e.g. y
        // 450 against a bottom of 400; every other event returns false and goes on to normal
        // handling.
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean isDismiss = false;
                int height = mRootView.getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (y > height) {
                        CustomPopupWindow.this.dismiss();
                        isDismiss = true;
                    }
                }
                return isDismiss;
            }
        });

        // Sends each dismissal, whether from an outside touch, the interceptor or a direct dismiss
        // call, through closePopupWindow so the activity's alpha is restored.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                closePopupWindow();
            }
        });
    }

    /**
     * Takes an explicit width and height and, unlike the first constructor, does not call
     * setBackground while constructing; the dismiss setup is the same.
     */
    public CustomPopupWindow(Context context, @LayoutRes int layoutId, int width, int height) {
        super(context);
        this.context = (BaseActivity) context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = inflater.inflate(layoutId, null);
        setContentView(mRootView);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        //点击外部区域dismiss
        ColorDrawable dw = new ColorDrawable(0x10000000);
        setBackgroundDrawable(dw);
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean isDismiss = false;
                int height = mRootView.getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (y > height) {
                        CustomPopupWindow.this.dismiss();
                        isDismiss = true;
                    }
                }
                return isDismiss;
            }
        });
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                closePopupWindow();
            }
        });
    }

    /**
     * Uses the given view as content instead of inflating one, and the given colour as the window
     * background.
     */
    public CustomPopupWindow(Context context, View view, int width, int height, @ColorInt int color) {
        super(context);
        this.context = (BaseActivity) context;
        mRootView = view;
        setContentView(mRootView);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        //点击外部区域dismiss
        ColorDrawable dw = new ColorDrawable(color);
        setBackgroundDrawable(dw);
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean isDismiss = false;
                int height = mRootView.getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (y > height) {
                        CustomPopupWindow.this.dismiss();
                        isDismiss = true;
                    }
                }
                return isDismiss;
            }
        });
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                closePopupWindow();
            }
        });
    }

    /**
     * Runs after each show overload and from the first constructor; when called from that
     * constructor, subclass field initializers have not run yet.
     */
    protected abstract void setBackground();

    /**
     * Calls closePopupWindow first, which dismisses any showing instance and resets alpha to 1.0,
     * then dims the activity window to 0.8; the dismiss listener later restores it.
     */
    protected void initPopuptWindow() {
        closePopupWindow();
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.8f;
        context.getWindow().setAttributes(params);
    }

    /**
     * The same dimming as initPopuptWindow, without dismissing first.
     */
    protected void setBack() {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.8f;
        context.getWindow().setAttributes(params);
    }

    /**
     * Works whether or not the popup is showing: dismiss runs only while shown, and the alpha
     * reset always runs.
     */
    protected void closePopupWindow() {
        if (isShowing()) {
            dismiss();
        }
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 1.0f;
        context.getWindow().setAttributes(params);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // setBackground runs after super has shown the window, so the hook acts on a popup that is
        // already displayed.
        super.showAtLocation(parent, gravity, x, y);
        setBackground();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        setBackground();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        setBackground();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setBackground();
    }

}
