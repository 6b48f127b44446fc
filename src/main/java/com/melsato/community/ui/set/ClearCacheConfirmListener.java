package com.melsato.community.ui.set;

import com.lxj.xpopup.c.c_2;

import com.melsato.community.utils.CacheUtils;

class ClearCacheConfirmListener implements c_2 {
  final SettingActivity activity;
  ClearCacheConfirmListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a() {
    CacheUtils.clearAllCache(activity.context);
    // The label is set to 0.00k rather than recalculated; initView's fallback uses 0.00M.
    activity.tvClear.setText("0.00k");
  }
}
