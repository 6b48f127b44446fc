/*
 * Comment record of public fields; create_time is a long and gender an int.
 */
package com.melsato.community.entity;

/**
 * 帖子评论
 * 点赞的评论
 */
public class Comments {
    public String city;
    public long create_time;
    public String avatar;
    public int gender;
    public String message;
    public String username;

}
