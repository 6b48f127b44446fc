/*
 * Scrolls the group member list when a letter is picked on the wave side bar. The star jumps to
 * the top. Any other letter jumps to the first member whose index equals it.
 */
package com.melsato.community.ui.message.chat;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.nanchen.wavesidebar.WaveSideBarView;

class GroupAllMembersSideBarListener implements WaveSideBarView.OnSelectIndexItemListener {
  final GroupAllMembersActivity activity;

  GroupAllMembersSideBarListener(GroupAllMembersActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSelectIndexItem(String letter) {
    if (letter.equals("★")) {
      activity.showFriendsRv.scrollToPosition(0);
    } else {
      // Linear scan where the first match wins. If no member has that letter, the list does not
      // move.
      for (int i = 0; i < activity.memberList.size(); i++) {
        if (activity.memberList.get(i).getIndex().equals(letter)) {
          LinearLayoutManager mLayoutManager =
                  (LinearLayoutManager) activity.showFriendsRv.getLayoutManager();
          // the adapter's header items come before the members
          mLayoutManager.scrollToPositionWithOffset(i + activity.memberAdapter.getHeaderLayoutCount(), 0);
          // Example: with 2 header items and a match at i = 3, row 5 is scrolled to the top with
          // no offset.
          return;
        }
      }
    }
  }
}
