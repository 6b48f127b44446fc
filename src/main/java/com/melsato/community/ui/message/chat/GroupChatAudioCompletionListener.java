/*
 * When playback finishes, rewinds the activity's shared mediaPlayer to the start.
 */
package com.melsato.community.ui.message.chat;

import android.media.MediaPlayer;

class GroupChatAudioCompletionListener implements MediaPlayer.OnCompletionListener {
  final GroupChatActivity activity;

  GroupChatAudioCompletionListener(GroupChatActivity target) {
    activity = target;
  }

  @Override
  public void onCompletion(MediaPlayer player) {
    activity.mediaPlayer.seekTo(0);
  }
}
