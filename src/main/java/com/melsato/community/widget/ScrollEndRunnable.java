/*
 * Ends a scroll on a VerticalViewPager by setting its scroll state to 0 and then calling
 * populate().
 */
package com.melsato.community.widget;

class ScrollEndRunnable implements Runnable {

    final VerticalViewPager pager;

    ScrollEndRunnable(VerticalViewPager viewPager){
        this.pager = viewPager;
    }

    @Override
    public void run() {
        pager.setScrollState(0);
        pager.populate();

    }

}
