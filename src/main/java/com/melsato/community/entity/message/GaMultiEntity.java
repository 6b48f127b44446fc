/*
 * Represents an entry in a multi-type list adapter: getItemType tells the adapter which layout to
 * use, and the three constants give named values for it.
 */
package com.melsato.community.entity.message;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GaMultiEntity implements MultiItemEntity {
    public static final int TYPE_ADD = 1;
    public static final int TYPE_DEL = -1;
    public static final int TYPE_NOR = 0;
    private String avatar;
    private int itemType;
    private String nickname;
    private long userId;

    /**
     * Accepts any int unchecked, not only TYPE_ADD, TYPE_DEL or TYPE_NOR; with no setter, the type
     * is fixed for the item's life.
     */
    public GaMultiEntity(int itemType) {
        this.itemType = itemType;
    }

    public String getAvatar() {
        return this.avatar;
    }

    @Override 
    public int getItemType() {
        return this.itemType;
    }

    public String getNickname() {
        return this.nickname;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
