package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

import java.util.Map;

/**
 * Follows a user, loads chat settings, or toggles one by switch type.
 */
public interface ChatSetPresenter extends MvpPresenter<ChatSetView> {
    void followUser(String sign);

    void updateChatSetting(String sign, int switchType, Map<String, Object> params);

    void loadChatSetting(String token, Map<String, Object> params);
}
