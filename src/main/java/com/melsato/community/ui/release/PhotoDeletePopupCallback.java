package com.melsato.community.ui.release;

import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Given to the delete-photo confirm dialog builder. Neither callback does anything; the delete
 * itself runs in PhotoDeleteConfirmListener when the dialog is confirmed.
 */
class PhotoDeletePopupCallback implements XPopupCallback {
  final PhotoLongClickListener parent;

  PhotoDeletePopupCallback(PhotoLongClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onShow() {
  }

  @Override
  public void onDismiss() {
  }
}
