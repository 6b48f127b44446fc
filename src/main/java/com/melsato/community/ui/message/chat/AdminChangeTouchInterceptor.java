/*
 * StickyHeaderDecoration callback for GroupAdminChangeActivity that answers true for every
 * position, so the decoration treats each item of whatever RecyclerView it is given as a header.
 */
package com.melsato.community.ui.message.chat;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.widget.util.StickyHeaderDecoration;

class AdminChangeTouchInterceptor implements StickyHeaderDecoration.HeaderCallback {
    final GroupAdminChangeActivity activity;

    AdminChangeTouchInterceptor(GroupAdminChangeActivity activity){
        this.activity=activity;
    }

    @Override
    public boolean isHeader(RecyclerView parent, int position) {
        return true;
    }
}
