package com.melsato.community.widget;

/**
 * Emptying the search box of CreateChatPopup shows every friend again.
 */
class SearchClearListener implements ClearEditText.OnTextClearListener {
    final CreateChatPopup popup;

    SearchClearListener(CreateChatPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onTextClear() {
        popup.friendAdapter.setNewInstance(popup.friends);
    }
}
