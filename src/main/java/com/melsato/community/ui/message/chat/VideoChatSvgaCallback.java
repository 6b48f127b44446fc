package com.melsato.community.ui.message.chat;

import android.view.View;

import com.opensource.svgaplayer.c_2;

/** Video chat activity SVGA event callback. */
class VideoChatSvgaCallback implements c_2 {

  final VideoChatActivity activity;

  VideoChatSvgaCallback(VideoChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPause() {}

  @Override
  public void a() {}

  @Override
  public void a(int i, double v) {}

  /**
   * This is the only callback that acts: it hides svgaView. All others are left empty on purpose.
   */
  @Override
  public void b() {
    activity.svgaView.setVisibility(View.GONE);
  }
}
