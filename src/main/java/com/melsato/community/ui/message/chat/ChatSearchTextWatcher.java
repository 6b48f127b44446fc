/*
 * Filters the activity's chat records as the search text changes. An empty query restores the full
 * list from queryTransMessages; otherwise a message is kept when the sender's nickname or the
 * greetings field of its JSON content contains the text. Matches are gathered into the activity's
 * shared messages list, which is then handed to the record adapter.
 */
package com.melsato.community.ui.message.chat;

import android.text.Editable;
import android.text.TextWatcher;

import com.melsato.community.entity.message.ChatMessage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ChatSearchTextWatcher implements TextWatcher {
    ChatSearchTextWatcher(GcSearchByTransActivity activity) {
        this.activity = activity;
    }

    final GcSearchByTransActivity activity;

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        String obj = editable.toString();
        // The full list is fetched again on every edit, so each keystroke filters from scratch
        // instead of narrowing the last result.
        List<ChatMessage> list = this.activity.queryTransMessages();
        if ("".equals(obj)) {
            this.activity.recordAdapter.setList(list);
            return;
        }
        // messages is a field reused across edits; clearing it first keeps old matches from piling
        // up.
        this.activity.messages.clear();
        for (ChatMessage chatMessage : list) {
            try {
                JSONObject jSONObject = new JSONObject(chatMessage.getContent());
                String nickname = chatMessage.getFrom_user().getNickname();
                // optString returns an empty string when greetings is absent, so such a message
                // matches on its nickname only.
                String optString = jSONObject.optString("greetings");
                if (nickname.contains(obj) || optString.contains(obj)) {
                    this.activity.messages.add(chatMessage);
                }
            } catch (JSONException e) {
                // Content that is not valid JSON is logged and the message skipped.
                e.printStackTrace();
            }
        }
        this.activity.recordAdapter.setList(this.activity.messages);
    }
}
