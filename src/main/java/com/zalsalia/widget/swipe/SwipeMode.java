package com.zalsalia.widget.swipe;

/**
 * Describes different swiping modes for {@link SwipeItemMangerInterface#setMode(SwipeMode) }
 */
public enum SwipeMode {
    /**
     * Only one item can be swiped open at a time
     */
    Single,
    /**
     * All available items can be swiped open 
     */
    Multiple
}
