/*
 * Runs when the clear-cache dialog is confirmed: deletes the app's caches through CacheUtils and
 * sets the size label to 0.00k.
 */
package com.melsato.community.ui.set;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import com.melsato.community.utils.CacheUtils;

class ClearCacheConfirmListener implements OnConfirmListener {
  final SettingActivity activity;
  ClearCacheConfirmListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm() {
    CacheUtils.clearAllCache(activity.context);
    activity.tvClear.setText("0.00k");
  }
}
