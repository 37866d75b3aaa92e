/*
 * A horizontal-free LinearLayout that inflates the recorder tool layout through data binding and
 * holds its root as its single child, exposing the binding through getBinding. The
 * showHiddenTouchListener field drags this whole view around the screen by changing its
 * translation. Each move adds the finger's raw-coordinate delta to the current translation and
 * clamps the result so the view stays inside the display.
 */
package com.brasavia.presentation.modules.recorder.dialogs;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.brasavia.presentation.R;
import com.brasavia.presentation.databinding.LayoutRecorderToolBinding;

/**
 * 工具栏
 */

public class ToolBarDialog extends LinearLayout {
    private LayoutRecorderToolBinding mBinding;
    /**
     * Kept so init can reach the inflater and moveSelf can cast it to Activity for display
     * metrics, so a non-Activity context fails with ClassCastException on the first drag.
     */
    private Context mContext;

    public ToolBarDialog(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ToolBarDialog(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ToolBarDialog(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // Inflated with no parent and not attached, then added by hand as this layout's only
        // child.
        mBinding = DataBindingUtil.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.layout_recorder_tool, null, false);
        addView(mBinding.getRoot());
    }

    public LayoutRecorderToolBinding getBinding() {
        return mBinding;
    }

    /**
     * Moves ToolBarDialog.this rather than the touched view v, and returns true for every action
     * so the down, move and up events of a gesture all reach this listener.
     */
    View.OnTouchListener showHiddenTouchListener = new View.OnTouchListener() {
        float mX = 0, mY = 0;
        float mLastX = 0, mLastY = 0;
        float mOriPWidth = 0, mOriPHeight = 0;
        // -1 means the layout position has not been captured yet; the first ACTION_DOWN fills it
        // from getX/getY and it is never refreshed afterwards.
        float mCurLeft = -1;
        float mCurTop = -1;
        int mWidth = 0;
        int mHeight = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float rawx = event.getRawX();
            float rawy = event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (mCurLeft == -1) mCurLeft = getX();
                    if (mCurTop == -1) mCurTop = getY();
                    mX = rawx;
                    mY = rawy;
                    // Translation at press time, kept for comparison on ACTION_UP.
                    mLastX = ToolBarDialog.this.getTranslationX();
                    mLastY = ToolBarDialog.this.getTranslationY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The delta is from the previous event, not from the press, which is why mX
                    // and mY are advanced after each move.
                    float offsetx = rawx - mX;
                    float offsety = rawy - mY;
                    moveSelf(offsetx, offsety, v);
                    mX = rawx;
                    mY = rawy;
                    break;
                case MotionEvent.ACTION_UP:
                    if ((Math.abs(ToolBarDialog.this.getTranslationX() - mLastX)) <= 10 && Math.abs(ToolBarDialog.this.getTranslationY() - mLastY) <= 10) {

                    }
                    break;
            }
            return true;
        }

        // 拖动工具栏，并限制在屏幕范围内
        private void moveSelf(float offsetx, float offsety, View view) {
            // Screen size is read lazily on the first move and cached for later drags.
            if (mOriPWidth == 0) {
                WindowManager windowManager = ((Activity) mContext).getWindowManager();
                DisplayMetrics outMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(outMetrics);
                mOriPWidth = outMetrics.widthPixels;
                mOriPHeight = outMetrics.heightPixels;
            }
            mWidth = ToolBarDialog.this.getWidth();
            // Width comes from the toolbar itself, but height from the view that received the
            // touch.
            mHeight = view.getHeight();
            float curx = ToolBarDialog.this.getTranslationX();
            float cury = ToolBarDialog.this.getTranslationY();
            float tox = curx + offsetx;
            float toy = cury + offsety;
            // Translation is held in [-mCurLeft, screenWidth - mCurLeft - width]; e.g. left 100,
            // width 300, screen 1080 gives [-100, 680], so at 680 the right edge sits at 1080. If
            // the range inverts, the later check wins.
            if (tox <= -mCurLeft) {
                tox = -mCurLeft;
            }
            if (tox >= (mOriPWidth - mCurLeft - mWidth)) {
                tox = (mOriPWidth - mCurLeft - mWidth);
            }
            if (toy <= -mCurTop) {
                toy = -mCurTop;
            }
            if (toy >= (mOriPHeight - mCurTop - mHeight)) {
                toy = (mOriPHeight - mCurTop - mHeight);
            }
            // A zero-duration set applies both axes at once, equivalent to setting the
            // translations directly.
            ObjectAnimator anix = ObjectAnimator.ofFloat(ToolBarDialog.this, "translationX", curx, tox);
            ObjectAnimator aniy = ObjectAnimator.ofFloat(ToolBarDialog.this, "translationY", cury, toy);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(anix).with(aniy);
            animatorSet.setDuration(0);
            animatorSet.start();
        }
    };
}
