/*
 * Callbacks a chat presenter uses to push results into the chat screen: emoji lists, red-packet
 * states, group info and notices, upload and send results, and input or scrolling cues.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.ChatFileRspEntity;
import com.melsato.community.entity.message.EmojiBean;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.entity.message.RedpacketDetail;

import java.util.List;

public interface ChatView extends MvpView {
    void showToast(String msg);
    void showEmojis(List<EmojiBean> emojis);
    void showRedpacketResult(boolean isReceive, RedpacketDetail detail);
    void showRedpacketDetail(RedpacketDetail detail);
    void showGroupInfo(GroupInfoBean bean);
    void showNotice(String notice);
    void refreshMessages();
    /**
     * onVoiceUploaded, onFileUploaded and onAudioUploaded all receive a ChatFileRspEntity, so the
     * method called is what tells which upload finished.
     */
    void onVoiceUploaded(ChatFileRspEntity entity);
    void clearInput();
    void finishLoading();
    void hideKeyboard();
    void scrollToBottom();
    void onFileUploaded(ChatFileRspEntity entity);
    void onAudioUploaded(ChatFileRspEntity entity);
    void onMessageSent(int sentId, boolean isSendSuccess, String url, long id);
}
