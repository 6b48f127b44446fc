/*
 * Presenter contract for loading one red packet's details, with fromRecord choosing the request
 * type.
 */
package com.melsato.community.ui.message.redpacket;

import com.melsato.community.base.mvp.MvpPresenter;

public interface RedPacketDetailPresenter extends MvpPresenter<RedPacketDetailView> {
    void loadRedPacketDetail(String token, long redPacketId, boolean fromRecord);
}
