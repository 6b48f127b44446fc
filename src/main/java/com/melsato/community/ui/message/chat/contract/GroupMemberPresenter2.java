/*
 * Presenter contract for the member list: paged loading by index and page size, and removal of one
 * member.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

public interface GroupMemberPresenter2 extends MvpPresenter<GroupMemberView2> {
    void loadGroupMembers(String url, int index, int pageSize);
    void removeGroupMember(String url, String userId);
}
