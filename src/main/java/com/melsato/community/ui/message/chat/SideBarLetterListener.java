/*
 * Scrolls the member list of the red-packet permission screen to the first member whose index
 * matches the letter touched on the side bar.
 */
package com.melsato.community.ui.message.chat;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.nanchen.wavesidebar.WaveSideBarView;

/** On touch letter selected listener from side bar. */
class SideBarLetterListener implements WaveSideBarView.OnSelectIndexItemListener {

  final GroupAddRedpacketPermissionActivity activity;

  SideBarLetterListener(GroupAddRedpacketPermissionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSelectIndexItem(String s) {
    // A linear scan in list order, so the first member with that index is the one shown. If
    // nothing matches, the list does not move.
    for (int i = 0; i < activity.members.size(); i++) {
      // Each member's index must be non-null, or equals throws.
      if (activity.members.get(i).getIndex().equals(s)) {
        LinearLayoutManager layoutManager =
            (LinearLayoutManager) activity.showFriendsRv.getLayoutManager();
        // Offset 0 puts the matched member at the top of the visible list.
        layoutManager.scrollToPositionWithOffset(i, 0);
        return;
      }
    }
  }
}
