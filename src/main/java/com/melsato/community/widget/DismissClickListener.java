package com.melsato.community.widget;

import android.view.View;

/**
 * Cancel-view click handler that forwards the click to the popup's dismiss().
 */
class DismissClickListener implements View.OnClickListener {

    final CustomPopup popup;

    DismissClickListener(CustomPopup popup){
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }

}
