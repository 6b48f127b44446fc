/*
 * On popup confirm, starts a fresh UploadTask over the release screen's current upload list; each
 * confirm creates and runs a new task.
 */
package com.melsato.community.ui.release;

import com.melsato.community.widget.CustomPopup;

class ReleaseUploadCallback implements CustomPopup.OnConfirmListener {
  final ReleaseActivity activity;

  ReleaseUploadCallback(ReleaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm() {
    activity.new UploadTask().execute(activity.uploadFiles);
  }
}
