package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

import java.util.Map;

/**
 * Reports a group; the result is signalled without any data.
 */
public interface GroupQrPresenter extends MvpPresenter<GroupQrView> {
    void reportGroup(String token, Map<String, Object> map);
}
