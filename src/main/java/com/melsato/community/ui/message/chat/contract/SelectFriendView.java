/*
 * View callbacks for friend picking: the list of candidate friends, or an empty-state signal when
 * there are none.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.ui.message.bean.SelectFriendBean;

import java.util.List;

public interface SelectFriendView extends MvpView {
    void showFriends(List<SelectFriendBean> list);

    void showEmptyView();
}
