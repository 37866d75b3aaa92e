/*
 * Adds a clear icon to an EditText by swapping the right compound drawable in and out.
 * updateClearIcon shows it only while the field is focused and non-empty, and it runs on every
 * text change and every focus change after construction. A touch released within the right padding
 * area clears the text, and the text watcher then hides the icon. The icon is the layout's right
 * drawable or, when there is none, an 18dp grey circle.
 */
package com.brasavia.presentation.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Text field with a clear icon at its right end, shown while it has focus and holds text. A tap on
 * the icon empties the field. The icon is the field's right drawable when the layout gives one.
 */
public class ClearEditText extends EditText {

    /**
     * Held apart from the compound drawables, since updateClearIcon removes it from the right slot
     * while it is hidden.
     */
    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right drawable given by the layout, or null.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.parseColor("#BBBBBB"));
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                    getResources().getDisplayMetrics());
            circle.setSize(size, size);
            mClearDrawable = circle;
        }
        // setCompoundDrawables keeps whatever bounds the drawable has, so they are set here from
        // its intrinsic size; an 18dp circle becomes 36x36px at density 2.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // Applies the rule at once, so a layout-given icon is hidden until the field has both
        // focus and text.
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void updateClearIcon() {
        boolean visible = isFocused() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Left, top and bottom drawables are passed back unchanged; only the right slot changes.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Called from the constructor too, before the icon is made.
        if (mClearDrawable != null) {
            updateClearIcon();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checking the right drawable means a tap clears the text only while the icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            float x = event.getX();
            // The icon area runs from where the total right padding (drawable plus padding) starts
            // to the inner edge of the plain right padding. With width 300, total right padding 60
            // and padding 10, a release at x from 240 to 290 clears the field.
            boolean onIcon = x >= getWidth() - getTotalPaddingRight() && x <= getWidth() - getPaddingRight();
            if (onIcon) {
                setText("");
            }
        }
        // The event is passed on to EditText in every case, including after a clear.
        return super.onTouchEvent(event);
    }
}
