package com.melsato.community.entity.message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TransBean {
    /***
     * 群成员的头像
     */
    private String headImg;
    /***
     * 群成员的昵称
     */
    private String nickname;
    /***
     * 转让时间
     */
    private String createTime;
    public TransBean() {
    }

    public static List<TransBean> getTransRecords(){
        List<TransBean> list=new ArrayList<>();
        list.add(new TransBean("头像地址","昵称0","2021-02-11"));
        list.add(new TransBean("头像地址","昵称1","2021-02-11"));
        list.add(new TransBean("头像地址","昵称2","2021-02-11"));
        list.add(new TransBean("头像地址","昵称3","2021-02-19"));
        list.add(new TransBean("头像地址","昵称4","2021-02-19"));
        list.add(new TransBean("头像地址","昵称sdd","2021-05-11"));
        list.add(new TransBean("头像地址","昵称dsds","2021-03-11"));
        list.add(new TransBean("头像地址","昵称fdfd","2021-03-11"));
        list.add(new TransBean("头像地址","昵称ggg","2021-03-18"));
        list.add(new TransBean("头像地址","昵称yryrt","2021-03-18"));
        list.add(new TransBean("头像地址","昵称ysdsdsdrt","2021-03-28"));
        list.add(new TransBean("头像地址","昵称ysdsdsdrt111","2020-03-28"));
        list.add(new TransBean("头像地址","昵称ysdsdsdrt222","2020-03-28"));


       Collections.sort(list, new Comparator<TransBean>() {
            @Override
            public int compare(TransBean o1, TransBean o2) {
                return o2.getCreateTime().compareTo(o1.getCreateTime());
            }
        });
       return list;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public TransBean(String headImg, String nickname, String createTime) {
        this.headImg = headImg;
        this.nickname = nickname;
        this.createTime = createTime;
    }
}
