package com.melsato.community.ui.release;

import com.melsato.community.widget.CustomPopup;

class ReleasePopupConfirmListener implements CustomPopup.OnConfirmListener {

    final ReleaseNewsActivity activity;

    ReleasePopupConfirmListener(ReleaseNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // On confirm, CompressTask is started on the activity's uploadFiles list.
        activity.new CompressTask().execute(activity.uploadFiles);
    }
}
