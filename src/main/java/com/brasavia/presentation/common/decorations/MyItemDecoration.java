/*
 * Draws a divider after each list item. getItemOffsets reserves a strip of the line's size below
 * or to the right of the item, and onDraw paints that strip grey. Both ask hasLine first, so a
 * view with no adapter position, or a footer row of a RecyclerArrayAdapter, gets neither space nor
 * line.
 */
package com.brasavia.presentation.common.decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Thin grey divider line after each item: a horizontal line under the item (HORIZONTAL_LINE, for
 * lists running down) or a vertical line to its right (VERTICAL_LINE, for lists running across).
 * The load-more footer gets none.
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LINE = 0;
    public static final int VERTICAL_LINE = 1;

    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    public MyItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // The line is one dp wide, rounded to whole pixels but never below one: density 1.5 gives
        // 2 px, and density 0.4 rounds to 0 and becomes 1.
        this.size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint.setColor(Color.parseColor("#E5E5E5"));
    }

    /**
     * With a RecyclerArrayAdapter, positions at or past getCount() are the rows after the data and
     * get no line; with any other adapter every placed item gets one.
     */
    private boolean hasLine(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        return !(adapter instanceof RecyclerArrayAdapter) || position < ((RecyclerArrayAdapter) adapter).getCount();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasLine(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == HORIZONTAL_LINE) {
            // Offsetting the bottom pushes the next item down by size pixels, leaving the gap
            // onDraw fills.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == HORIZONTAL_LINE) {
                // Adding the margin puts the line inside the reserved gap, and adding the
                // translation makes it move with the item while it animates.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(child.getLeft(), top, child.getRight(), top + size, paint);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, child.getTop(), left + size, child.getBottom(), paint);
            }
        }
    }
}
