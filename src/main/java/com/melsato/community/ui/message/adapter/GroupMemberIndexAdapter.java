/*
 * Lists group members by index letter, showing the header only at the start of each letter group,
 * along with the nickname and avatar.
 */
package com.melsato.community.ui.message.adapter;

import android.widget.ImageView;

import com.melsato.community.R;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.imageloader.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class GroupMemberIndexAdapter extends BaseQuickAdapter<GroupInfoBean.MemberBean, BaseViewHolder> {

    public GroupMemberIndexAdapter() {
        super(R.layout.index_item_group_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfoBean.MemberBean item) {
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        // Short-circuiting means the first row never reads pos - 1, and it always shows its
        // letter; the previous item's index must not be null.
        if (pos != 0 && getData().get(pos - 1).getIndex().equals(item.getIndex())) {
            helper.setGone(R.id.tvIndex, true);
        } else {
            helper.setVisible(R.id.tvIndex, true);
            helper.setText(R.id.tvIndex, item.getIndex());
        }

        helper.setText(R.id.tvName, item.getNickname());
        ImageLoader.load(getContext(), item.getAvatar(), (ImageView) helper.getView(R.id.ivPortrait), 3);

    }
}
