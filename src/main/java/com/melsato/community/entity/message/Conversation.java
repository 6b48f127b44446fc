/*
 * Models one conversation entry: its id, the target's id, name, remark name and avatar, the last
 * message, an unread count, a list of ChatMessage objects, and boolean flags such as isAt,
 * isSilent and isOpenTopChat. It is Serializable, and the ChatMessage objects it embeds are
 * Serializable too, so a whole conversation can be written as one object graph. Four constructors
 * fill different subsets of fields, and the accessors include duplicate pairs that read or write
 * the same field.
 */
package com.melsato.community.entity.message;

import java.io.Serializable;
import java.util.List;

public class Conversation implements Serializable {
    /**
     * Differs from ChatMessage's value; changing it makes earlier serialized Conversation data
     * unreadable.
     */
    static final long serialVersionUID = 66594543;
    /**
     * Stored by reference: setaPartUnreadMsgs keeps the caller's list, so later changes to that
     * list show up here. No constructor sets it, so it is null until set.
     */
    private List<ChatMessage> aPartUnreadMsgs;
    private boolean isAt;
    private boolean isOpenTopChat;
    private boolean isSilent;
    private ChatMessage lastMsg;
    private boolean offlineNoPushMsg;
    private String id;
    private String targetHeadImg;
    private String remarkName;
    private long targetId;
    /**
     * Stays 0 unless set by the nine-argument constructor, the longest constructor or setTopTime.
     */
    private long topTime;
    private String targetName;
    /**
     * Any int is accepted; nothing here keeps it in step with the message list or prevents
     * negatives.
     */
    private int unReadCount;
    /**
     * Also kept by reference; only the longest constructor sets it.
     */
    private List<String> temporaryAvatar;

    private long holderUserId;
    private long lastTime;
    private boolean chatIng;//当前是否正在和单聊人聊天

    /**
     * Sets only id and lastMsg; counts, times and target fields stay 0 or null.
     */
    public Conversation(String id, ChatMessage chatMessage) {
        this.id = id;
        this.lastMsg = chatMessage;
    }

    public List<ChatMessage> getaPartUnreadMsgs() {
        return aPartUnreadMsgs;
    }

    public void setaPartUnreadMsgs(List<ChatMessage> aPartUnreadMsgs) {
        this.aPartUnreadMsgs = aPartUnreadMsgs;
    }

    public long getHolderUserId() {
        return this.holderUserId;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Reads the same field as isOpenTopChat(); likewise getIsSilent matches isSilent() and
     * getOfflineNoPushMsg matches isOfflineNoPushMsg(), so either getter of a pair returns the
     * same value.
     */
    public boolean getIsOpenTopChat() {
        return this.isOpenTopChat;
    }

    public boolean getIsSilent() {
        return this.isSilent;
    }

    public ChatMessage getLastMsg() {
        return this.lastMsg;
    }

    public long getLastTime() {
        return this.lastTime;
    }

    public boolean getOfflineNoPushMsg() {
        return this.offlineNoPushMsg;
    }

    public String getRemarkName() {
        return this.remarkName;
    }

    public String getTargetHeadImg() {
        return this.targetHeadImg;
    }

    public long getTargetId() {
        return this.targetId;
    }

    public String getTargetName() {
        return this.targetName;
    }

    public List<String> getTemporaryAvatar() {
        return temporaryAvatar;
    }

    public long getTopTime() {
        return topTime;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public boolean isAt() {
        return this.isAt;
    }

    public boolean isChatIng() {
        return this.chatIng;
    }

    public boolean isOfflineNoPushMsg() {
        return this.offlineNoPushMsg;
    }

    public boolean isOpenTopChat() {
        return this.isOpenTopChat;
    }

    public boolean isSilent() {
        return this.isSilent;
    }

    public void setAt(boolean isAt) {
        this.isAt = isAt;
    }

    public void setChatIng(boolean chatIng) {
        this.chatIng = chatIng;
    }

    public void setHolderUserId(long holderUserId) {
        this.holderUserId = holderUserId;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * setIsOpenTopChat and setOpenTopChat both write isOpenTopChat, just as setIsSilent and
     * setSilent both write isSilent, so the last call of either wins.
     */
    public void setIsOpenTopChat(boolean isOpenTopChat) {
        this.isOpenTopChat = isOpenTopChat;
    }

    public void setIsSilent(boolean isSilent) {
        this.isSilent = isSilent;
    }

    public void setLastMsg(ChatMessage chatMessage) {
        this.lastMsg = chatMessage;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setOfflineNoPushMsg(boolean offlineNoPushMsg) {
        this.offlineNoPushMsg = offlineNoPushMsg;
    }

    public void setOpenTopChat(boolean isOpenTopChat) {
        this.isOpenTopChat = isOpenTopChat;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public void setSilent(boolean isSilent) {
        this.isSilent = isSilent;
    }

    public void setTargetHeadImg(String targetHeadImg) {
        this.targetHeadImg = targetHeadImg;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setTemporaryAvatar(List<String> temporaryAvatar) {
        this.temporaryAvatar = temporaryAvatar;
    }

    public void setTopTime(long topTime) {
        this.topTime = topTime;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    /**
     * Leaves remarkName, temporaryAvatar, topTime and every flag at null, 0 or false; the next
     * form adds only topTime.
     */
    public Conversation(String id, long lastTime, long holderUserId, int unReadCount,
                        long targetId, String targetName, String targetHeadImg, ChatMessage chatMessage) {
        this.id = id;
        this.lastTime = lastTime;
        this.holderUserId = holderUserId;
        this.unReadCount = unReadCount;
        this.targetId = targetId;
        this.targetName = targetName;
        this.targetHeadImg = targetHeadImg;
        this.lastMsg = chatMessage;
    }

    public Conversation(String id, long lastTime, long holderUserId, int unReadCount, long targetId, String targetName, String targetHeadImg,
                        ChatMessage chatMessage, long topTime) {
        this.id = id;
        this.lastTime = lastTime;
        this.holderUserId = holderUserId;
        this.unReadCount = unReadCount;
        this.targetId = targetId;
        this.targetName = targetName;
        this.targetHeadImg = targetHeadImg;
        this.lastMsg = chatMessage;
        this.topTime = topTime;
    }

    /**
     * Sets every field except aPartUnreadMsgs, isAt and chatIng; topTime and lastTime are adjacent
     * longs, so swapping them still compiles.
     */
    public Conversation(String id, long holderUserId, int unReadCount, long targetId,
                        String targetName, String remarkName, String targetHeadImg, boolean offlineNoPushMsg, boolean isOpenTopChat,
                        boolean isSilent, List<String> temporaryAvatar, long topTime, long lastTime, ChatMessage chatMessage) {
        this.id = id;
        this.holderUserId = holderUserId;
        this.unReadCount = unReadCount;
        this.targetId = targetId;
        this.targetName = targetName;
        this.remarkName = remarkName;
        this.targetHeadImg = targetHeadImg;
        this.offlineNoPushMsg = offlineNoPushMsg;
        this.isOpenTopChat = isOpenTopChat;
        this.isSilent = isSilent;
        this.temporaryAvatar = temporaryAvatar;
        this.topTime = topTime;
        this.lastTime = lastTime;
        this.lastMsg = chatMessage;
    }


    /**
     * Leaves every field at its default, so getId and getLastMsg return null until set.
     */
    public Conversation() {
    }
}
