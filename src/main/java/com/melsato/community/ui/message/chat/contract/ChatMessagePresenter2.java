package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

import java.io.File;
import java.util.Map;

/**
 * Presenter contract for the chat screen, bound to ChatView. Each send, recall, delete, forward
 * and red packet call takes the endpoint url first. deleteMessageById takes only the message id.
 */
public interface ChatMessagePresenter2 extends MvpPresenter<ChatView>{

    void sendMessage(String url, Map<String,Object> map);
    void sendGroupNotice(String url, Map<String,Object> map);
    void recallMessage(String url, Map<String,Object> map);
    void deleteMessage(String url, Map<String,Object> map);
    void loadRedpacketDetail(String url, long redpacketRecoedId, String sceneType);
    void openRedpacket(String url, long redpacketRecordId);
    void collectRedpacket(String url, long id, boolean isOpen);
    void sendImageMessage(String url, String sceneType, File file, int height, int width);
    void uploadVoice(String url, File file, String name, int size);
    void sendVideoMessage(String url, File file, File video, int videoTime, int videoSize, int height, int width);
    void forwardMessage(String url, Map<String,Object> map);

    void deleteMessageById(String messageId);
}
