package com.zalsalia.item;

import java.util.ArrayList;
import java.util.List;

/**
 * A node with children. Setting its data builds the children from it through initChildList.
 * Whether the children are shown when the group is collapsed depends on the adapter's
 * TreeRecyclerType.
 */
public abstract class TreeItemGroup<D> extends TreeItem<D> implements _ItemParent {

    private List<TreeItem> childs = new ArrayList<>();

    private boolean isExpand;

    @Override
    public void setData(D data) {
        super.setData(data);
        List<TreeItem> list = initChildList(data);
        childs = list != null ? list : new ArrayList<TreeItem>();
    }

    /**
     * 由数据生成子节点
     */
    public abstract List<TreeItem> initChildList(D data);

    @Override
    public List<TreeItem> getChilds() {
        return childs;
    }

    /**
     * The live child list: the adapter's item manager edits it when children are added, removed
     * or moved.
     */
    public List<TreeItem> getChild() {
        return childs;
    }

    public int getChildCount() {
        return childs.size();
    }

    public boolean isExpand() {
        return isExpand;
    }

    @Override
    public boolean isCanExpand() {
        return true;
    }

    @Override
    public void onExpand() {
        isExpand = true;
    }

    @Override
    public void onCollapse() {
        isExpand = false;
    }
}
