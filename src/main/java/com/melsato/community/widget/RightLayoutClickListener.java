package com.melsato.community.widget;

import android.view.View;

/**
 * Right entry of CreateChatPopup: closes the popup and hands over to the listener's onDismiss (the
 * scanner).
 */
class RightLayoutClickListener implements View.OnClickListener {
    final CreateChatPopup popup;

    RightLayoutClickListener(CreateChatPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
        if (popup.listener != null) {
            popup.listener.onDismiss();
        }
    }
}
