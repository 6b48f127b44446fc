/*
 * Selects a bottom-bar tab later by simulating a click on the tab layout's child at the stored
 * position, so that tab's click listener runs.
 */
package com.melsato.community.ui.view;

import android.view.View;

class TabSelectRunnable implements Runnable {
    final BottomBar bottomBar;
    final int position;

    TabSelectRunnable(BottomBar bar, int position) {
        bottomBar = bar;
        this.position = position;
    }

    @Override
    public void run() {
        View view = bottomBar.tabLayout.getChildAt(position);
        view.performClick();
    }
}
