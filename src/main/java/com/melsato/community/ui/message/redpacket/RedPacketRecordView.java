/*
 * View contract with separate callbacks for sent records, as RedPacketRecordSend, and received
 * records, as RedPacketRecord.
 */
package com.melsato.community.ui.message.redpacket;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.RedPacketRecord;
import com.melsato.community.entity.RedPacketRecordSend;

public interface RedPacketRecordView extends MvpView {
    void showSentRecords(RedPacketRecordSend red_packet);
    void showReceivedRecords(RedPacketRecord red_packet);
}
