package com.melsato.community.entity;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable{
    public int userid;//用户id	int
    public String avatar;//头像地址	string
    public String username;//用户名称	string
    public String age;//年龄	string
    public int gender;//性别 0未知 1男 2女	int
    public String birthday;//生日	string
    public String city;//城市	string
    public String constellation;//星座	string
    public String sign;//签名	string
    public String interesttag;//兴趣标签	string
    public String follow;//关注数	string
    public String fans;//粉丝数	string
    public String follow_status;// 0未关注 1关注	string
    /**
     * authentication and elite are "0"/"1" strings here, while Mine holds elite as an int.
     */
    public String authentication;// 0未认证 1 实名认证	string
    public String mobile;//手机	string
    public String elite;//	是否官方认证 0未认证 1 已认证	string
    public String level;//	用户等级	string
    public int vip;//vip 0非vip 1是vip	int
    public List<Album> album;//相册

    /**
     * Returns a label, not the int: 1 gives 男, 2 gives 女, and 0 or any other value gives 保密.
     */
    public String getGender() {
        switch (gender) {
            case 1:
                return "男";
            case 2:
                return "女";
            default:
                return "保密";
        }
    }

}
