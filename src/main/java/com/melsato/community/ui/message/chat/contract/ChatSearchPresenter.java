/*
 * Presenter contract for chat search; it declares nothing beyond MvpPresenter's members.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

public interface ChatSearchPresenter extends MvpPresenter<ChatSearchView> {
}
