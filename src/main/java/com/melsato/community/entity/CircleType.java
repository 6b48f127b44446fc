/*
 * Serializable circle category: an int id plus the same describe, join_status, pic and circlename
 * fields as CirclePosts.CircleInfo.
 */
package com.melsato.community.entity;

import java.io.Serializable;

/**
 * 圈子分类实体
 */
public class CircleType implements Serializable {
    public int id;
    public String describe;//描述
    public String join_status;//参加状态
    public String pic;
    public String circlename;//圈子名称
}
