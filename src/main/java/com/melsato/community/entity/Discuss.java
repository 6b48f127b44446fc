/*
 * Forum comment record: userid is an int and create_time a long, while posts_id stays a String.
 */
package com.melsato.community.entity;

/**
 * 论坛评论
 */
public class Discuss {
    public int userid;
    public long create_time;
    public String avatar;
    public String picture;
    public String posts_id;
    public String comment;
    public String username;
}
