/*
 * A FrameLayout holding two children, a menu added at index 0 and a surface added above it, whose
 * surface a ViewDragHelper moves horizontally. Touches reach the helper through
 * onInterceptTouchEvent and onTouchEvent. DragCallback clamps the surface between rest and the
 * open offset and records the shift in mSurfaceOffset, which onLayout reapplies after each layout.
 * Moves made in code go through moveTo, either animated by the helper and driven by computeScroll
 * or applied at once. A drag can only start once addDrag and setSurfaceView have both been called.
 */
package com.zalsalia.widget.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Row that slides its surface view sideways to uncover a menu lying under it at the drag edge.
 * Letting go past half the menu's width opens it fully, otherwise it springs back. A tap on the
 * surface while open closes it instead of clicking the row.
 */
public class SwipeLayout extends FrameLayout {

    public enum DragEdge {
        Left,
        Right
    }

    private final ViewDragHelper mDragHelper;
    private DragEdge mDragEdge = DragEdge.Right;
    private View mSurfaceView;
    private View mMenuView;
    /**
     * Horizontal offset of the surface from its resting place, negative when it slid left.
     */
    private int mSurfaceOffset;
    /**
     * The state last reported, so onOpened and onClosed each fire once per change and not on every
     * move.
     */
    private boolean mOpen;
    /**
     * Set once a drag passes the horizontal touch slop and cleared on up or cancel; while it is
     * set, the frame receives only cancels.
     */
    private boolean mDragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    /**
     * Sets the menu uncovered from the given edge; it is laid under the surface.
     */
    public void addDrag(DragEdge dragEdge, View menuView) {
        if (mMenuView != null) {
            removeView(mMenuView);
        }
        mDragEdge = dragEdge;
        mMenuView = menuView;
        // The menu keeps its own width, or wraps its content if it has no params; it fills the
        // row's height and sits against the drag edge.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                menuView.getLayoutParams() != null ? menuView.getLayoutParams().width : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                dragEdge == DragEdge.Right ? Gravity.RIGHT : Gravity.LEFT);
        // Index 0 puts the menu below any surface, so it is drawn first and stays hidden until the
        // surface slides away.
        addView(menuView, 0, params);
    }

    public void setSurfaceView(View surfaceView) {
        if (mSurfaceView != null) {
            removeView(mSurfaceView);
        }
        mSurfaceView = surfaceView;
        addView(surfaceView);
    }

    public void close(boolean smooth) {
        moveTo(0, smooth);
    }

    private int openOffset() {
        // For a Right edge and a 120 px menu this gives -120. Before layout the menu width is 0,
        // so the open offset is 0 as well.
        int menuWidth = mMenuView == null ? 0 : mMenuView.getWidth();
        return mDragEdge == DragEdge.Right ? -menuWidth : menuWidth;
    }

    private void moveTo(int offset, boolean smooth) {
        if (mSurfaceView == null) {
            return;
        }
        // When the helper starts an animation, DragCallback updates the offset and open state as
        // it settles; when it does not, for example because the surface is already there, the move
        // is applied at once.
        if (smooth && mDragHelper.smoothSlideViewTo(mSurfaceView, getPaddingLeft() + offset, mSurfaceView.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            mDragHelper.abort();
            // Shifts by the difference only: going from -120 to 0 moves the surface by +120.
            mSurfaceView.offsetLeftAndRight(offset - mSurfaceOffset);
            mSurfaceOffset = offset;
            updateOpenState();
        }
    }

    private void updateOpenState() {
        // The non-zero check stops a zero-width menu from counting as open while the surface is at
        // rest.
        boolean open = mSurfaceOffset != 0 && mSurfaceOffset == openOffset();
        boolean closed = mSurfaceOffset == 0;
        if (open && !mOpen) {
            mOpen = true;
            onOpened();
        } else if (closed && mOpen) {
            mOpen = false;
            onClosed();
        }
    }

    /**
     * Called while the surface moves, with the menu partly uncovered.
     */
    protected void onSwiping() {
    }

    protected void onOpened() {
    }

    protected void onClosed() {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The frame puts the surface back at rest; keep it where the drag left it.
        if (mSurfaceView != null && mSurfaceOffset != 0) {
            mSurfaceView.offsetLeftAndRight(mSurfaceOffset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mDragHelper.processTouchEvent(ev);
        if (mDragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING
                && mDragHelper.checkTouchSlop(ViewDragHelper.DIRECTION_HORIZONTAL)) {
            mDragging = true;
        }
        if (mDragging) {
            // A drag is not a click: cancel the press the frame may have started.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            if (getParent() != null) {
                // Stops the scrolling list from taking the gesture once this row is being dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else {
            super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
        }
        // Consuming every event keeps the move and up events coming to this layout.
        return true;
    }

    @Override
    public boolean performClick() {
        // While open, a click on the row only closes the menu, animated, and the row's own click
        // listener is not called.
        if (mOpen) {
            close(true);
            return true;
        }
        return super.performClick();
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the surface can be dragged, and only once a menu exists.
            return child == mSurfaceView && mMenuView != null;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return mMenuView == null ? 0 : mMenuView.getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // With no padding and a 120 px menu on the Right edge, left is held in [-120, 0], so a
            // drag to -200 stops at -120.
            int rest = getPaddingLeft();
            int menuWidth = mMenuView.getWidth();
            if (mDragEdge == DragEdge.Right) {
                return Math.max(rest - menuWidth, Math.min(left, rest));
            }
            return Math.max(rest, Math.min(left, rest + menuWidth));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mSurfaceOffset = left - getPaddingLeft();
            // onSwiping fires only while the surface is between rest and fully open.
            if (mSurfaceOffset != 0 && mSurfaceOffset != openOffset()) {
                onSwiping();
            }
            updateOpenState();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int menuWidth = mMenuView.getWidth();
            float towardsOpen = mDragEdge == DragEdge.Right ? -xvel : xvel;
            // A fling towards opening faster than the helper's minimum velocity opens; otherwise
            // the surface opens only if it is not moving back and has passed half the menu: width
            // 120 and offset -70 give 70 > 60, so it opens.
            boolean open = towardsOpen > mDragHelper.getMinVelocity()
                    || (towardsOpen >= 0 && Math.abs(mSurfaceOffset) > menuWidth / 2);
            int target = getPaddingLeft() + (open ? openOffset() : 0);
            if (mDragHelper.settleCapturedViewAt(target, releasedChild.getTop())) {
                ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            }
        }
    }
}
