/*
 * Keeps the visibility flags of the fragment's three child pages in step with the ViewPager's
 * selected page.
 */
package com.melsato.community.ui.video;

import androidx.viewpager.widget.ViewPager;

class ShortVideoPageListener implements ViewPager.OnPageChangeListener {
    final ShortVideoFragment fragment;

    ShortVideoPageListener(ShortVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // Index 0, 1 or 2 marks exactly one page visible; for example, selecting 1 gives false,
        // true, false. Any other index marks all three pages hidden.
        fragment.firstPage.setUserVisible(i == 0);
        fragment.secondPage.setUserVisible(i == 1);
        fragment.thirdPage.setUserVisible(i == 2);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
