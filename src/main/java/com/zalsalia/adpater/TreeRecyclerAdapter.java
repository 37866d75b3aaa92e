package com.zalsalia.adpater;

import com.zalsalia.base.BaseRecyclerAdapter;
import com.zalsalia.base.ViewHolder;
import com.zalsalia.item.TreeItem;
import com.zalsalia.item.TreeItemGroup;
import com.zalsalia.manager.ItemManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a tree as a flat list: each group is followed by its shown children, depth first.
 * getDatas() is that flat list, and positions everywhere are flat positions. Which children are
 * shown follows the type: SHOW_ALL shows every node and clicks never fold a group; SHOW_EXPAND
 * shows the children of groups already expanded; SHOW_DEFUTAL starts with the top level only.
 * Outside SHOW_ALL a click on a group expands or collapses it before the click listener runs.
 */
public class TreeRecyclerAdapter extends BaseRecyclerAdapter<TreeItem> {

    private final TreeRecyclerType type;

    /**
     * The top-level nodes as handed to setDatas; nodes added or removed at the top level change
     * this same list.
     */
    private List<TreeItem> roots = new ArrayList<>();

    private final TreeItemManager itemManager = new TreeItemManager(this);

    public TreeRecyclerAdapter(TreeRecyclerType type) {
        this.type = type;
    }

    @Override
    public ItemManager<TreeItem> getItemManager() {
        return itemManager;
    }

    @Override
    public void setDatas(List<TreeItem> datas) {
        roots = datas != null ? datas : new ArrayList<TreeItem>();
        mDatas = new ArrayList<>();
        for (TreeItem item : roots) {
            mDatas.add(item);
            if (type != TreeRecyclerType.SHOW_DEFUTAL) {
                mDatas.addAll(shownChildren(item));
            } else if (item instanceof TreeItemGroup && ((TreeItemGroup) item).isExpand()) {
                ((TreeItemGroup) item).onCollapse();
            }
        }
        itemManager.notifyDataChanged();
    }

    /**
     * The descendants that follow item in the flat list, in order.
     */
    private List<TreeItem> shownChildren(TreeItem item) {
        List<TreeItem> shown = new ArrayList<>();
        if (item instanceof TreeItemGroup) {
            TreeItemGroup group = (TreeItemGroup) item;
            if (type == TreeRecyclerType.SHOW_ALL || group.isExpand()) {
                for (Object child : group.getChild()) {
                    shown.add((TreeItem) child);
                    shown.addAll(shownChildren((TreeItem) child));
                }
            }
        }
        return shown;
    }

    @Override
    public int getLayoutId(int position) {
        return getData(position).initLayoutId();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, TreeItem treeItem, int position) {
        treeItem.onBindViewHolder(holder);
    }

    @Override
    protected void onItemClick(ViewHolder holder, int position) {
        TreeItem item = getData(position);
        if (type != TreeRecyclerType.SHOW_ALL && item instanceof TreeItemGroup
                && ((TreeItemGroup) item).isCanExpand()) {
            TreeItemGroup group = (TreeItemGroup) item;
            if (group.isExpand()) {
                List<TreeItem> shown = shownChildren(group);
                mDatas.subList(position + 1, position + 1 + shown.size()).clear();
                group.onCollapse();
            } else {
                group.onExpand();
                mDatas.addAll(position + 1, shownChildren(group));
            }
            itemManager.notifyDataChanged();
        }
        super.onItemClick(holder, position);
    }

    /**
     * Edits the flat list and the tree together: a node added or removed at a flat position also
     * joins or leaves its siblings (its parent's children, or the top-level list) at its own
     * position, and the siblings are renumbered. Removing a group takes its shown children with
     * it. Every change but removeItemWithoutNotify redraws the whole list.
     */
    private class TreeItemManager extends ItemManager<TreeItem> {

        TreeItemManager(BaseRecyclerAdapter<TreeItem> adapter) {
            super(adapter);
        }

        private List<TreeItem> siblingsOf(TreeItem item) {
            TreeItemGroup parent = item.getParentItem();
            return parent != null ? parent.getChild() : roots;
        }

        private void renumber(List<TreeItem> siblings) {
            for (int i = 0; i < siblings.size(); i++) {
                siblings.get(i).position = i;
            }
        }

        private void insert(int position, TreeItem item) {
            List<TreeItem> flat = new ArrayList<>();
            flat.add(item);
            flat.addAll(shownChildren(item));
            mDatas.addAll(position, flat);
            List<TreeItem> siblings = siblingsOf(item);
            siblings.add(Math.max(0, Math.min(item.position, siblings.size())), item);
            renumber(siblings);
        }

        @Override
        public void addItem(TreeItem item) {
            addItem(mDatas.size(), item);
        }

        @Override
        public void addItem(int position, TreeItem item) {
            insert(position, item);
            notifyDataChanged();
        }

        @Override
        public void addItems(List<TreeItem> items) {
            addItems(mDatas.size(), items);
        }

        @Override
        public void addItems(int position, List<TreeItem> items) {
            int at = position;
            for (TreeItem item : items) {
                insert(at, item);
                at += 1 + shownChildren(item).size();
            }
            notifyDataChanged();
        }

        @Override
        public void removeItem(TreeItem item) {
            removeItem(mDatas.indexOf(item));
        }

        @Override
        public void removeItem(int position) {
            removeItemWithoutNotify(position);
            notifyDataChanged();
        }

        @Override
        public void removeItemWithoutNotify(int position) {
            TreeItem item = mDatas.get(position);
            int shown = shownChildren(item).size();
            mDatas.subList(position, position + 1 + shown).clear();
            List<TreeItem> siblings = siblingsOf(item);
            siblings.remove(item);
            renumber(siblings);
        }

        @Override
        public void removeItems(List<TreeItem> items) {
            for (TreeItem item : items) {
                int position = mDatas.indexOf(item);
                if (position >= 0) {
                    removeItemWithoutNotify(position);
                }
            }
            notifyDataChanged();
        }

        @Override
        public void replaceItem(int position, TreeItem item) {
            TreeItem old = mDatas.get(position);
            item.setParentItem(old.getParentItem());
            item.position = old.position;
            removeItemWithoutNotify(position);
            insert(position, item);
            notifyDataChanged();
        }

        @Override
        public void replaceAllItem(List<TreeItem> items) {
            setDatas(items);
        }

        @Override
        public TreeItem getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public int getItemPosition(TreeItem item) {
            return mDatas.indexOf(item);
        }

        /**
         * A tree node draws its text from its own data, so this only redraws its row.
         */
        @Override
        public void updateItem(int position, String text) {
            getAdapter().notifyItemChanged(position);
        }
    }
}
