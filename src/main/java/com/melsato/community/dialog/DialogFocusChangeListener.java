/*
 * A focus listener for InputDialog's text field that lets the soft keyboard show when the field
 * gains focus.
 */
package com.melsato.community.dialog;

import android.view.View;
import android.view.WindowManager;

class DialogFocusChangeListener implements View.OnFocusChangeListener {
    final InputDialog dialog;

    DialogFocusChangeListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    // Lets the soft keyboard appear once the input field gains focus.
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // While FLAG_ALT_FOCUSABLE_IM is set, the window's focus relationship with the input
            // method is reversed, so the field could not bring up the keyboard. It is cleared
            // first, and then the keyboard is requested to stay visible. Losing focus changes
            // nothing.
            this.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
