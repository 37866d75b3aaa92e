package com.zalsalia.factory;

import com.zalsalia.item.TreeItem;
import com.zalsalia.item.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds tree nodes from plain data.
 */
public class ItemHelperFactory {

    /**
     * Makes one node of iClass per entry, in order: each gets the entry as its data, parent as
     * its parent (null for top-level nodes) and its index as its position. A group builds its own
     * children from the entry. A null list gives an empty one. iClass needs a public no-argument
     * constructor.
     */
    public static List<TreeItem> createTreeItemList(List<?> list, Class<? extends TreeItem> iClass, TreeItemGroup parent) {
        List<TreeItem> treeItems = new ArrayList<>();
        if (list == null) {
            return treeItems;
        }
        for (int i = 0; i < list.size(); i++) {
            TreeItem treeItem;
            try {
                treeItem = iClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException(iClass.getName() + " cannot be created", e);
            }
            treeItem.setParentItem(parent);
            treeItem.position = i;
            treeItem.setData(list.get(i));
            treeItems.add(treeItem);
        }
        return treeItems;
    }
}
