package com.melsato.community.ui.user.post;

import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Given to the delete-post confirmation builder. Neither callback does anything; the delete itself
 * runs in DeletePostConfirmListener when the dialog is confirmed.
 */
class DeletePostObtainListener implements XPopupCallback {
    final PostMenuSelectListener menuListener;

    DeletePostObtainListener(PostMenuSelectListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss() {
    }
}
