package com.melsato.community.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * The send button of CommentPopup is enabled only while the input holds more than whitespace.
 */
class CommentInputWatcher implements TextWatcher {
    final CommentPopup popup;

    CommentInputWatcher(CommentPopup popup) {
        this.popup = popup;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        popup.sendView.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
