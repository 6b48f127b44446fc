package com.melsato.community.ui.message.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Input watcher of the 1:1 chat screen: non-empty input shows the send button and hides the right
 * icons (emoji, gift, more); clearing the input swaps them back, as ChatKeyboardListener does when
 * the keyboard opens.
 */
class InputTextWatcher implements TextWatcher {
    final ChatActivity activity;

    InputTextWatcher(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
            this.activity.sendTv.setVisibility(View.VISIBLE);
            this.activity.ll_right_icon.setVisibility(View.GONE);
        } else {
            this.activity.sendTv.setVisibility(View.GONE);
            this.activity.ll_right_icon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
