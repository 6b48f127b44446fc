package com.melsato.community.entity;

/**
 * A created recharge order: the url of its payment page.
 */
public class OrderBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
