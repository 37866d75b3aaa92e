package com.zalsalia.adpater.wrapper;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsalia.base.BaseRecyclerAdapter;
import com.zalsalia.base.ViewHolder;
import com.zalsalia.item.SwipeItem;
import com.zalsalia.widget.swipe.SwipeLayout;

/**
 * Puts each row whose item is a SwipeItem into a SwipeLayout: the item's own row is the surface,
 * and the item's swipe layout is the menu it uncovers at its drag edge. Other rows stay as they
 * are. The holder handed to the items holds both, so an item binds its menu buttons by id.
 */
public class SwipeWrapper<T> extends BaseWrapper<T> {

    /**
     * One swipe item per view type, recorded when the type is asked for, to build rows of it.
     */
    private final SparseArray<SwipeItem> mSwipeTypes = new SparseArray<>();

    public SwipeWrapper(BaseRecyclerAdapter<T> adapter) {
        super(adapter);
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);
        T item = getData(position);
        if (item instanceof SwipeItem) {
            mSwipeTypes.put(viewType, (SwipeItem) item);
        }
        return viewType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder surfaceHolder = super.onCreateViewHolder(parent, viewType);
        SwipeItem swipeItem = mSwipeTypes.get(viewType);
        if (swipeItem == null) {
            return surfaceHolder;
        }
        View surface = surfaceHolder.itemView;
        SwipeLayout swipeLayout = new SwipeLayout(parent.getContext());
        ViewGroup.LayoutParams surfaceParams = surface.getLayoutParams();
        swipeLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                surfaceParams != null ? surfaceParams.height : ViewGroup.LayoutParams.WRAP_CONTENT));
        View menu = LayoutInflater.from(parent.getContext()).inflate(swipeItem.getSwipeLayoutId(), swipeLayout, false);
        swipeLayout.addDrag(swipeItem.getDragEdge(), menu);
        swipeLayout.setSurfaceView(surface);
        return new ViewHolder(swipeLayout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A reused row must not come back with its menu still open.
        if (holder.itemView instanceof SwipeLayout) {
            ((SwipeLayout) holder.itemView).close(false);
        }
        super.onBindViewHolder(holder, position);
        T item = getData(position);
        if (item instanceof SwipeItem) {
            ((SwipeItem) item).onBindSwipeView(holder, position);
        }
    }
}
