/*
 * Starts playback as soon as MediaPlayer reports that asynchronous preparation of a streamed
 * source has finished.
 */
package com.melsato.community.audio;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    final AudioPlayer audioPlayer;

    PlayerPreparedListener(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
