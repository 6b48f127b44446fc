package com.melsato.community.entity.message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PicVidRecordBean {
    /***
     * 图片的创建时间,
     */

    private String createTime;
    /***
     * 图片地址
     */
    private String imgUrl;

    public PicVidRecordBean() {
    }

    public static List<PicVidRecordBean> getRecords(){
        List<PicVidRecordBean> list=new ArrayList<>();
        list.add(new PicVidRecordBean("2020-02-02","sssssssssssssss"));
        list.add(new PicVidRecordBean("2020-05-02","sssssssssssssss"));
        list.add(new PicVidRecordBean("2020-03-22","sssssssssssssss"));
        list.add(new PicVidRecordBean("2020-03-22","sssssssssssssss"));
        list.add(new PicVidRecordBean("2020-09-02","sssssssssssssss"));
        list.add(new PicVidRecordBean("2020-09-02","sssssssssssssss"));
        list.add(new PicVidRecordBean("2020-09-02","sssssssssssssss"));
        list.add(new PicVidRecordBean("2020-09-02","sssssssssssssss"));
        list.add(new PicVidRecordBean("2020-09-02","sssssssssssssss"));
        list.add(new PicVidRecordBean("2020-09-02","sssssssssssssss"));
        list.add(new PicVidRecordBean("2020-09-02","sssssssssssssss"));
        list.add(new PicVidRecordBean("2020-02-12","sssssssssssssss"));
        list.add(new PicVidRecordBean("2020-02-12","sssssssssssssss"));
        list.add(new PicVidRecordBean("2021-02-02","sssssssssssssss"));
        list.add(new PicVidRecordBean("2021-02-02","sssssssssssssss"));
        list.add(new PicVidRecordBean("2021-03-02","sssssssssssssss"));
        list.add(new PicVidRecordBean("2021-03-02","sssssssssssssss"));
        list.add(new PicVidRecordBean("2021-03-22","sssssssssssssss"));
        list.add(new PicVidRecordBean("2020-08-02","sssssssssssssss"));
        list.add(new PicVidRecordBean("2020-09-02","sssssssssssssss"));
        list.add(new PicVidRecordBean("2020-09-02","sssssssssssssss"));
        list.add(new PicVidRecordBean("2020-09-02","sssssssssssssss"));
        list.add(new PicVidRecordBean("2020-09-02","sssssssssssssss"));
        list.add(new PicVidRecordBean("2020-09-02","sssssssssssssss"));
        list.add(new PicVidRecordBean("2020-09-02","sssssssssssssss"));
        list.add(new PicVidRecordBean("2020-09-02","sssssssssssssss"));



        Collections.sort(list, new Comparator<PicVidRecordBean>() {
            @Override
            public int compare(PicVidRecordBean o1, PicVidRecordBean o2) {
                return o2.getCreateTime().compareTo(o1.getCreateTime());
            }
        });

        return list;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public PicVidRecordBean(String createTime, String imgUrl) {
        this.createTime = createTime;
        this.imgUrl = imgUrl;
    }
}
