/*
 * Debounced click listener that passes each click, with its view, on to
 * GroupAddRedpacketPermissionActivity.onBtmBtnClick.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BottomButtonClickListener extends butterknife.internal.DebouncingOnClickListener {
    final GroupAddRedpacketPermissionActivity_ViewBinding binding;
    final GroupAddRedpacketPermissionActivity activity;

    BottomButtonClickListener(GroupAddRedpacketPermissionActivity_ViewBinding binding, GroupAddRedpacketPermissionActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Reached only while the base class's shared enabled flag is set, so taps that come before
        // its posted re-enable runnable runs are dropped.
        activity.onBtmBtnClick(view);
    }
}
