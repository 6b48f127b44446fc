/*
 * Handles a tap on a member row. It flips the row's checkbox and stores the new state on that
 * member. It then rebuilds the selected list from all members and shows the new count.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.melsato.community.R;
import com.melsato.community.entity.message.GroupInfoBean;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

class PermissionItemClickListener implements OnItemClickListener {

    PermissionItemClickListener(GroupAddRedpacketPermissionActivity activity) {
        this.activity = activity;
    }

    final GroupAddRedpacketPermissionActivity activity;

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        AppCompatCheckBox ckb = view.findViewById(R.id.ckb);
        ckb.setChecked(!ckb.isChecked());
        // The count is taken from activity.members, so a tap is counted only when the adapter
        // holds those same MemberBean objects.
        GroupInfoBean.MemberBean user = activity.adapter.getData().get(position);
        user.setSelected(ckb.isChecked());
        // Clearing and rebuilding keeps the list free of duplicates and in the order of members.
        activity.selectedMembers.clear();
        for (GroupInfoBean.MemberBean member : activity.members) {
            if (member.isSelected()) {
                activity.selectedMembers.add(member);
            }
        }
        activity.updateConfirmText(activity.selectedMembers.size());
    }
}
