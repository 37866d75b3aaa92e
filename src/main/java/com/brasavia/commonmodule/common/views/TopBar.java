/*
 * Custom top bar view. Its constructor reads the title position, the title and right-side texts,
 * and a back icon from XML attributes. init() then paints the bar black, pads it for the status
 * bar on Lollipop and newer, and inflates its child layout into it.
 */
package com.brasavia.commonmodule.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasavia.commonmodule.R;
import com.brasavia.utils.TDevice;

/**
 * 自定义顶部标题栏
 */
public class TopBar extends FrameLayout {

    private static final int LEFT = 1;

    private static final int CENTER = 2;
    private int titlePosition;

    private String mTitleStr, mRightStr;

    private int mBackRes;
    private ImageView mIvBack;
    private TextView mTvTitle, mTvRight;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        // Chains to the three-argument constructor with no default style attribute, so every
        // constructor goes through the attribute parsing below.
        this(context, attrs, 0);
    }

    public TopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TopBar);
        // Defaults to LEFT (1) when title_position is absent; CENTER is 2.
        titlePosition = ta.getInt(R.styleable.TopBar_title_position, LEFT);
        mTitleStr = ta.getString(R.styleable.TopBar_text_title);
        mRightStr = ta.getString(R.styleable.TopBar_text_right);
        // Falls back to the bundled back icon when no icon_back attribute is given.
        mBackRes = ta.getResourceId(R.styleable.TopBar_icon_back, R.mipmap.back);
        // The TypedArray must be recycled once all attributes are read and must not be used
        // afterwards.
        ta.recycle();
        init();
    }

    private void init() {
        setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.black));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Top padding equal to the status bar height keeps the inflated content below the
            // status bar on API 21 and above.
            setPadding(0, TDevice.getStatusBarHeight(), 0, 0);
        }
        // With attachToRoot false, inflate returns the layout's own root, which addView then
        // attaches as a child of this bar.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_topbar, this, false);
        addView(inflate);
    }
}
