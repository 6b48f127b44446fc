/*
 * Orders SelectFriendBean entries by the upper-cased first character of their index, treating "#"
 * as "~" so it sorts after letters and digits; a null on either side compares equal, and each
 * index must be non-empty.
 */
package com.melsato.community.utils;

import com.melsato.community.ui.message.bean.SelectFriendBean;

import java.util.Comparator;

public class FriendIndexComparator2 implements Comparator<SelectFriendBean> {
    @Override
    public int compare(SelectFriendBean lhs, SelectFriendBean rhs) {

        if(lhs == null || rhs == null)
        {
            return 0;
        }
        else
        {
            String lhsStr = lhs.getIndex().substring(0, 1).toUpperCase();
            String rhsStr = rhs.getIndex().substring(0, 1).toUpperCase();

            return (lhsStr.equals("#") ? "~" : lhsStr).compareTo(rhsStr.equals("#") ? "~" : rhsStr);
        }
    }
}
