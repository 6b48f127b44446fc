/*
 * Empty presenter contract for the chat settings screen, typed to ChatSettingsView.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

public interface ChatSettingsPresenter extends MvpPresenter<ChatSettingsView>{
}
