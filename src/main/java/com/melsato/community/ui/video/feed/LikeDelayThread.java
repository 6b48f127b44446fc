/*
 * Waits one second on its own thread, then sets the adapter's shared likeReady flag back to true
 * so like taps work again.
 */
package com.melsato.community.ui.video.feed;

class LikeDelayThread extends Thread {

  final PostLikeClickListener listener;

  LikeDelayThread(final PostLikeClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    try {
      Thread.sleep(1000);
      listener.adapter.likeReady = true;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
