/*
 * Represents one selectable friend or group in a picker, holding name, image, ids, a selection
 * flag and a list of group avatar URLs. Callers read and write all of it directly through the
 * accessors.
 */
package com.melsato.community.ui.message.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 选择好友
 */

public class SelectFriendBean  implements Serializable {
    /**
     * Plain display fields; nothing here resolves or checks them.
     */
    private String userName;
    private String imgUrl;
    private long userId;
    private String sessionId;//会话id
    private String index;
    /**
     * This flag can be toggled in place while the item sits in a list.
     */
    private boolean isSelected;//是否被选中
    /**
     * A room id sits next to userId so that one bean type can stand for either a person or a
     * group.
     */
    private long roomId;//群id
    /**
     * The list is assigned by reference in the setter, so later changes to the caller's list show
     * up here too.
     */
    private List<String> groupUrl;//群头像地址集合

    public List<String> getGroupUrl() {
        return groupUrl;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setGroupUrl(List<String> groupUrl) {
        this.groupUrl = groupUrl;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
