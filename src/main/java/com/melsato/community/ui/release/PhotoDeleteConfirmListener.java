/*
 * Runs when a photo deletion is confirmed: it removes the entry at the long-pressed position from
 * the upload list and redraws the whole photo grid.
 */
package com.melsato.community.ui.release;

import com.lxj.xpopup.interfaces.OnConfirmListener;

class PhotoDeleteConfirmListener implements OnConfirmListener {
  final PhotoLongClickListener parent;

  PhotoDeleteConfirmListener(PhotoLongClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onConfirm() {
    parent.adapter.activity.uploadFiles.remove(parent.position);
    parent.adapter.activity.photoAdapter.notifyDataSetChanged();
  }
}
