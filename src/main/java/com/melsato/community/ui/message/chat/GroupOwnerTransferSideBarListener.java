/*
 * Jumps the owner-transfer list to the section picked on the wave side bar.
 */
package com.melsato.community.ui.message.chat;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.nanchen.wavesidebar.WaveSideBarView;

class GroupOwnerTransferSideBarListener implements WaveSideBarView.OnSelectIndexItemListener {
  final GroupOwnerTransferActivity activity;

  GroupOwnerTransferSideBarListener(GroupOwnerTransferActivity target) {
    activity = target;
  }

  @Override
  public void onSelectIndexItem(String letter) {
    // The star entry maps to the top of the list and skips the search.
    if (letter.equals("★")) {
      activity.showFriendsRv.scrollToPosition(0);
    } else {
      // Linear search for the first member whose index equals the letter; if none matches, the
      // list does not move.
      for(int i = 0; i < activity.members.size(); ++i) {
        if (activity.members.get(i).getIndex().equals(letter)) {
          ((LinearLayoutManager)activity.showFriendsRv.getLayoutManager()).scrollToPositionWithOffset(i + activity.adapter.getHeaderLayoutCount(), 0);
          // The position adds the adapter's header count to skip header rows, and offset 0 aligns
          // the item with the top. The layout manager must be a LinearLayoutManager.
          break;
        }
      }

    }
  }
}
