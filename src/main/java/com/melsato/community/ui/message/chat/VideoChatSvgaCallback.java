/*
 * Hides the video chat's SVGA animation view once playback finishes and ignores the other playback
 * events.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import com.opensource.svgaplayer.SVGACallback;

/** Video chat activity SVGA event callback. */
class VideoChatSvgaCallback implements SVGACallback {

  final VideoChatActivity activity;

  VideoChatSvgaCallback(VideoChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPause() {}

  @Override
  public void onRepeat() {}

  @Override
  public void onStep(int i, double v) {}

  @Override
  public void onFinished() {
    // Set to GONE rather than INVISIBLE, so the view no longer takes up layout space.
    activity.svgaView.setVisibility(View.GONE);
  }
}
