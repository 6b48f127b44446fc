/*
 * View contract for chat search; it declares nothing beyond MvpView's members.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpView;

public interface ChatSearchView extends MvpView {
}
