package com.melsato.community.ui.square;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps SquareFragment.currentTab on the selected page, so the sheets and btn_screen act on it,
 * and pauses the videos of the list pages when the page changes.
 */
class SquarePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final SquareFragment fragment;

    SquarePageChangeListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        fragment.currentTab = position;
        fragment.refreshFragments();
    }
}
