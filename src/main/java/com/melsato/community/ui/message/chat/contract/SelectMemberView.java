/*
 * View callbacks for member picking: one list of friends already selected, one list of candidates
 * to pick from, and an empty-state signal.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.ui.message.bean.SelectFriendBean;

import java.util.List;

public interface SelectMemberView extends MvpView {
    void showSelectedFriends(List<SelectFriendBean> list);

    void showCandidates(List<SelectFriendBean> list);

    void showSelectEmpty();
}
