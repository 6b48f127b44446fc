/*
 * Carries one chat partner's profile and per-chat settings as a plain serializable holder that
 * other code fills and reads through its getters and setters. No setter validates or converts its
 * value, so each field holds exactly what the caller last stored.
 */
package com.melsato.community.ui.message.bean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class shape;
 * adding, removing or retyping a field stops older serialized copies from being read back.
 */
public class ChatSetBean implements Serializable {
    private String nickname;
    private String avatar;
    private String sign;
    /**
     * Gender is stored as a raw int; no range is enforced here.
     */
    private int gender;
    /**
     * Birthday is kept as an unparsed string, so any date format or an empty value passes through
     * unchanged.
     */
    private String birthday;
    private String province;
    private String city;
    /**
     * Two separate long identifiers are kept: id and userId. Nothing in this class ties them
     * together or keeps them in step.
     */
    private long id;
    private long userId;
    private String remarkName;
    /**
     * This field and the two int flags below are ints rather than booleans, so the caller decides
     * which values mean on and off.
     */
    private int isOpenTopChat;
    private int offlineNoPushMsg;
    private int followed;//是否关注
    /**
     * Stored as given; no URL resolution happens here.
     */
    private String backgroundUrl;//聊天背景地址

    public String getAvatar() {
        return avatar;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public int getFollowed() {
        return followed;
    }

    public int getGender() {
        return gender;
    }

    public long getId() {
        return id;
    }

    public int getIsOpenTopChat() {
        return isOpenTopChat;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOfflineNoPushMsg() {
        return offlineNoPushMsg;
    }

    public String getProvince() {
        return province;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public String getSign() {
        return sign;
    }

    public long getUserId() {
        return userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsOpenTopChat(int isOpenTopChat) {
        this.isOpenTopChat = isOpenTopChat;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOfflineNoPushMsg(int offlineNoPushMsg) {
        this.offlineNoPushMsg = offlineNoPushMsg;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
