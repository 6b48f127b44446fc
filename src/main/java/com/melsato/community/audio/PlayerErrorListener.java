/*
 * Resets the shared player after a MediaPlayer error so it can take a new source; returning false
 * lets MediaPlayer also invoke its completion listener.
 */
package com.melsato.community.audio;

import android.media.MediaPlayer;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    final AudioPlayer audioPlayer;

    PlayerErrorListener(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        audioPlayer.player.reset();
        return false;
    }
}
