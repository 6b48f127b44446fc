package com.melsato.community.entity.message;

/**
 * One friend from the friend list. index (the nickname's first letter) and isSelected are set on
 * the device, not sent by the server.
 */
public class Friend {
    private long userId;
    private String nickName;
    private String avatar;
    private String sign;
    private String index;
    private boolean isSelected;

    public String getAvatar() {
        return avatar;
    }

    public String getIndex() {
        return index;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSign() {
        return sign;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
