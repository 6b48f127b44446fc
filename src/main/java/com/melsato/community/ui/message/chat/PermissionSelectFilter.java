/*
 * Sticky-header callback that treats every position in the list as a header, whatever the parent
 * or position.
 */
package com.melsato.community.ui.message.chat;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.widget.util.StickyHeaderDecoration;

class PermissionSelectFilter implements StickyHeaderDecoration.HeaderCallback {
    PermissionSelectFilter(GroupAddRedpacketPermissionActivity activity) {
        this.activity = activity;
    }

    final GroupAddRedpacketPermissionActivity activity;

    @Override
    public boolean isHeader(RecyclerView parent, int position) {
        return true;
    }
}
