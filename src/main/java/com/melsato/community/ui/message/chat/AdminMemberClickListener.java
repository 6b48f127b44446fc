/*
 * Handles a tap on a member row in the admin change screen by flipping the row's checkbox, storing
 * the new state on that member, recomputing the activity's selected list and refreshing the
 * confirm label with the new count.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.melsato.community.R;
import com.melsato.community.entity.message.GroupInfoBean;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

class AdminMemberClickListener implements OnItemClickListener{
    final GroupAdminChangeActivity activity;

    AdminMemberClickListener(GroupAdminChangeActivity activity){
        this.activity=activity;
    }
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        AppCompatCheckBox cb = view.findViewById(R.id.checkbox);
        cb.setChecked(!cb.isChecked());
        activity.adapter.getData().get(position).setSelected(cb.isChecked());
        // The selection is rebuilt from all members rather than edited in place, so it never holds
        // duplicates and always follows member order.
        activity.selectedMembers.clear();
        for (GroupInfoBean.MemberBean member : activity.members) {
            if (member.isSelected()) {
                activity.selectedMembers.add(member);
            }
        }
        activity.updateConfirmText(activity.isDelete, activity.selectedMembers.size());
    }
}
