/*
 * Header callback for StickyHeaderDecoration in the group owner transfer screen.
 */
package com.melsato.community.ui.message.chat;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.widget.util.StickyHeaderDecoration;

class GroupOwnerTransferSelectListener implements StickyHeaderDecoration.HeaderCallback {
  final GroupOwnerTransferActivity activity;

  GroupOwnerTransferSelectListener(GroupOwnerTransferActivity target) {
    activity = target;
  }

  @Override
  public boolean isHeader(RecyclerView recyclerView, int position) {
    return true;
  }
}
