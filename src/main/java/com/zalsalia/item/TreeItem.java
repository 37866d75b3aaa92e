package com.zalsalia.item;

import com.zalsalia.base.ViewHolder;

/**
 * One node of the tree: its data, its row layout and how the row binds. position is the node's
 * index among its siblings (the first child of a group is 0), kept up to date as siblings are
 * added, removed and moved.
 */
public abstract class TreeItem<D> {

    protected D data;

    public int position;

    private TreeItemGroup parentItem;

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    /**
     * The group this node hangs under, or null for a top-level node.
     */
    public TreeItemGroup getParentItem() {
        return parentItem;
    }

    public void setParentItem(TreeItemGroup parentItem) {
        this.parentItem = parentItem;
    }

    /**
     * 返回item的布局id; it is also the row's view type.
     */
    public abstract int initLayoutId();

    public abstract void onBindViewHolder(ViewHolder holder);
}
