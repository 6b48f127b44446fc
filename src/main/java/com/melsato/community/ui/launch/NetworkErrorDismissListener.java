package com.melsato.community.ui.launch;

import com.lxj.xpopup.c.h_2;

/**
 * Both callbacks are empty, so dismissing leaves the launch screen open.
 */
class NetworkErrorDismissListener implements h_2 {
  final LaunchActivity activity;

  NetworkErrorDismissListener(LaunchActivity activity) {
    this.activity = activity;
  }

  @Override public void a() {
  }

  @Override public void onDismiss() {
  }
}
