/*
 * Scrolls the member list to the index chosen on the wave side bar: the star entry jumps to the
 * top, and any other index jumps to the first member whose index equals it.
 */
package com.melsato.community.ui.message.chat;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.nanchen.wavesidebar.WaveSideBarView;

class GroupSideBarListener implements WaveSideBarView.OnSelectIndexItemListener {
    final GroupDeleteMembersActivity activity;

    GroupSideBarListener(GroupDeleteMembersActivity subscriberListActivity) {
        this.activity = subscriberListActivity;
    }

    @Override
    public void onSelectIndexItem(String str) {
        // The star entry goes to position 0, above any header views.
        if (str.equals("★")) {
            this.activity.showFriendsRv.scrollToPosition(0);
            return;
        }
        for (int i = 0; i < this.activity.members.size(); i++) {
            // Header views come before the members in the adapter, so their count is added; with
            // one header, the member at list index 3 sits at adapter position 4. If nothing
            // matches, the list stays where it is.
            if (this.activity.members.get(i).getIndex().equals(str)) {
                ((LinearLayoutManager) this.activity.showFriendsRv.getLayoutManager()).scrollToPositionWithOffset(i + this.activity.memberAdapter.getHeaderLayoutCount(), 0);
                return;
            }
        }
    }
}
