/*
 * Presenter side of the chat screen: sticker add, delete, top and list calls, message recall and
 * clearing, red packet open and detail, and voice, video and image uploads.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

import java.io.File;
import java.util.Map;

/**
 * Every call takes the session token.
 */
public interface ChatMessagePresenter extends MvpPresenter<ChatMessageView> {
    void addEmoji(String token, Map<String, Object> params);

    void deleteEmoji(String token, Map<String, Object> params);

    void openRedPacket(String token, long messageId, boolean isLike);

    void topEmoji(String token, Map<String, Object> params);

    void recallMessage(String token, Map<String, Object> params);

    void clearOtherMsg(String token, Map<String, Object> params);

    void loadRedPacketDetail(String token, long messageId, String reply);

    void loadEmojiList(String token);

    void uploadVoice(File file, int duration, int upload, String token);

    /**
     * Takes the clip and its cover image as separate files, plus duration, width and height.
     */
    void uploadVideo(File file, File cover, int duration, int upload, String token, int width, int height);

    /**
     * Unlike the other methods, this takes a user id before the token; the voice and video uploads
     * put the token after their file arguments.
     */
    void uploadImage(String userId, String token, File file, int width, int height);
}
