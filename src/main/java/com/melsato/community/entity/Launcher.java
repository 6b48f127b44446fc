package com.melsato.community.entity;

/**
 * 首页启动图实体
 */
public class Launcher {
    /**
     * Public fields with no accessors; all three are null until assigned.
     */
    public String name;//广告语言
    public String url;//链接
    public String picture;//封面图片
}
