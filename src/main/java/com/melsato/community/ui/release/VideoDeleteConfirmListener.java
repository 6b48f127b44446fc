/*
 * On confirmed video deletion, hides the video preview, shows the photo grid again and empties the
 * upload list, leaving the grid with only its add cell.
 */
package com.melsato.community.ui.release;

import android.view.View;

import com.lxj.xpopup.interfaces.OnConfirmListener;

class VideoDeleteConfirmListener implements OnConfirmListener {
  final VideoLongClickListener parent;

  VideoDeleteConfirmListener(VideoLongClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onConfirm() {
    parent.activity.ivVideoImage.setVisibility(View.GONE);
    parent.activity.rv.setVisibility(View.VISIBLE);
    parent.activity.uploadFiles.clear();
  }
}
