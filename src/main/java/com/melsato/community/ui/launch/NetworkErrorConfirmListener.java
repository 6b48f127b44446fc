/*
 * Closes the launch activity when the user confirms the network-error popup opened from the skip
 * button.
 */
package com.melsato.community.ui.launch;

import com.lxj.xpopup.interfaces.OnConfirmListener;

class NetworkErrorConfirmListener implements OnConfirmListener {
  final LaunchActivity activity;

  NetworkErrorConfirmListener(LaunchActivity activity) {
    this.activity = activity;
  }

  @Override public void onConfirm() {
    activity.finish();
  }
}
