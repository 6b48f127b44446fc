package com.melsato.community.ui.message.redpacket;

import com.melsato.community.base.mvp.MvpPresenter;

public interface RedPacketRecordPresenter extends MvpPresenter<RedPacketRecordView> {
    void loadSentRecords(String token, int pageNum, String year);

    void loadReceivedRecords(String token, int pageNum, String year);
}
