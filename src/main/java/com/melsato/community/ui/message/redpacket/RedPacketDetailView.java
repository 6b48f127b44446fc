/*
 * View contract that receives the RedpacketDetail loaded by RedPacketDetailPresenterImpl.
 */
package com.melsato.community.ui.message.redpacket;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.message.RedpacketDetail;

public interface RedPacketDetailView extends MvpView {
    void showRedPacketDetail(RedpacketDetail redpacketDetail);
}
