/*
 * Runs VoiceChatActivity.initHelper on whichever thread or queue executes this Runnable.
 */
package com.melsato.community.ui.message.chat;

class VoiceChatInitRunnable implements Runnable {
  final VoiceChatActivity activity;

  VoiceChatInitRunnable(VoiceChatActivity target) {
    activity = target;
  }

  @Override
  public void run() {
    activity.initHelper();
  }
}
