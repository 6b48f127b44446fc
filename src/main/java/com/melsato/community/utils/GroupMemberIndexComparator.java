package com.melsato.community.utils;

import com.melsato.community.entity.message.GroupInfoBean;

import java.util.Comparator;

/**
 * Orders by the first letter of the index, as FriendIndexComparator2 does, with the "#" group last.
 */
public class GroupMemberIndexComparator implements Comparator<GroupInfoBean.MemberBean> {
    @Override
    public int compare(GroupInfoBean.MemberBean lhs, GroupInfoBean.MemberBean rhs) {

        // A null on either side compares as equal.
        if(lhs == null || rhs == null)
        {
            return 0;
        }
        else
        {
            String lhsStr = lhs.getIndex().substring(0, 1).toUpperCase();
            String rhsStr = rhs.getIndex().substring(0, 1).toUpperCase();

            // "#" is mapped to "~", which sorts after the letters.
            return (lhsStr.equals("#") ? "~" : lhsStr).compareTo(rhsStr.equals("#") ? "~" : rhsStr);
        }
    }
}
