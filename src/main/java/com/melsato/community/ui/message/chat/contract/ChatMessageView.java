package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.ChatFileRspEntity;
import com.melsato.community.entity.message.EmojiBean;
import com.melsato.community.entity.message.RedpacketDetail;

import java.util.List;

/**
 * Callbacks of the one-to-one chat presenter: sticker list changes, request results, red packet
 * results and one callback per upload type.
 */
public interface ChatMessageView extends MvpView {
    void onRequestFinished();

    void onMessageRemoved();

    void onEmojiAdded();

    void showTip(String tip);

    void showTipText(String notice);

    void onEmojiUpdated();

    void showEmojiList(List<EmojiBean> emojis);

    /**
     * A failed red packet open: the error code, the flag it was asked with, the message and the
     * packet id.
     */
    void onRedPacketError(int progress, boolean success, String message, long total);

    void onImageUploaded(ChatFileRspEntity entity);

    void onVideoUploaded(ChatFileRspEntity entity);

    void onAudioUploaded(ChatFileRspEntity entity);

    void onRedPacketOpened(RedpacketDetail detail);

    void onRedPacketDetail(boolean success, RedpacketDetail detail);

    void onEmojiDeleted();
}
