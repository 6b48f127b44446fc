/*
 * Lists group members with their role badge and no index header, reusing the
 * index_item_group_member layout. Each bind sets the name and avatar, hides tvIndex and makes
 * tvRole visible.
 */
package com.melsato.community.ui.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsato.community.R;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.imageloader.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class GroupMemberRoleAdapter extends BaseQuickAdapter<GroupInfoBean.MemberBean, BaseViewHolder> {

    public GroupMemberRoleAdapter() {
        super(R.layout.index_item_group_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfoBean.MemberBean item) {
        helper.setText(R.id.tvName, item.getNickname());
        ImageLoader.load(getContext(), item.getAvatar(), (ImageView) helper.getView(R.id.ivPortrait), 3);
        // The shared layout's index header is always hidden here.
        helper.setGone(R.id.tvIndex, true);
        TextView roleView = helper.getView(R.id.tvRole);
        roleView.setVisibility(View.VISIBLE);
        // Role 1 shows "群主" (group owner) and role 2 shows "管理员" (admin), each on its own
        // background.
        if (item.getRole() == 1) {
            roleView.setText("群主");
            roleView.setBackgroundResource(R.drawable.shape_right_role_master);
        } else if (item.getRole() == 2) {
            roleView.setText("管理员");
            roleView.setBackgroundResource(R.drawable.shape_right_role_admin);
        }
    }

}
