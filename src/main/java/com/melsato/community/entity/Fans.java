/*
 * Public-field user record; userid is an int and dateline a long.
 */
package com.melsato.community.entity;

/**
 * 论坛关注/粉丝/好友/用户信息实体
 */
public class Fans {
    public String focus_fans_status;
    public int userid;
    public String username;
    public String avatar;
    public long dateline;
    public String sign;
}
