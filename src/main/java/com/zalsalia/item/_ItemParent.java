/*
 * Package-private contract for a tree parent: children, expandability, expand and collapse
 * callbacks.
 */
package com.zalsalia.item;

import java.util.List;

/**
 * 可展开的父节点接口
 */
/** package */interface _ItemParent {

    List<? extends TreeItem> getChilds();

    boolean isCanExpand();

    void onExpand();

    void onCollapse();
}
