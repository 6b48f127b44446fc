package com.melsato.community.widget;

import android.view.View;

/**
 * Left entry of CreateChatPopup: closes the popup and hands over to the listener's onCancel (the
 * group list).
 */
class LeftLayoutClickListener implements View.OnClickListener {
    final CreateChatPopup popup;

    LeftLayoutClickListener(CreateChatPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
        if (popup.listener != null) {
            popup.listener.onCancel();
        }
    }
}
