/*
 * Toolbar that, when the backNavigationIcon attribute is set, adds a transparent 33 dp container
 * holding a centred 18 dp icon, and runs back navigation from touches on that container. A press
 * dims the icon; moving outside the container or a cancel restores it; release while still dimmed
 * calls the registered listener, or finishes the current activity from AppManager when none is
 * set. Layout previews skip all of this.
 */
package com.brasavia.presentation.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brasavia.commonmodule.app.AppManager;
import com.brasavia.presentation.R;
import com.brasavia.presentation.common.utils.DisplayUtil;

public class MyToolBar extends Toolbar {

    public static final String TAG = "MyToolBar";

    private int backNavigationIconRes;
    ImageView backImage;
    /**
     * Read at release time, so setting it at any point before a tap takes effect.
     */
    public OnBackNavigationIconClickListener onBackNavigationIconClickListener;

    public MyToolBar(Context context) {
        this(context, null);
    }

    public MyToolBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyToolBar);
            backNavigationIconRes = ta.getResourceId(R.styleable.MyToolBar_backNavigationIcon, 0);
            // A resource id of 0 means the attribute is absent; then no back button is added and
            // backImage stays null.
            if (backNavigationIconRes != 0) {
                final RelativeLayout ll = new RelativeLayout(context);
                ll.setBackgroundColor(Color.TRANSPARENT);
                backImage = new ImageView(context);
                backImage.setImageResource(backNavigationIconRes);
                backImage.setScaleType(ImageView.ScaleType.CENTER);

                RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(DisplayUtil.dp2px(context, 33f), DisplayUtil.dp2px(context, 33f));

                ll.setLayoutParams(llp);

                RelativeLayout.LayoutParams vl = new RelativeLayout.LayoutParams(DisplayUtil.dp2px(context, 18f), DisplayUtil.dp2px(context, 18f));
                vl.addRule(RelativeLayout.CENTER_IN_PARENT);
                // The icon takes no touches itself; all handling runs in the container's touch
                // listener.
                backImage.setEnabled(false);
                backImage.setClickable(false);
                ll.addView(backImage, vl);
                addView(ll, llp);

                ll.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                backImage.setAlpha(0.5f);
                                break;
                            // ACTION_UP triggers back only while still pressed, not after the
                            // finger has moved away.
                            // With no listener set, the current activity from AppManager is
                            // finished.
                            case MotionEvent.ACTION_UP:
                                // The icon's alpha doubles as the pressed flag: only the press
                                // sets it below 1, and moving out or a cancel puts it back to 1.
                                boolean pressed = backImage.getAlpha() < 1f;
                                backImage.setAlpha(1f);
                                if (!pressed) {
                                    break;
                                }
                                if (onBackNavigationIconClickListener == null) {
                                    AppManager.getmInstance().getCurrActivity().finish();
                                }else{
                                    onBackNavigationIconClickListener.onBackNavigationIconClick();
                                }
                                break;
                            case MotionEvent.ACTION_MOVE:
                                // Bounds are checked in the container's own coordinates, so
                                // leaving its 33 dp square cancels the pending back action.
                                if (motionEvent.getX() > view.getWidth() || motionEvent.getX() < 0
                                        || motionEvent.getY() < 0 || motionEvent.getY() > view.getHeight()) {//滑动范围
                                    backImage.setAlpha(1f);
                                }
                                break;
                            case MotionEvent.ACTION_CANCEL:
                                backImage.setAlpha(1f);
                                break;
                        }

                        // Consuming every event keeps the move and release of the gesture coming
                        // to the container.
                        return true;
                    }
                });

            }
            ta.recycle();
        }
    }

    public void setOnBackNavigationIconClickListener(OnBackNavigationIconClickListener onBackNavigationIconClickListener) {
        this.onBackNavigationIconClickListener = onBackNavigationIconClickListener;
    }

    public void setBackNavigationIconEnable(boolean enable){
        // Requires the back icon to exist, since backImage is created only when the attribute was
        // set.
        backImage.setEnabled(enable);
    }

    public interface OnBackNavigationIconClickListener {
        void onBackNavigationIconClick();
    }
}
