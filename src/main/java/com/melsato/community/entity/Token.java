package com.melsato.community.entity;

import java.util.List;

public class Token {
    public long userid;//用户id
    /**
     * token_out is text, so any expiry check must parse it first.
     */
    public String token_out;//登录token过期时间
    public String token;//登录token
    public int vip;//vip 0非VIP 1 VIP
    public int watched;//已经领取的点赞条数
    public int watchLimit;//点赞限制数 0 不限制
    public List<String> watchedPostsList;//点赞列表
    public int login_status;// int :是否需要登录（-1 未注册，0 未登录，1 登录）
    public int is_binding_mobile;
}
