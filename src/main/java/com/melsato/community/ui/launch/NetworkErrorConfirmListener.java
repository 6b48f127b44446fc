package com.melsato.community.ui.launch;

import com.lxj.xpopup.c.c_2;

class NetworkErrorConfirmListener implements c_2 {
  final LaunchActivity activity;

  NetworkErrorConfirmListener(LaunchActivity activity) {
    this.activity = activity;
  }

  /**
   * Confirming the network error dialog closes the launch activity.
   */
  @Override public void a() {
    activity.finish();
  }
}
