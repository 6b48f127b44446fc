package com.melsato.community.ui.message.chat;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.nanchen.wavesidebar.WaveSideBarView;

/** On touch letter selected listener from side bar. */
class SideBarLetterListener implements WaveSideBarView.a_2 {

  final GroupAddRedpacketPermissionActivity activity;

  SideBarLetterListener(GroupAddRedpacketPermissionActivity activity) {
    this.activity = activity;
  }

  /**
   * Scrolls to the first member whose index equals the letter. A letter with no member leaves the
   * list where it is.
   */
  @Override
  public void a(String s) {
    for (int i = 0; i < activity.members.size(); i++) {
      if (activity.members.get(i).getIndex().equals(s)) {
        // The cast requires showFriendsRv to use a LinearLayoutManager.
        LinearLayoutManager layoutManager =
            (LinearLayoutManager) activity.showFriendsRv.getLayoutManager();
        layoutManager.f(i, 0);
        return;
      }
    }
  }
}
