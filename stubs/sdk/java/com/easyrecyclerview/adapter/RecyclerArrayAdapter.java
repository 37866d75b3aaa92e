/*
 * Stand-in for the easyrecyclerview list library (not served by Maven Central): a small working
 * replacement written from the app's calls, holding only the members the app uses.
 */
package com.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter over a list of items, each row a BaseViewHolder made by OnCreateViewHolder and bound
 * with setData. Positions given to callers (clicks, getItem) are item positions.
 * <p>
 * Load more: after setMore, a footer row follows the items while there are items and more may
 * come. When the footer is bound (scrolled into view) the listener's onLoadMore runs once; the
 * next addAll ends that load. An empty addAll ending a load, or stopMore, means there is no more:
 * the footer goes away until clear() starts the list over.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the load-more footer; the app's own view types are small positive numbers.
     */
    private static final int TYPE_MORE = -1001;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    protected LayoutInflater layoutInflater;

    private final Context mContext;
    private final List<T> mObjects = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnItemClickListener mItemClickListener;
    private int mMoreLayoutId;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mLoadingMore;
    private boolean mNoMore;

    /**
     * context may be null (UserVm passes none): rows are then inflated with the list's context.
     */
    public RecyclerArrayAdapter(Context context) {
        mContext = context;
        layoutInflater = context == null ? null : LayoutInflater.from(context);
    }

    public Context getContext() {
        return mContext;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * View type of the item at position; one type unless a subclass says otherwise.
     */
    public int getViewType(int position) {
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setMore(int layoutId, OnLoadMoreListener listener) {
        boolean hadFooter = hasFooter();
        mMoreLayoutId = layoutId;
        mLoadMoreListener = listener;
        footerChanged(hadFooter);
    }

    /**
     * No more pages: the footer goes away and onLoadMore is not called again until clear().
     */
    public void stopMore() {
        boolean hadFooter = hasFooter();
        mLoadingMore = false;
        mNoMore = true;
        footerChanged(hadFooter);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    /** Position of the item in the list, or -1 when it is not there. */
    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    /**
     * Number of items, without the footer.
     */
    public int getCount() {
        return mObjects.size();
    }

    public void addAll(Collection<? extends T> collection) {
        boolean hadFooter = hasFooter();
        boolean endsLoad = mLoadingMore;
        int start = mObjects.size();
        int added = collection == null ? 0 : collection.size();
        if (added > 0) {
            mObjects.addAll(collection);
        }
        mLoadingMore = false;
        if (endsLoad && added == 0) {
            mNoMore = true;
        }
        // Told even when nothing came: the list then shows its empty view.
        notifyItemRangeInserted(start, added);
        footerChanged(hadFooter);
        if (endsLoad && hadFooter && hasFooter()) {
            // The footer may still be in view after a short page: binding it again asks for the
            // next one.
            notifyItemChanged(mObjects.size());
        }
    }

    public void add(int index, T object) {
        boolean hadFooter = hasFooter();
        mObjects.add(index, object);
        notifyItemInserted(index);
        footerChanged(hadFooter);
    }

    public void remove(int position) {
        boolean hadFooter = hasFooter();
        mObjects.remove(position);
        notifyItemRemoved(position);
        footerChanged(hadFooter);
    }

    /**
     * Removes every item and starts load more over.
     */
    public void clear() {
        int total = getItemCount();
        mObjects.clear();
        mLoadingMore = false;
        mNoMore = false;
        if (total > 0) {
            notifyItemRangeRemoved(0, total);
        }
    }

    private boolean hasFooter() {
        return mLoadMoreListener != null && !mNoMore && !mObjects.isEmpty();
    }

    /**
     * Tells the list that the footer after the items came or went.
     */
    private void footerChanged(boolean hadFooter) {
        boolean hasFooter = hasFooter();
        if (hadFooter && !hasFooter) {
            notifyItemRemoved(mObjects.size());
        } else if (!hadFooter && hasFooter) {
            notifyItemInserted(mObjects.size());
        }
    }

    @Override
    public int getItemCount() {
        return mObjects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == mObjects.size() && hasFooter()) {
            return TYPE_MORE;
        }
        return getViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        if (viewType == TYPE_MORE) {
            return new RecyclerView.ViewHolder(layoutInflater.inflate(mMoreLayoutId, parent, false)) {
            };
        }
        final RecyclerView.ViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mItemClickListener != null && position >= 0 && position < mObjects.size()) {
                    mItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_MORE) {
            if (!mLoadingMore) {
                mLoadingMore = true;
                // Not from inside the list's layout pass: the listener may change the list at once.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadingMore && mLoadMoreListener != null) {
                            mLoadMoreListener.onLoadMore();
                        }
                    }
                });
            }
            return;
        }
        BaseViewHolder rowHolder = (BaseViewHolder) holder;
        rowHolder.setData(getItem(position));
        rowHolder.dataBinding.executePendingBindings();
    }
}
