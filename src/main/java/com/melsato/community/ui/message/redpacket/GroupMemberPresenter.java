/*
 * Presenter contract for loading the member list of one group room.
 */
package com.melsato.community.ui.message.redpacket;

import com.melsato.community.base.mvp.MvpPresenter;

public interface GroupMemberPresenter extends MvpPresenter<GroupMemberView> {
    void loadGroupMembers(String token, long room_id);
}
