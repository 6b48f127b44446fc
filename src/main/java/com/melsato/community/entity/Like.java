/*
 * Post like notice: the sender, recipient and post ids are Strings, while userid is an int and
 * create_time a long.
 */
package com.melsato.community.entity;

/**
 * 帖子点赞
 */
public class Like {
    public long create_time;
    public String posts_id;//帖子id
    public String recipient;//接受点赞人id
    public String notice_type;
    public String sender;//发送人id
    public String content;
    public int userid;
    public String username;
    public String avatar;
    public String videoid;
    public String picture;
    public String pictureid;
    public String poststype;
}
