/*
 * Handles a long press on a photo grid cell. On the add cell it requests permission just as a tap
 * does; on any other cell it asks for confirmation before deleting that photo.
 */
package com.melsato.community.ui.release;

import android.view.View;

import com.lxj.xpopup.XPopup;

class PhotoLongClickListener implements View.OnLongClickListener {
  final ReleaseActivity.PhotoAdapter adapter;

  final int position;

  PhotoLongClickListener(ReleaseActivity.PhotoAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public boolean onLongClick(View view) {
    if (position == adapter.activity.uploadFiles.size() && adapter.activity.uploadFiles.size() < 9) {
      adapter.activity.requestPermission();
    } else {
      XPopup.Builder builder = new XPopup.Builder(adapter.activity.context);
      builder.setPopupCallback(new PhotoDeletePopupCallback(this));

      builder.asConfirm("温馨提示", "是否删除该照片？", new PhotoDeleteConfirmListener(this), null, false)
          .show();
    }
    // Returning true consumes the long press so no ordinary click follows it.
    return true;
  }
}
