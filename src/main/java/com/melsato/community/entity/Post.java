package com.melsato.community.entity;

import java.util.List;

/**
 * Feed post. is_recommend and is_top are the text "1" or "0", so compare them as strings, not
 * numbers.
 */
public class Post {
    public String id;//帖子id

    public long userid;//用户id

    public String avatar;//头像地址

    public String username;//用户帖子名称

    public String city;//用户城市

    public int gender;//	性别 0未知 1男 2女

    public String is_recommend;//是否推荐 1推荐 0不推荐

    public String follow_status;

    public String is_top;//是否置顶 1置顶 0 不置顶

    public String likes_status;// 点赞状态: "liked" 已点赞 / "unliked" 取消赞

    public String status;// 审核状态: "approved" 已通过 / "checking" 待审核 / "dismissed" 已驳回

    public int views;// 浏览量

    public int likes;// 点赞量

    public int comment;//	评论量

    public String text;//	正文

    public String pictureid;//	帖子图片id

    public int poststype;//	帖子类型 0 未知 1 图文 2 视频

    public long create_time;

    public List<Picture> picList;

    public Video videoList;

    public int circleid;
    public String circlename;


    /**
     * Picture and Video are inner non-static classes, so each instance needs an enclosing Post.
     */
    public class Picture {

        public String file;//	图片路径
    }

    public class Video {
        public String cover;
        public String file;//	帖子视频
    }
}
