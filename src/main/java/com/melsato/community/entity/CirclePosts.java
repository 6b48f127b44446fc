/*
 * Posts of one circle: circleInfo describes the circle and postsList holds its Post entries.
 */
package com.melsato.community.entity;

import java.util.List;

/**
 * 获取圈子中帖子实体
 */
public class CirclePosts {
    public CircleInfo circleInfo;
    public List<Post> postsList;

    /**
     * Inner (non-static) class, so each CircleInfo needs an enclosing CirclePosts. Its fields
     * match CircleType without the id.
     */
    public class CircleInfo {
        public String describe;//描述
        public String join_status;//参加状态
        public String pic;
        public String circlename;//圈子名称
    }

}
