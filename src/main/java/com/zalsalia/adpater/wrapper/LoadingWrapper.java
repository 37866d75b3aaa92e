package com.zalsalia.adpater.wrapper;

import android.view.ViewGroup;

import com.zalsalia.base.BaseRecyclerAdapter;
import com.zalsalia.base.ViewHolder;

/**
 * Shows a single loading row while the type is LOADING, and a single empty row when the type is
 * SUCCESS but the inner adapter has no rows; otherwise the inner rows. It starts out LOADING.
 * A state without its layout set shows the inner rows instead.
 */
public class LoadingWrapper<T> extends BaseWrapper<T> {

    public enum Type {
        LOADING,
        SUCCESS
    }

    private Type mType = Type.LOADING;
    private int mLoadingLayoutId;
    private int mEmptyLayoutId;

    public LoadingWrapper(BaseRecyclerAdapter<T> adapter) {
        super(adapter);
    }

    public void setLoadingView(int layoutId) {
        mLoadingLayoutId = layoutId;
        notifyDataSetChanged();
    }

    public void setEmptyView(int layoutId) {
        mEmptyLayoutId = layoutId;
        notifyDataSetChanged();
    }

    public void setType(Type type) {
        mType = type;
        notifyDataSetChanged();
    }

    /**
     * Layout id of the single row shown in place of the data, or 0 when the data rows show.
     */
    private int stateLayoutId() {
        if (mType == Type.LOADING) {
            return mLoadingLayoutId;
        }
        if (mAdapter.getItemCount() == 0) {
            return mEmptyLayoutId;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return stateLayoutId() != 0 ? 1 : super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        int stateLayout = stateLayoutId();
        // Like the item rows, the state row uses its layout id as its view type.
        return stateLayout != 0 ? stateLayout : super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 0 && (viewType == mLoadingLayoutId || viewType == mEmptyLayoutId)) {
            return ViewHolder.createViewHolder(parent.getContext(), parent, viewType);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (stateLayoutId() != 0) {
            return;
        }
        super.onBindViewHolder(holder, position);
    }
}
