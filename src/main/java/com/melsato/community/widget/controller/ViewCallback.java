package com.melsato.community.widget.controller;

/**
 * Page events of a ViewPagerLayoutManager.
 */
public interface ViewCallback {
    /**
     * The first page has been laid out.
     */
    void onClear();

    /**
     * The page at position left the screen; state is true when the list moved on to a later page.
     */
    void onStateChanged(boolean state, int position);

    /**
     * The list came to rest on the page at position; selected is true when it is the last page.
     */
    void onSelectChanged(int position, boolean selected);
}
