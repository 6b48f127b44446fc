package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

import java.io.File;
import java.util.Map;

/**
 * Presenter contract for the group chat screen, bound to ChatView. Every call takes the session
 * token first; loadEmojis takes only the token.
 */
public interface ChatMessagePresenter2 extends MvpPresenter<ChatView>{

    void addEmoji(String token, Map<String,Object> params);
    void sendGroupNotice(String token, Map<String,Object> map);
    void topEmoji(String token, Map<String,Object> map);
    void deleteEmoji(String token, Map<String,Object> params);
    void loadRedpacketDetail(String token, long id, String messageId);
    void loadGroupInfo(String token, long roomId);
    void openRedpacket(String token, long id, boolean isGet);
    void sendImageMessage(String token, String userId, File image, int width, int height);
    void uploadVoice(String token, File voice, String info, int duration);
    void sendVideoMessage(String token, File videoFile, File coverFile, int duration, int messageId, int coverWidth, int coverHeight);
    void clearOtherMsg(String token, Map<String,Object> params);

    void loadEmojis(String token);
}
