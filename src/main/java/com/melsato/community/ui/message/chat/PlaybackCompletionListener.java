/*
 * Completion callback for ChatActivity's sound effect player. It rewinds the activity's
 * mediaPlayer field rather than the player passed in, and it logs the end of playback.
 */
package com.melsato.community.ui.message.chat;

import android.media.MediaPlayer;
import android.util.Log;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final ChatActivity activity;

    PlaybackCompletionListener(ChatActivity activity){
        this.activity=activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.mediaPlayer.seekTo(0);//播放结束后回到起点
        Log.e("-----音效播放完","aaaaaa");
    }
}
