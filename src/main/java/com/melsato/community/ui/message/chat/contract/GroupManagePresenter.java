/*
 * Presenter contract for three group switches, verify, mute and top, each sent with a string and a
 * parameter map.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

import java.util.Map;

public interface GroupManagePresenter extends MvpPresenter<GroupManageView> {
    void setVerify(String str, Map<String, Object> map);

    void setMute(String str, Map<String, Object> map);

    void setTop(String str, Map<String, Object> map);
}
