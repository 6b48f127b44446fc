/*
 * Banner item holding an id and a url, handed to the XBanner library through its BaseBannerInfo
 * interface, which asks for a url and a title.
 */
package com.melsato.community.entity;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

/**
 * Banner实体
 */
public class BannerEntity implements BaseBannerInfo {
    public int id;
    public String url;

    public Object getXBannerUrl() {
        return null;
    }

    @Override
    public String getXBannerTitle() {
        return null;
    }
}
