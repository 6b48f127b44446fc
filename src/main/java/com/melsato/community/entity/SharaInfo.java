package com.melsato.community.entity;

/**
 * 分享信息
 */
public class SharaInfo {
    public String invitationcode;//：邀请码
    /**
     * Held as text, not a number, so parse it before any time-interval check.
     */
    public String invitation_times;//：最后一次发送的邀请短信的时间
    public String url;//：网页地址
    public String pic;//：封面图片
}
