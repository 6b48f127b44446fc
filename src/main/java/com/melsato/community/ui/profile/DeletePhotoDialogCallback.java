package com.melsato.community.ui.profile;

import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Given to the delete-photo dialog builder. Neither callback does anything; the delete itself runs
 * in DeletePhotoListener when the dialog is confirmed.
 */
class DeletePhotoDialogCallback implements XPopupCallback {
    final PhotoLongClickListener longClickListener;

    DeletePhotoDialogCallback(PhotoLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss() {
    }
}
