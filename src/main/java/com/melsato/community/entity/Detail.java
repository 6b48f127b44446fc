/*
 * Post detail wrapper: postsInfo carries one post with its author, circle and counters, plus a
 * picList of Picture entries and a single Video.
 */
package com.melsato.community.entity;

import java.util.List;

/**
 * 帖子详情
 */
public class Detail {
    public PostsInfo postsInfo;

    /**
     * PostsInfo, Picture and Video are non-static inner classes, so each instance needs an
     * enclosing Detail.
     */
    public class PostsInfo {
        public String avatar;
        public String city;
        public String id;
        public String pictureid;
        public String circleid;
        public int likes;
        public int userid;
        public long create_time;
        public String circlename;
        public String username;
        public String is_top;
        public String is_recommend;
        public String follow_status;//关注状态
        public int gender;//性别
        public String text;//帖子文本内容
        public String views;
        public String likes_status;
//        评论数
        public String comment;
//        帖子类型
        public int poststype;

        /**
         * picList is a list, while videoList holds one Video object.
         */
        public List<Picture> picList;
        public Video videoList;
    }

    public class Picture {
        public String file;//附件地址
    }

    public class Video {
        public String file;//视频地址
        public String cover;//封面地址
    }
}
