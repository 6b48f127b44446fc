/*
 * Header callback for the sticky header decoration on the delete-members list.
 */
package com.melsato.community.ui.message.chat;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.widget.util.StickyHeaderDecoration;

class DeleteMembersLongClickListener implements StickyHeaderDecoration.HeaderCallback {
    final GroupDeleteMembersActivity activity;

    DeleteMembersLongClickListener(GroupDeleteMembersActivity subscriberListActivity) {
        this.activity = subscriberListActivity;
    }

    @Override
    public boolean isHeader(RecyclerView recyclerView, int i) {
        return true;
    }
}
