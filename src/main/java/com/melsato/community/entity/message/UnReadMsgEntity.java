package com.melsato.community.entity.message;

import java.util.List;

public class UnReadMsgEntity {



    public ChatUser fromUser;
    public ChatUser toUser;
    public MessageBodies bodies;
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    private String content;
    private int msgCount;  //消息数量
    public MessageBodies getBodies() {
        return bodies;
    }

    public void setBodies(MessageBodies bodies) {
        this.bodies = bodies;
    }

    public ChatUser getToUser() {
        return toUser;
    }

    public void setToUser(ChatUser toUser) {
        this.toUser = toUser;
    }

    public ChatUser getFromUser() {
        return fromUser;
    }

    public void setFromUser(ChatUser fromUser) {
        this.fromUser = fromUser;
    }

    private List<ChatMessage> msgList;
    private long createTime;

    public List<ChatMessage> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<ChatMessage> msgList) {
        this.msgList = msgList;
    }

    private int tip_type;
    private int type;

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    private long msgId;  //消息id

    public int getTip_type() {
        return tip_type;
    }

    public void setTip_type(int tip_type) {
        this.tip_type = tip_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }
}
