/*
 * Dismisses the CommentPopup it was built with on every click of the view it is attached to.
 */
package com.melsato.community.widget;

import android.view.View;

/**
 * Close button of CommentPopup.
 */
class CloseClickListener implements View.OnClickListener {
    final CommentPopup popup;

    CloseClickListener(CommentPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
