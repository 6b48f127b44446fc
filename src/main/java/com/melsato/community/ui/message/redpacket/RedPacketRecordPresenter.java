/*
 * Presenter contract for loading the sent and received red packet records of a given year.
 */
package com.melsato.community.ui.message.redpacket;

import com.melsato.community.base.mvp.MvpPresenter;

public interface RedPacketRecordPresenter extends MvpPresenter<RedPacketRecordView> {
    void loadSendRecords(String token, int pageNum, String year);

    void loadReceiveRecords(String token, int pageNum, String year);
}
