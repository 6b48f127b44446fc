/*
 * Models one chat message for storage and transfer: content, creation time, sender and receiver
 * users, type codes, upload state and file details held in a MessageBodies. It is Serializable
 * with a fixed serialVersionUID, and several fields are public, so callers may read and write them
 * directly as well as through the accessors. Four constructors each fill a different subset of
 * fields, leaving the rest at Java defaults.
 */
package com.melsato.community.entity.message;

import java.io.Serializable;

public class ChatMessage implements Serializable {
    /**
     * Serialization checks stored instances against this number, so changing it makes previously
     * written ChatMessage data fail to deserialize.
     */
    static final long serialVersionUID = 66594542;
    //聊天内容
    private String content;
    //消息创建时间
    private long createTime;
    //消息编码id
    private Long msgId;
    private boolean isUpload;
    private String file_id;//文件id
    /**
     * Starts at 0 explicitly; setProgress stores any int unchecked, including negatives.
     */
    private int progress = 0;
    private int type;
    private int tip_type;

    public MessageBodies getBodies() {
        return bodies;
    }

    public void setBodies(MessageBodies bodies) {
        this.bodies = bodies;
    }

    /**
     * Public, so it can be replaced without setBodies; getBodies and direct access see the same
     * field.
     */
    public MessageBodies bodies;//文件的信息
    public ChatUser from_user;//发消息用户
    private String sessionId;
    public int msgStatus;        //消息状态

    /**
     * Public, and read through getIsReceived rather than an is-prefixed getter.
     */
    public boolean isReceived;

    private int isRoomChat;

    public ChatUser to_user;//接收消息用户
    private boolean showTime;

    /**
     * Sets participants, type, content, time and session, leaving msgId, file_id and bodies null.
     */
    public ChatMessage(ChatUser to_user, ChatUser from_user, int type, String content, long createTime, String sessionId) {
        this.to_user = to_user;
        this.from_user = from_user;
        this.type = type;
        this.content = content;
        this.createTime = createTime;
        this.sessionId = sessionId;
    }

    public String getContent() {
        return this.content;
    }

    public long getCreateTime() {
        return this.createTime;
    }


    public String getFile_id() {
        return this.file_id;
    }

    public ChatUser getFrom_user() {
        return this.from_user;
    }

    public boolean getIsReceived() {
        return this.isReceived;
    }

    public int getIsRoomChat() {
        return this.isRoomChat;
    }

    public Long getMsgId() {
        return this.msgId;
    }

    public int getMsgStatus() {
        return this.msgStatus;
    }

    public int getProgress() {
        return this.progress;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public int getTip_type() {
        return this.tip_type;
    }

    public ChatUser getTo_user() {
        return this.to_user;
    }

    public int getType() {
        return this.type;
    }

    public boolean isShowTime() {
        return this.showTime;
    }

    public boolean isUpload() {
        return this.isUpload;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFile_id(String fileId) {
        this.file_id = fileId;
    }

    public void setFrom_user(ChatUser user) {
        this.from_user = user;
    }

    public void setIsReceived(boolean isReceived) {
        this.isReceived = isReceived;
    }

    public void setIsRoomChat(int isRoomChat) {
        this.isRoomChat = isRoomChat;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public void setTip_type(int tipType) {
        this.tip_type = tipType;
    }

    public void setTo_user(ChatUser user) {
        this.to_user = user;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }

    /**
     * Has no sender: from_user stays null until set, and sessionId and msgId stay null as well.
     */
    public ChatMessage(ChatUser toUser, int type, String content, String fileId, MessageBodies messageBodies, long createTime) {
        this.to_user = toUser;
        this.type = type;
        this.content = content;
        this.file_id = fileId;
        this.bodies = messageBodies;
        this.createTime = createTime;
    }

    /**
     * Like the previous form but with a sender; sessionId and msgId are still left null.
     */
    public ChatMessage(ChatUser toUser, ChatUser fromUser, int type, String content, long createTime, String fileId, MessageBodies messageBodies) {
        this.to_user = toUser;
        this.from_user = fromUser;
        this.type = type;
        this.content = content;
        this.createTime = createTime;
        this.file_id = fileId;
        this.bodies = messageBodies;
    }

    /**
     * Fills every field except isUpload, progress and showTime, which keep false, 0 and false.
     */
    public ChatMessage(Long msgId, ChatUser toUser, ChatUser fromUser, int type, int tipType, String content, long createTime, String fileId, MessageBodies messageBodies, String sessionId, int isRoomChat, int msgStatus, boolean isReceived) {
        this.msgId = msgId;
        this.to_user = toUser;
        this.from_user = fromUser;
        this.type = type;
        this.tip_type = tipType;
        this.content = content;
        this.createTime = createTime;
        this.file_id = fileId;
        this.bodies = messageBodies;
        this.sessionId = sessionId;
        this.isRoomChat = isRoomChat;
        this.msgStatus = msgStatus;
        this.isReceived = isReceived;
    }

    /**
     * Leaves every field at its default, with msgId, content and both users null, for filling
     * through setters.
     */
    public ChatMessage() {
    }
}
