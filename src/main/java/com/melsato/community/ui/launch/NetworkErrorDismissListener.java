package com.melsato.community.ui.launch;

import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Callback for the network-error popup; its show and dismiss events are ignored and leave the
 * activity running.
 */
class NetworkErrorDismissListener implements XPopupCallback {
  final LaunchActivity activity;

  NetworkErrorDismissListener(LaunchActivity activity) {
    this.activity = activity;
  }

  @Override public void onShow() {
  }

  @Override public void onDismiss() {
  }
}
