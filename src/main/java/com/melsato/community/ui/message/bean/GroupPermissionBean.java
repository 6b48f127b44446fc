/*
 * Describes one group member row in a permission picker, holding display data, a selection flag
 * and a red-packet permission flag. The state is changed only through its setters.
 */
package com.melsato.community.ui.message.bean;

import java.io.Serializable;

public class GroupPermissionBean implements Serializable {
    private String nickname;
    private String avatar;
    private int role;//角色
    private long userId;
    /**
     * Index is a string key used to group or jump to members; it is never checked or derived here.
     */
    private String index;
    /**
     * Selection state is mutable, so one instance can be toggled in place while a list shows it.
     */
    private boolean isSelected;//是否被选中
    /**
     * The permission is an int, not a boolean, so callers must agree on which values mean allowed.
     */
    private int isAllowReceiveRedPacket ;//成员是否被允许收到红包

    public String getAvatar() {
        return avatar;
    }

    public String getIndex() {
        return index;
    }

    public int getIsAllowReceiveRedPacket() {
        return isAllowReceiveRedPacket;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRole() {
        return role;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * The is/set pair follows the JavaBeans naming for a boolean property called selected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setIsAllowReceiveRedPacket(int isAllowReceiveRedPacket) {
        this.isAllowReceiveRedPacket = isAllowReceiveRedPacket;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
