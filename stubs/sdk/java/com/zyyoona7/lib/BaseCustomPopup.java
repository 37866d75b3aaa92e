/*
 * Stand-in for EasyPopup's BaseCustomPopup (com.zyyoona7.lib), which Maven Central does not serve.
 * Written from this app's calls only (CategoryPopup, GradePopup and their callers).
 */
package com.zyyoona7.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout. The subclass sets the layout and options in initAttributes
 * and finds its views in initViews; createPopup builds it. While it shows, the dim view (or the
 * window it is shown over) is darkened by the dim value.
 */
public abstract class BaseCustomPopup {
    protected final Context mContext;
    private PopupWindow popupWindow;
    private View contentView;
    private int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDimEnable;
    private float dimValue = 0.7f;
    private ViewGroup dimView;
    private ColorDrawable dimDrawable;
    private ViewGroup dimTarget;

    public BaseCustomPopup(Context context) {
        mContext = context;
    }

    protected abstract void initAttributes();

    protected abstract void initViews(View view);

    public BaseCustomPopup setContentView(int layoutId, int width, int height) {
        this.layoutId = layoutId;
        this.width = width;
        this.height = height;
        return this;
    }

    /** Whether the popup takes focus and a touch outside closes it. */
    public BaseCustomPopup setFocusAndOutsideEnable(boolean enable) {
        focusAndOutsideEnable = enable;
        return this;
    }

    public BaseCustomPopup setBackgroundDimEnable(boolean enable) {
        backgroundDimEnable = enable;
        return this;
    }

    /** 0 (no dimming) to 1 (black). */
    public BaseCustomPopup setDimValue(float value) {
        dimValue = value;
        return this;
    }

    public BaseCustomPopup setDimView(ViewGroup view) {
        dimView = view;
        return this;
    }

    public BaseCustomPopup createPopup() {
        initAttributes();
        contentView = LayoutInflater.from(mContext).inflate(layoutId, null);
        popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setOnDismissListener(this::clearDim);
        initViews(contentView);
        return this;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T getView(int viewId) {
        return (T) contentView.findViewById(viewId);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow == null) {
            createPopup();
        }
        applyDim(parent);
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void applyDim(View parent) {
        if (!backgroundDimEnable || dimDrawable != null) {
            return;
        }
        dimTarget = dimView != null ? dimView : (ViewGroup) parent.getRootView();
        dimDrawable = new ColorDrawable(Color.BLACK);
        dimDrawable.setBounds(0, 0, dimTarget.getWidth(), dimTarget.getHeight());
        dimDrawable.setAlpha((int) (255 * dimValue));
        dimTarget.getOverlay().add(dimDrawable);
    }

    private void clearDim() {
        if (dimDrawable != null) {
            dimTarget.getOverlay().remove(dimDrawable);
            dimDrawable = null;
        }
    }
}
