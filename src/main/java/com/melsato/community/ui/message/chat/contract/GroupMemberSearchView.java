/*
 * View callbacks for member search: the matching member entries, or an empty-state signal when
 * nothing came back.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.message.GroupInfoBean;

import java.util.List;

public interface GroupMemberSearchView extends MvpView {
    void showSearchResult(List<GroupInfoBean.MemberBean> data);

    void showSearchEmpty();
}
