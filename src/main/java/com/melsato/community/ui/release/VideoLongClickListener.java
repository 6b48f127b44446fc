/*
 * Asks for confirmation on a long press of the video preview; the deletion itself happens in
 * VideoDeleteConfirmListener.
 */
package com.melsato.community.ui.release;

import android.view.View;

import com.lxj.xpopup.XPopup;

class VideoLongClickListener implements View.OnLongClickListener {
  final ReleaseActivity activity;

  VideoLongClickListener(ReleaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onLongClick(View view) {
    XPopup.Builder builder = new XPopup.Builder(activity.context);
    builder.setPopupCallback(new VideoDeletePopupCallback(this));

    builder.asConfirm("温馨提示", "是否删除该视频？", new VideoDeleteConfirmListener(this), null, false)
        .show();

    // Consuming the long press keeps a regular click from also firing when the finger lifts.
    return true;
  }
}
