package com.melsato.community.ui.release;

import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Given to the delete-video confirm dialog builder. Neither callback does anything; the delete
 * itself runs in VideoDeleteConfirmListener when the dialog is confirmed.
 */
class VideoDeletePopupCallback implements XPopupCallback {
  final VideoLongClickListener parent;

  VideoDeletePopupCallback(VideoLongClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onShow() {
  }

  @Override
  public void onDismiss() {
  }
}
