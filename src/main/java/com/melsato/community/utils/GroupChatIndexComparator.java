package com.melsato.community.utils;

import com.melsato.community.entity.message.GroupChat;

import java.util.Comparator;

/**
 * Orders by the first letter of the index, as FriendIndexComparator2 does, with the "#" group last.
 */
public class GroupChatIndexComparator implements Comparator<GroupChat> {
    @Override
    public int compare(GroupChat lhs, GroupChat rhs) {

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
