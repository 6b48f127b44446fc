package com.melsato.community.entity;

import com.melsato.community.entity.message.GroupMemberBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class GroupSetMemberEntity implements MultiItemEntity {

    /**
     * Item types returned by getItemType(); the removal type is negative.
     */
    public static final int TYPE_NOR = 0; //普通
    public static final int TYPE_ADD = 1; //增加
    public static final int TYPE_DEL = -1; //减少

    private int itemType;
    private GroupMemberBean.ListBean data;

    /**
     * data is stored as given, with no null check.
     */
    public GroupSetMemberEntity(int itemType, GroupMemberBean.ListBean data){
        this.itemType = itemType;
        this.data = data;
    }

    public GroupMemberBean.ListBean getData () {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setData(GroupMemberBean.ListBean data) {
        this.data = data;
    }

    /**
     * Returns a new, empty list on every call.
     */
    public static List<GroupSetMemberEntity> getDatas () {
        return new ArrayList<>();
    }
}
