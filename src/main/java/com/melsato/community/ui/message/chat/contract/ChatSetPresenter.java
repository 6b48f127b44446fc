package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

import java.util.Map;

/**
 * Loads chat settings, toggles one by switch type, or saves them for one sign.
 */
public interface ChatSetPresenter extends MvpPresenter<ChatSetView> {
    void loadChatSetting(String sign);

    void updateChatSetting(String sign, int switchType, Map<String, Object> params);

    void saveChatSetting(String sign, Map<String, Object> params);
}
