/*
 * Empty view contract bound by ChatSettingsPresenter; it adds nothing to MvpView.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpView;

public interface ChatSettingsView extends MvpView{
}
