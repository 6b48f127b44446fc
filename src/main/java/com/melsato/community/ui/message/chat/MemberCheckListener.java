/*
 * Toggles a member's checkbox on the delete-members list. It then rebuilds the activity's selected
 * user ids from the members list and writes the selected count into the delete button's label.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.melsato.community.R;
import com.melsato.community.entity.message.GroupInfoBean;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

class MemberCheckListener implements OnItemClickListener {
    final GroupDeleteMembersActivity activity;
    private final List members;

    MemberCheckListener(GroupDeleteMembersActivity groupDeleteMembersActivity, List list) {
        this.activity = groupDeleteMembersActivity;
        this.members = list;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) view.findViewById(R.id.checkbox);
        // The box is flipped first, so the row's selected flag below takes its new state.
        appCompatCheckBox.setChecked(!appCompatCheckBox.isChecked());
        // position indexes the adapter's data, while the loop reads the list passed in; both must
        // hold the same members for the count to match.
        this.activity.memberAdapter.getData().get(position).setSelected(appCompatCheckBox.isChecked());
        // Clearing first means selectedIds is rebuilt from every member's flag on each tap. Ids
        // are stored as strings, so user 42 becomes "42".
        this.activity.selectedIds.clear();
        for (GroupInfoBean.MemberBean listBean : (List<GroupInfoBean.MemberBean>) this.members) {
            if (listBean.isSelected()) {
                this.activity.selectedIds.add(listBean.getUserId() + "");
            } else {
                this.activity.selectedIds.remove(listBean.getUserId() + "");
            }

        }
        GroupDeleteMembersActivity groupDeleteMembersActivity = this.activity;
        // The count fills the group_setting_delete_member format, so two checked members give a
        // label containing 2.
        groupDeleteMembersActivity.btnDel.setText(groupDeleteMembersActivity.getString(R.string.group_setting_delete_member, new Object[]{Integer.valueOf(this.activity.selectedIds.size())}));
    }

}
