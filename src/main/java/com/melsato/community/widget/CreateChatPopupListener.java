/*
 * Keyboard listener that makes the popup's cancelView visible when the soft keyboard appears and
 * GONE when it hides, ignoring the height.
 */
package com.melsato.community.widget;

import android.view.View;

import com.melsato.community.utils.SoftKeyboardObserver;

/**
 * 键盘弹起变化监听
 */
class CreateChatPopupListener implements SoftKeyboardObserver.OnKeyboardListener {
    final CreateChatPopup popup;

    CreateChatPopupListener(CreateChatPopup popup) {
        this.popup=popup;
    }

    @Override
    public void onKeyboardShown(int keyHeight) {
        popup.cancelView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onKeyboardHidden(int keyHeight) {
        popup.cancelView.setVisibility(View.GONE);
    }
}
