package com.melsato.community.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the password boxes of PasswordInputDialog. Once all six digits are in, the password goes
 * to the dialog's listener (if one is set) and the dialog closes.
 */
class PasswordTextWatcher implements TextWatcher {
    static final int PASSWORD_LENGTH = 6;

    final PasswordInputDialog dialog;

    PasswordTextWatcher(PasswordInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == PASSWORD_LENGTH) {
            if (dialog.listener != null) {
                dialog.listener.onPasswordEntered(s.toString());
            }
            dialog.dismiss();
        }
    }
}
