/*
 * List item for a group member grid, pairing a MemberBean with an item type that a multi-type
 * adapter reads through getItemType.
 */
package com.melsato.community.entity;

import com.melsato.community.entity.message.GroupInfoBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class GroupSetMemberEntity implements MultiItemEntity {

    /**
     * 0, 1 and -1 are the three defined codes; the constructor stores any int without checking it
     * against them.
     */
    public static final int TYPE_NOR = 0; //普通
    public static final int TYPE_ADD = 1; //增加
    public static final int TYPE_DEL = -1; //减少

    private int itemType;
    private GroupInfoBean.MemberBean data;

    public GroupSetMemberEntity(int itemType, GroupInfoBean.MemberBean data){
        this.itemType = itemType;
        this.data = data;
    }

    public GroupInfoBean.MemberBean getData () {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setData(GroupInfoBean.MemberBean data) {
        this.data = data;
    }

    /**
     * Returns a new empty ArrayList on every call, so callers never share a list.
     */
    public static List<GroupSetMemberEntity> getDatas () {
        return new ArrayList<>();
    }
}
