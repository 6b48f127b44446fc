/*
 * Starts the activity's mediaPlayer field, not the instance passed in, as soon as a MediaPlayer
 * reports that it is prepared.
 */
package com.melsato.community.ui.video;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final ShortVideoEditActivity activity;

    VideoPreparedListener(ShortVideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.mediaPlayer.start();
    }
}
