/*
 * Names three constants for how tree nodes are shown by default.
 */
package com.zalsalia.adpater;

public enum TreeRecyclerType {
    /**
     * 默认显示所以节点
     */
    SHOW_ALL,

    /**
     * 默认显示展开的节点
     */
    SHOW_EXPAND,

    SHOW_DEFUTAL
}
