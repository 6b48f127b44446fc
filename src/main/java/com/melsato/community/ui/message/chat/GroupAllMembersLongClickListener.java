/*
 * Header callback given to the sticky header decoration of the group member list.
 */
package com.melsato.community.ui.message.chat;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.widget.util.StickyHeaderDecoration;

class GroupAllMembersLongClickListener implements StickyHeaderDecoration.HeaderCallback {
  final GroupAllMembersActivity activity;

  GroupAllMembersLongClickListener(GroupAllMembersActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean isHeader(RecyclerView recyclerView, int position) {
    // Every position counts as a header, whatever the recycler view or index.
    return true;
  }
}
