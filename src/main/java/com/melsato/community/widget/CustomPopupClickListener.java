package com.melsato.community.widget;

import android.view.View;

class CustomPopupClickListener implements View.OnClickListener {
    final CustomPopup popup;

    CustomPopupClickListener(CustomPopup popup) {
        this.popup=popup;
    }

    @Override
    public void onClick(View v) {
        // The listener is optional; popup.dismiss() runs whether or not one is set.
        if (popup.listener != null) {
            popup.listener.onConfirm();
        }
        popup.dismiss();
    }
}
