package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.ChatFileRspEntity;
import com.melsato.community.entity.message.EmojiBean;
import com.melsato.community.entity.message.RedpacketDetail;

import java.util.List;

/**
 * Covers the send cycle (showSending, then success or error), plus upload progress and a result
 * callback per upload type.
 */
public interface ChatMessageView extends MvpView {
    void showSending();

    void showSendSuccess();

    void showSendError();

    void showTip(String tip);

    void showNotice(String notice);

    void clearInput();

    void showEmojis(List<EmojiBean> emojis);

    /**
     * Progress reports also carry a success flag, a message and a long total.
     */
    void showUploadProgress(int progress, boolean success, String message, long total);

    void showImageUploaded(ChatFileRspEntity entity);

    void showVideoUploaded(ChatFileRspEntity entity);

    void showFileUploaded(ChatFileRspEntity entity);

    void showRedPacketDetail(RedpacketDetail detail);

    void showRedPacketResult(boolean success, RedpacketDetail detail);

    void hideLoading2();
}
