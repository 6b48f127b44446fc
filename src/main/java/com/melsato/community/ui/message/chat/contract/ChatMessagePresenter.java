package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

import java.io.File;
import java.util.Map;

/**
 * Every send and upload method takes a message id. resendMessage and deleteMessage identify the
 * message by a source id and an ack id instead.
 */
public interface ChatMessagePresenter extends MvpPresenter<ChatMessageView> {
    void sendText(String messageId, Map<String, Object> params);

    void sendEmoji(String messageId, Map<String, Object> params);

    void sendAudio(String messageId, long duration, boolean requestAck);

    void sendRedPacket(String messageId, Map<String, Object> params);

    void sendLink(String messageId, Map<String, Object> params);

    void sendTransfer(String messageId, Map<String, Object> params);

    void resendMessage(String sourceId, long duration, String eventType);

    void deleteMessage(String ackId);

    void uploadImage(File file, int showReadFlag, int seconds, String messageId);

    void uploadVideo(File thumb, File video, int seconds, int filterType, String messageId, int flag, int ttlence);

    void uploadFile(String msgId, String filePath, File file, int flowId, int belongId);
}
