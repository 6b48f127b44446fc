/*
 * Click listener made by the GroupAllMembersActivity binding. Each click that passes Butter
 * Knife's debouncing base class is forwarded with its view to the activity's onRightBtnClick.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RightBtnClickListener extends DebouncingOnClickListener {
    final GroupAllMembersActivity_ViewBinding binding;
    final GroupAllMembersActivity target;

    RightBtnClickListener(GroupAllMembersActivity_ViewBinding groupAllMembersActivity_ViewBinding, GroupAllMembersActivity groupAllMembersActivity) {
        this.binding = groupAllMembersActivity_ViewBinding;
        this.target = groupAllMembersActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onRightBtnClick(view);
    }
}
