/*
 * Group chat information with public fields for the group's identity, creator, permission flags,
 * limits and timing. Nested objects hold the current user's own membership (userSelf), the group
 * notice (roomNotice) and one member record. UserSelfBean and RoomNotice are plain getter/setter
 * beans with no checks; UserSelfBean is static nested and RoomNotice is an inner class. Nothing
 * here validates or converts values, so callers read back exactly what was assigned.
 */
package com.melsato.community.entity;

import com.melsato.community.entity.message.GroupInfoBean;

/**
 * 群组聊天信息
 */
public class GroupChatInformation {

    public String headPortraitUrl;//群头像url
    /**
     * sessionId, subject, name and desc are independent strings; nothing here keeps subject and
     * name in step.
     */
    public String sessionId;
    public String subject;//群聊名称
    public String name;
    public String desc;//群介绍
    /**
     * id and createUserId are ints, the same type as roomId and userId in the nested beans.
     */
    public int id;
    public int createUserId;
    public String createUserNickname;
    /**
     * The allow settings are ints rather than booleans, and this class gives no meaning to
     * particular values.
     */
    public int allowInviteFriend;
    public int allowUpdateFile;
    public int allowSearch;
    public int allowSendCard;
    public int allowMasterUpdate;
    /**
     * createTime and silentTime are longs here, while most time fields in RoomNotice and
     * UserSelfBean are ints. Copying one of these values into them needs a narrowing cast, which
     * can lose range.
     */
    public long createTime;
    public int chatRecordTimeOut;
    public RoomNotice roomNotice;
    /**
     * maxUserSize and userSize are separate counts; nothing here checks that userSize stays within
     * maxUserSize.
     */
    public int maxUserSize;
    public int encryptType;
    public int userSize;
    /**
     * These int flags, like showMember and showRead, are stored as given; no value is interpreted
     * in this class.
     */
    public int isAttritionNotice;
    public int isSecretGroup;
    public int isNeedVerify;
    public int showMember;
    public int showRead;
    public long silentTime;
    public String category;

    /**
     * userSelf, roomNotice and members are null until assigned; they are nested objects, not ids.
     */
    public UserSelfBean userSelf;
    /**
     * Despite the plural name, this is a single GroupInfoBean.MemberInfoBean, not a list.
     */
    public GroupInfoBean.MemberInfoBean members;

    /**
     * Static nested, so it can be created without a GroupChatInformation. It holds the current
     * user's own settings in the group, all as getter/setter pairs.
     */
    public static class UserSelfBean {

        private int status;
        private int userId;
        private int roomId;
        private String userNickname;//自己在群内的昵称
        private int role;
        /**
         * silentTime is this bean's only long field; its other times and counters are ints.
         */
        private long silentTime;
        private int isOpenTopChat;
        private int offlineNoPushMsg;
        private int showNickname;
        private String backgroundUrl;
        private int sub;
        private int activeTime;
        private int lastClearChatContentTime;
        private int joinTime;
        private int inviteTime;
        private int openTopChatTime;
        private int createTime;
        private int updateTime;
        private int id;

        public int getActiveTime() {
            return activeTime;
        }

        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        public int getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getInviteTime() {
            return inviteTime;
        }

        public int getIsOpenTopChat() {
            return isOpenTopChat;
        }

        public int getJoinTime() {
            return joinTime;
        }

        public int getLastClearChatContentTime() {
            return lastClearChatContentTime;
        }

        public int getOfflineNoPushMsg() {
            return offlineNoPushMsg;
        }

        public int getOpenTopChatTime() {
            return openTopChatTime;
        }

        public int getRole() {
            return role;
        }

        public int getRoomId() {
            return roomId;
        }

        public int getShowNickname() {
            return showNickname;
        }

        public long getSilentTime() {
            return silentTime;
        }

        public int getStatus() {
            return status;
        }

        public int getSub() {
            return sub;
        }

        public int getUpdateTime() {
            return updateTime;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setActiveTime(int activeTime) {
            this.activeTime = activeTime;
        }

        public void setBackgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInviteTime(int inviteTime) {
            this.inviteTime = inviteTime;
        }

        public void setIsOpenTopChat(int isOpenTopChat) {
            this.isOpenTopChat = isOpenTopChat;
        }

        public void setJoinTime(int joinTime) {
            this.joinTime = joinTime;
        }

        public void setLastClearChatContentTime(int lastClearChatContentTime) {
            this.lastClearChatContentTime = lastClearChatContentTime;
        }

        public void setOfflineNoPushMsg(int offlineNoPushMsg) {
            this.offlineNoPushMsg = offlineNoPushMsg;
        }

        public void setOpenTopChatTime(int openTopChatTime) {
            this.openTopChatTime = openTopChatTime;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public void setShowNickname(int showNickname) {
            this.showNickname = showNickname;
        }

        public void setSilentTime(int silentTime) {
            this.silentTime = silentTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSub(int sub) {
            this.sub = sub;
        }

        public void setUpdateTime(int updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }
    }

    /**
     * Inner (non-static) class, so every RoomNotice keeps a reference to the GroupChatInformation
     * it was created from and can't be built without one. It holds a notice's text, subject and
     * title together with ids and int times.
     */
    public class RoomNotice {
        private int id;
        private int roomId;
        /**
         * subject, notice and title are three independent strings; none is derived from another.
         */
        private String subject;
        private String notice;
        private String title;
        private int status;
        /**
         * createTime, createUserId and updateTime are ints here, unlike the long createTime on the
         * outer class.
         */
        private int createTime;
        private int createUserId;
        private int updateTime;


        public int getCreateTime() {
            return createTime;
        }

        public int getCreateUserId() {
            return createUserId;
        }

        public int getId() {
            return id;
        }

        public String getNotice() {
            return notice;
        }

        public int getRoomId() {
            return roomId;
        }

        public int getStatus() {
            return status;
        }

        public String getSubject() {
            return subject;
        }

        public String getTitle() {
            return title;
        }

        public int getUpdateTime() {
            return updateTime;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserId(int createUserId) {
            this.createUserId = createUserId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdateTime(int updateTime) {
            this.updateTime = updateTime;
        }
    }
}
