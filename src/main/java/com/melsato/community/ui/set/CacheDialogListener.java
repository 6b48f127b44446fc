/*
 * Popup callback set on the clear-cache confirm dialog in SettingActivity; its show and dismiss
 * hooks do nothing.
 */
package com.melsato.community.ui.set;

class CacheDialogListener implements com.lxj.xpopup.interfaces.XPopupCallback {
  final SettingActivity activity;
  CacheDialogListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onShow() {
  }

  @Override
  public void onDismiss() {
  }
}
