/*
 * Drives video playback for VideoFragment's ViewPager through three shared fields. currentPosition
 * is the selected page, playingPosition is the page playing, and scrollBack holds the drag
 * direction that pageHandler receives.
 */
package com.melsato.community.ui.video;

import androidx.viewpager.widget.ViewPager;

class VideoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final VideoFragment fragment;

    VideoPageChangeListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // While the selected page is the one playing, there is nothing to do. Otherwise the idle
        // state and the moving states go to pageHandler with the current scroll direction.
        if (fragment.currentPosition == fragment.playingPosition) {
            return;
        }
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            fragment.pageHandler.onPageIdle(fragment.currentPosition, fragment.scrollBack);
            return;
        }
        fragment.pageHandler.onPageMoving(fragment.currentPosition, fragment.scrollBack);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // With playingPosition 2, a reported position of 1 sets scrollBack true, 3 sets it false,
        // and 2 leaves it unchanged.
        if (position > fragment.playingPosition) {
            fragment.scrollBack = false;
        } else if (position < fragment.playingPosition) {
            fragment.scrollBack = true;
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // currentPosition is stored before the check so that onPageScrollStateChanged sees the new
        // page; playVideo runs only for a page other than the playing one.
        fragment.currentPosition = position;
        if (position == fragment.playingPosition) {
            return;
        }
        fragment.playVideo(position);
    }
}
