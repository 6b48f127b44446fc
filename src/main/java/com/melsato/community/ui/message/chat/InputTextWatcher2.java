/*
 * Watches the group chat input box. Non-empty text shows the send button and hides the more icon,
 * and empty text does the reverse. Each change's start, before and count values are saved on the
 * activity.
 */
package com.melsato.community.ui.message.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class InputTextWatcher2 implements TextWatcher {
    final GroupChatActivity activity;

    InputTextWatcher2(GroupChatActivity groupChatActivity) {
        this.activity = groupChatActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only the length is checked, so text made of spaces still shows send.
        if (editable.length() > 0) {
            this.activity.sendTv.setVisibility(View.VISIBLE);
            this.activity.ivMore.setVisibility(View.GONE);
        } else {
            this.activity.sendTv.setVisibility(View.GONE);
            this.activity.ivMore.setVisibility(View.VISIBLE);
        }
        this.activity.chatInputEt.getText().toString().contains("@");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The TextWatcher values are stored unchanged: start goes to emojiCount, the replaced
        // length to tempCount and the inserted length to moreCount.
        this.activity.emojiCount = i;
        this.activity.tempCount = i2;
        this.activity.moreCount = i3;
    }
}
