/*
 * Scrolls GroupAdminChangeActivity's member list to the first member whose index string equals the
 * letter picked on the side bar, placing that row at the top with zero offset. If no member
 * matches, the list stays where it is.
 */
package com.melsato.community.ui.message.chat;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.nanchen.wavesidebar.WaveSideBarView;

class ScrollToIndexListener implements WaveSideBarView.OnSelectIndexItemListener {
    final GroupAdminChangeActivity activity;

    ScrollToIndexListener(GroupAdminChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectIndexItem(String index) {
        for (int i = 0; i < activity.members.size(); i++) {
            if (activity.members.get(i).getIndex().equals(index)) {
                ((LinearLayoutManager) activity.showFriendsRv.getLayoutManager())
                        .scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
