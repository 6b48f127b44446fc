/*
 * Shows group members in a grid that uses one layout for three row types. Type 0 loads the member
 * avatar through ServerConfig and sets a role label. Types 1 and -1 show fixed mipmap icons in the
 * portrait slot. The label is always set or cleared, so recycled cells don't carry a stale role.
 */
package com.melsato.community.ui.message.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.melsato.community.R;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.entity.GroupSetMemberEntity;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.imageloader.ImageLoader;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class GroupSetMemberAdapter extends BaseMultiItemQuickAdapter<GroupSetMemberEntity, BaseViewHolder> {

    public GroupSetMemberAdapter() {
        addItemType(0, R.layout.item_group_set_member);
        addItemType(1, R.layout.item_group_set_member);
        addItemType(-1, R.layout.item_group_set_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupSetMemberEntity item) {
        // The member bean is read for every type, but only type 0 uses it.
        GroupInfoBean.MemberBean mBean = item.getData();
        switch (helper.getItemViewType()) {
            case 0:
                ImageLoader.load(getContext(), ServerConfig.getInstance().resolveUrl(mBean.getAvatar()), (ImageView) helper.getView(R.id.portrait), 3);
                TextView textView = helper.getView(R.id.tvName);
                // Role 1 is labelled "群主" (group owner) on a blue background and role 2 "管理员"
                // (admin) on a yellow one.
                if (mBean.getRole() == 1) {
                    textView.setText("群主");
                    textView.setBackground(getContext().getResources().getDrawable(R.mipmap.shape_group_role_blue_4dp_bg));
                } else if (mBean.getRole() == 2) {
                    textView.setText("管理员");
                    textView.setBackground(getContext().getResources().getDrawable(R.mipmap.shape_group_role_yellow_4dp_bg));
                } else {
                    // Other roles clear both text and background, so a recycled cell doesn't keep
                    // the last member's badge.
                    textView.setText("");
                    textView.setBackground(null);
                }
                break;
            case 1:
                helper.setImageResource(R.id.portrait, R.mipmap.message_edit_meeting_ic_add);
                break;
            case -1:
                helper.setImageResource(R.id.portrait, R.mipmap.message_edit_meeting_ic_shanchubiaoqian_n);
                break;
        }
    }
}
