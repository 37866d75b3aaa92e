package com.zalsalia.widget.swipe;

import java.util.List;

/**
 * Tracks open swipe rows both by adapter position and by SwipeLayout instance. The mode set
 * through setMode decides whether several rows may stay open at once.
 */
public interface SwipeItemMangerInterface {
    /**
     * Returns a list of all actually opened items (on screen) by their positions.
     *
     * @return list of opened items
     */
    List<Integer> getOpenItems();

    /**
     * Gets you a list of all actually open items of the recycler
     *
     * @return A list of all opened items
     */
    List<SwipeLayout> getOpenLayouts();

    /**
     * Removes a specific items from item manger.
     * Can be needed if you are reordering the items within your dataset
     *
     * @param swipeLayout
     */
    void removeShownLayouts(SwipeLayout swipeLayout);

    /**
     * Closes all items that are open.
     */
    void closeAllItems();

    /**
     * Closes all items except the given layout.
     *
     * @param swipeLayout The item not to close.
     */
    void closeAllExcept(SwipeLayout swipeLayout);

    /**
     * Binds an ID to the specified layout of the item.
     *
     * @param swipeLayout The layout that should contain the item that should trigger the swipe/Collabsing action
     * @param position    The position of the item
     * @param resId       The resource id of the layout that should get the swipe action
     */
    void bind(SwipeLayout swipeLayout, int position, int resId);
    /**
     * Set the mode of item manager: Single or Multiple.
     *
     * @param mode
     */
    void setMode(SwipeMode mode);

    /**
     * Counterpart of setMode. Under Single at most one item is open at a time; Multiple allows any
     * number.
     */
    SwipeMode getMode();

    /**
     * Close the item on position.
     *
     * @param position The item position
     */
    void closeItem(int position);

    /**
     * Opens the item at the specified position
     *
     * @param position The item to open
     */
    void openItem(int position);

    /**
     * Checks if the item at the specified by position is open
     *
     * @param position The position of the item
     * @return True if the item is shown (open), false if not
     */
    boolean isOpen(int position);
}
