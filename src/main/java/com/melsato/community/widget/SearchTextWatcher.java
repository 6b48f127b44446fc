/*
 * Calls CreateChatPopup.filterFriends after each edit of the search text, leaving the popup to
 * read the current text itself. The before and on-change callbacks do nothing.
 */
package com.melsato.community.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters CreateChatPopup's friend list as the search text changes.
 */
class SearchTextWatcher implements TextWatcher {
    final CreateChatPopup popup;

    SearchTextWatcher(CreateChatPopup popup) {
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
        popup.filterFriends();
    }
}
