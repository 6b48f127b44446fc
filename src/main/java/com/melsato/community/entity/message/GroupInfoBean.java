/*
 * Holds a group chat's details as plain data, with no logic. The outer class exposes public fields
 * for the group's settings and counts. Nested types with private fields behind getters and setters
 * carry the rest: the pinned notice, the current user's own membership record, and one page of
 * members. Member data comes as a page: MemberInfoBean carries the paging counts and a list of
 * MemberBean entries. Each MemberBean also holds index and isSelected, which its comment says are
 * set on the device. Values are whatever a caller or deserializer writes, and nothing is checked
 * or derived.
 */
package com.melsato.community.entity.message;

import java.util.List;

public class GroupInfoBean {
    public long id;
    public String sessionId;
    public String name;//命名群名的人
    public String subject;//群名
    public String desc;
    public String category;
    /**
     * Nothing here ties userSize to maxUserSize, or to the members page, so a caller must not
     * assume userSize is within maxUserSize or matches the list length.
     */
    public int maxUserSize;
    public int userSize;
    /**
     * Holds only one page of members, so its list can be shorter than userSize or total; it is
     * null until set.
     */
    public MemberInfoBean members;
    public long createTime;
    public String headPortraitUrl;//头像
    /**
     * These int settings are stored raw with no range check; UserSelf's comments use 0 for off and
     * 1 for on for similar flags, but nothing here enforces that for these.
     */
    public int isAttritionNotice;
    /**
     * Declared int, while RoomNotice.createUserId and UserSelf.userId are long; comparing them
     * widens this value to long.
     */
    public int createUserId;
    public String createUserNickname;
    public int isNeedVerify;
    public int allowInviteFriend;
    public int allowUpdateFile;
    public int showMember;
    public int allowSendCard;
    public int allowSearch;
    public int chatRecordTimeOut;
    public int allowShowMember;
    public int encryptType;
    public int isSetRedPacketReceive;
    public int allowMasterUpdate;
    public int isSecretGroup;
    /**
     * Reference fields with no initializer, so roomNotice and userSelf read as null when the data
     * has no notice or membership record.
     */
    public RoomNotice roomNotice;
    public UserSelf userSelf;
    public int showRead;
    /**
     * Separate from UserSelf.silentTime; this code never copies one into the other.
     */
    public long silentTime;

    /**
     * Pinned notice of the room. The trailing comments show sample values, not defaults; every
     * field starts at zero or null.
     */
    public static class RoomNotice {
        private long createTime;//:1587979590623
        private long createUserId;//:176
        private long id;//:36
        private String notice;//:"聊天啦"
        private long roomId;//::320
        private int status;//:1
        private String subject;//:"113聊天啦"
        private String title;//:"113聊天啦"
        /**
         * A primitive long cannot hold null, so an absent update time reads as 0 here even though
         * the sample shows null.
         */
        private long updateTime;//:null

        public long getCreateTime() {
            return createTime;
        }

        public long getCreateUserId() {
            return createUserId;
        }

        public long getId() {
            return id;
        }

        public String getNotice() {
            return notice;
        }

        public long getRoomId() {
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

        public long getUpdateTime() {
            return updateTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserId(long createUserId) {
            this.createUserId = createUserId;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setRoomId(long roomId) {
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

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * The current user's own membership record in this room; trailing comments give sample values
     * or the meaning of each code.
     */
    public static class UserSelf {
        private long activeTime;//:11111,
        private String background;//:"这个人很懒,什么也没留下",
        private String backgroundUrl;//:"ddd",
        private String chatSecretKey;//:"dd",
        private long createTime;//:112,
        private long id;//:11,
        private long inviteTime;//:112,
        /**
         * A String, unlike userId and the other ids, which are long.
         */
        private String inviteUserId;//:"ll",
        /**
         * Has no sample comment; like the other int switches it is stored without any check.
         */
        private int isAllowReceiveRedPacket;
        private int isOpenTopChat;//:"开启聊天置顶关闭[0]开启[1]",
        private long joinTime;//:1111,
        private long lastClearChatContentTime;//:5345656,
        private int offlineNoPushMsg;//:"夜间免打扰关闭[0]开启[1]",
        private long openTopChatTime;//:123,
        private int role;//:"成员角色[0成员1管理员2群主]",
        private long roomId;//:11,
        private int showNickname;//:"是否显示侧栏群成员呢称关闭[0]开启[1]",
        private long silentTime;//:11,
        private int status;//:"状态[1：正常，0：退出，-1：被踢出,2:屏蔽消息]",
        private int sub;//:1,
        private long updateTime;//:1,
        private long userId;//:11,
        private String userNickname;//:"ss"
        public long getActiveTime() {
            return activeTime;
        }

        public String getBackground() {
            return background;
        }

        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        public String getChatSecretKey() {
            return chatSecretKey;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getId() {
            return id;
        }

        public long getInviteTime() {
            return inviteTime;
        }

        public String getInviteUserId() {
            return inviteUserId;
        }

        public int getIsAllowReceiveRedPacket() {
            return isAllowReceiveRedPacket;
        }

        public int getIsOpenTopChat() {
            return isOpenTopChat;
        }

        public long getJoinTime() {
            return joinTime;
        }

        public long getLastClearChatContentTime() {
            return lastClearChatContentTime;
        }

        public int getOfflineNoPushMsg() {
            return offlineNoPushMsg;
        }

        public long getOpenTopChatTime() {
            return openTopChatTime;
        }

        public int getRole() {
            return role;
        }

        public long getRoomId() {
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

        public long getUpdateTime() {
            return updateTime;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setActiveTime(long activeTime) {
            this.activeTime = activeTime;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public void setBackgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
        }

        public void setChatSecretKey(String chatSecretKey) {
            this.chatSecretKey = chatSecretKey;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setInviteTime(long inviteTime) {
            this.inviteTime = inviteTime;
        }

        public void setInviteUserId(String inviteUserId) {
            this.inviteUserId = inviteUserId;
        }

        public void setIsAllowReceiveRedPacket(int isAllowReceiveRedPacket) {
            this.isAllowReceiveRedPacket = isAllowReceiveRedPacket;
        }

        public void setIsOpenTopChat(int isOpenTopChat) {
            this.isOpenTopChat = isOpenTopChat;
        }

        public void setJoinTime(long joinTime) {
            this.joinTime = joinTime;
        }

        public void setLastClearChatContentTime(long lastClearChatContentTime) {
            this.lastClearChatContentTime = lastClearChatContentTime;
        }

        public void setOfflineNoPushMsg(int offlineNoPushMsg) {
            this.offlineNoPushMsg = offlineNoPushMsg;
        }

        public void setOpenTopChatTime(long openTopChatTime) {
            this.openTopChatTime = openTopChatTime;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public void setShowNickname(int showNickname) {
            this.showNickname = showNickname;
        }

        public void setSilentTime(long silentTime) {
            this.silentTime = silentTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSub(int sub) {
            this.sub = sub;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }
    }

    /**
     * One page of the member list; nothing recomputes pages from total and pageSize, so in the
     * sample, 3 members with pageSize 300 give pages 1 only because the data says so.
     */
    public static class MemberInfoBean {
        /**
         * list : [{"avatar":"http://cdn.example/avatar_1","nickname":"user1","role":0,"userId":1016},{"avatar":"","nickname":"user2","role":0,"userId":101}]
         * pageNum : 1
         * pageSize : 300
         * pages : 1
         * size : 3
         * total : 3
         */

        private int pageNum;
        private int pageSize;
        private int pages;
        private int size;
        private int total;
        /**
         * May be null when never set; size is stored on its own and is not derived from
         * list.size().
         */
        private List<MemberBean> list;

        /**
         * Returns the stored list itself, so changes made through it show in this bean.
         */
        public List<MemberBean> getList() {
            return list;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPages() {
            return pages;
        }

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<MemberBean> list) {
            this.list = list;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotal(int total) {
            this.total = total;
        }

    }

    /**
     * One member entry in a MemberInfoBean page.
     */
    public static class MemberBean {

        /**
         * follow :是否关注[0]:未关注[1]:已关注[2]:被关注[3]:互关
         */

        private String avatar;
        private int follow;
        private String nickname;
        private int role;
        /**
         * Stored as int, while getUserId hands it out as long.
         */
        private int userId;
        /**
         * index (the nickname's first letter) and isSelected are set on the device, not sent by
         * the server.
         */
        private String index;
        /**
         * Defaults to false, so every member starts unselected until setSelected is called.
         */
        private boolean isSelected;

        public String getIndex() {
            return index;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        /**
         * Boolean property named so that the getter is isSelected and the setter setSelected,
         * following the bean naming pattern.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getFollow() {
            return follow;
        }

        public String getNickname() {
            return nickname;
        }

        public int getRole() {
            return role;
        }

        /**
         * Widens the stored int to long; the value itself never exceeds int range.
         */
        public long getUserId() {
            return userId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRole(int role) {
            this.role = role;
        }

        /**
         * Takes int to match the field, so callers holding a long id from getUserId must cast it
         * back.
         */
        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
