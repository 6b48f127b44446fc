/*
 * Rewinds the fragment's MediaPlayer to the start whenever playback finishes, so the next start
 * plays the sound from the beginning.
 */
package com.melsato.community.ui.message;

import android.media.MediaPlayer;
import android.util.Log;

class MessageSoundCompletionListener implements MediaPlayer.OnCompletionListener {
  final MessageFragment fragment;

  MessageSoundCompletionListener(MessageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCompletion(MediaPlayer player) {
    // This uses the fragment's mediaPlayer field, not the player passed into the callback.
    fragment.mediaPlayer.seekTo(0);

    Log.e("-----音效播放完", "aaaaaa");
  }
}
