package com.brasavia.presentation.common.decorations;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Even gaps of one size between the items of a linear or grid list, across and along it. By
 * default the gap is also put at the two outer sides (edge side), before the first row (start)
 * and around the load-more footer (header/footer); each can be turned off.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private boolean paddingEdgeSide = true;
    private boolean paddingStart = true;
    private boolean paddingHeaderFooter = true;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        this.paddingEdgeSide = paddingEdgeSide;
    }

    public void setPaddingStart(boolean paddingStart) {
        this.paddingStart = paddingStart;
    }

    public void setPaddingHeaderFooter(boolean paddingHeaderFooter) {
        this.paddingHeaderFooter = paddingHeaderFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (position == RecyclerView.NO_POSITION || !(manager instanceof LinearLayoutManager)) {
            return;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        boolean footer = adapter instanceof RecyclerArrayAdapter
                && position >= ((RecyclerArrayAdapter) adapter).getCount();

        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        int row = position;
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            spanCount = grid.getSpanCount();
            spanIndex = lookup.getSpanIndex(position, spanCount);
            spanSize = lookup.getSpanSize(position);
            row = lookup.getSpanGroupIndex(position, spanCount);
        }

        // Across the list: the spans share the gaps so every item keeps the same width.
        int before;
        int after;
        if (footer && !paddingHeaderFooter) {
            before = 0;
            after = 0;
        } else if (paddingEdgeSide) {
            before = space - spanIndex * space / spanCount;
            after = (spanIndex + spanSize) * space / spanCount;
        } else {
            before = spanIndex * space / spanCount;
            after = space - (spanIndex + spanSize) * space / spanCount;
        }
        // Along the list: a gap before every row but the first.
        int lead;
        if (footer && !paddingHeaderFooter) {
            lead = 0;
        } else if (row == 0) {
            lead = paddingStart ? space : 0;
        } else {
            lead = space;
        }

        if (((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL) {
            outRect.set(before, lead, after, 0);
        } else {
            outRect.set(lead, before, 0, after);
        }
    }
}
