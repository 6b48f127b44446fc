/*
 * Bottom bar tab handler for MainActivity that pauses media in the fragments being left, maps tab
 * indices to view pager pages, and restyles the status bar.
 */
package com.melsato.community.ui.main;

import com.melsato.community.ui.view.BottomBar.BottomBarTabListener;
import com.melsato.community.utils.StatusBarUtils;
import com.melsato.community.utils.ToastUtils;
import com.melsato.community.utils.UserPrefs;

class MainTabListener implements BottomBarTabListener {
    final MainActivity activity;

    MainTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int index, int preIndex) {
        // Leaving tab 0 pauses the short video fragment and leaving tab 1 stops the square
        // fragment, so their playback ends once their tab is left.
        if (index != 0) {
            activity.shortVideoFragment.pausePlayback();
        }
        if (index != 1) {
            activity.squareFragment.stopPlayback();
        }
        // Tab indices skip 2: tabs 3 and 4 open pages 2 and 3, and index 2 changes no page. For
        // example, index 4 sets page 3 without a scroll animation.
        switch (index) {
            case 0:
                activity.noScrollViewpager.setCurrentItem(0, false);
                break;
            case 1:
                activity.noScrollViewpager.setCurrentItem(1, false);
                break;
            case 3:
                // A logged-out user (loginStatus 0) gets a toast, and the method returns before
                // any page or status bar change.
                if (activity.loginStatus == 0) {
                    ToastUtils.showToast(activity.mContext, "请先登录");
                    return;
                }
                // 结果未被使用
                UserPrefs.getAuthentication(activity.mContext).equals("0");
                activity.noScrollViewpager.setCurrentItem(2, false);
                break;
            case 4:
                activity.noScrollViewpager.setCurrentItem(3, false);
                break;
            default:
                break;
        }
        // Every tab except 0 switches the status bar to dark mode.
        StatusBarUtils.setDarkMode(activity.mContext, index != 0);
        StatusBarUtils.setColor(activity.mContext, 0, 0);
    }

    @Override
    public void onTabUnselected(int i) {
    }

    @Override
    public void onTabReselected(int i) {

    }
}
