package com.zalsalia.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalsalia.manager.ItemManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items whose row layout is the view type. Subclasses say which layout a
 * position uses and how an item binds; item changes go through getItemManager().
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected List<T> mDatas = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(ViewHolder viewHolder, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The list the rows are drawn from; changes made to it directly must be followed by a notify.
     */
    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Replaces every row. A null list empties the adapter.
     */
    public void setDatas(List<T> datas) {
        mDatas = new ArrayList<>();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        getItemManager().notifyDataChanged();
    }

    public T getData(int position) {
        return mDatas.get(position);
    }

    public abstract ItemManager<T> getItemManager();

    /**
     * Layout resource of the row at position; it doubles as the view type.
     */
    public abstract int getLayoutId(int position);

    public abstract void onBindViewHolder(ViewHolder holder, T t, int position);

    @Override
    public int getItemViewType(int position) {
        return getLayoutId(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(parent.getContext(), parent, viewType);
    }

    /**
     * The click reads the holder's position when it happens, so rows moved since binding report
     * where they are now. A wrapper that hands its own holder in gets its clicks the same way.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clicked = holder.getAdapterPosition();
                if (clicked != RecyclerView.NO_POSITION) {
                    onItemClick(holder, clicked);
                }
            }
        });
        onBindViewHolder(holder, getData(position), position);
    }

    protected void onItemClick(ViewHolder holder, int position) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
