package com.melsato.community.entity;

/**
 * My business card: the url encoded into its QR code.
 */
public class MyCardEntity {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
