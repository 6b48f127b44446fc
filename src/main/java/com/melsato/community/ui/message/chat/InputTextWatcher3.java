package com.melsato.community.ui.message.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Input watcher of the little-assistant chat: the send button shows while the input holds text and
 * hides when it is cleared, like the other chat screens' watchers.
 */
class InputTextWatcher3 implements TextWatcher {
    final LittleAssistantActivity activity;

    InputTextWatcher3(LittleAssistantActivity littleAssistantActivity) {
        this.activity = littleAssistantActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
            this.activity.tv_send.setVisibility(View.VISIBLE);
        } else {
            this.activity.tv_send.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
