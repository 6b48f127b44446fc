package com.melsato.community.entity.message;

import java.util.List;

/**
 * One group chat of the user's room list. index (the name's first letter) and groupUrl (the
 * member avatars shown as the group picture) are filled in on the device.
 */
public class GroupChat {
    private long id;
    private String name;
    private String sessionId;
    private String headPortraitUrl;
    private String index;
    private List<String> groupUrl;

    public List<String> getGroupUrl() {
        return groupUrl;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public long getId() {
        return id;
    }

    public String getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setGroupUrl(List<String> groupUrl) {
        this.groupUrl = groupUrl;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
