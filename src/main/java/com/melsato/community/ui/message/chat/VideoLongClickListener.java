/*
 * On a long press of the full-screen video, opens the activity's long-press menu for its
 * videoPath.
 */
package com.melsato.community.ui.message.chat;

import android.util.Log;
import android.view.View;

/**
 * 视频消息长按
 */
class VideoLongClickListener implements View.OnLongClickListener {

    final FullVideoActivity activity;


    VideoLongClickListener(FullVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        Log.e("------长按", "长按video");
       activity.showLongPressDialog(activity. videoPath);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
