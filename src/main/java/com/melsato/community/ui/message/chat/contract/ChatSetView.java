/*
 * View callbacks for chat settings: the loaded settings, the new state of one switch type, or an
 * error.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.ui.message.bean.ChatSetBean;

public interface ChatSetView extends MvpView {
    void showChatSetting(ChatSetBean chatSetBean);

    void showSwitchState(int switchType);

    void showSetError();
}
