/*
 * Public-field follow record with an int userid and a String follow_status.
 */
package com.melsato.community.entity;

/**
 * 论坛关注信息实体
 */
public class Follow {
    public String avatar;
    public String follow_status;
    public int userid;
    public String username;
    public String sign;
}
