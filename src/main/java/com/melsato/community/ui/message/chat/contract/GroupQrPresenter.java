package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

import java.util.Map;

/**
 * Requests a group QR code; the result is signalled without any data.
 */
public interface GroupQrPresenter extends MvpPresenter<GroupQrView> {
    void queryGroupQr(String str, Map<String, Object> map);
}
