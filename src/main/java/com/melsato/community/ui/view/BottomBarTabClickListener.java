/*
 * Turns a click on one bottom-bar tab into calls on the bar's tab-selection listener, and keeps
 * the bar's current position in step. Nothing happens when no listener is set. A click on the tab
 * that is already current only reports a reselect.
 */
package com.melsato.community.ui.view;

import android.view.View;

class BottomBarTabClickListener implements View.OnClickListener {
    final BottomBarTab tab;
    final BottomBar bottomBar;

    BottomBarTabClickListener(BottomBar bar, BottomBarTab tab) {
        bottomBar = bar;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        if (bottomBar.onTabSelectedListener == null)
            return;

        int position = tab.getTabPosition();

        if (bottomBar.currentPosition == position) {
            bottomBar.onTabSelectedListener.onTabReselected(position);
        } else {
            bottomBar.onTabSelectedListener.onTabSelected(position, bottomBar.currentPosition);

            tab.setSelected(true);

            // currentPosition still holds the old tab at this point, so it must only be
            // overwritten after the old tab is reported and deselected.
            bottomBar.onTabSelectedListener.onTabUnselected(bottomBar.currentPosition);
            bottomBar.tabs.get(bottomBar.currentPosition).setSelected(false);
            bottomBar.currentPosition = position;
        }
    }
}
