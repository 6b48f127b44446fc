/*
 * Binds group members into item_group_member rows, with an index header above the first member of
 * each run of equal index values and a divider line between members of the same run. convert
 * compares each item's index with the previous item in the adapter data, so members must be sorted
 * by index for each index to get a single header. The nickname is set directly, and the avatar URL
 * is resolved through ServerConfig before it is loaded with placeholders.
 */
package com.melsato.community.ui.message.redpacket.adapter;

import android.widget.ImageView;

import com.melsato.community.R;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.imageloader.ImageLoader;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class GroupMemberAdapter extends BaseQuickAdapter<GroupInfoBean.MemberBean, BaseViewHolder> implements LoadMoreModule {
    public GroupMemberAdapter() {
        super(R.layout.item_group_member);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GroupInfoBean.MemberBean item) {
        // position is compared against and used to index the data list, so the offset by getHeaderLayoutCount() must
        // match that list.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        // the index header is shown only on the first member of each index group
        if (position == 0) {
            helper.setVisible(R.id.z_head, true);
            helper.setText(R.id.z_head, item.getIndex());
            helper.setGone(R.id.z_line, true);
        } else {
            String lastCatalog = getData().get(position - 1).getIndex();
            // A header appears whenever the index differs from the previous item's. For example,
            // indexes A, A, B give header A at 0, a line at 1 and header B at 2.
            if (lastCatalog.equals(item.getIndex())) {
                helper.setGone(R.id.z_head, true);
                helper.setVisible(R.id.z_line, true);
            } else {
                helper.setVisible(R.id.z_head, true);
                helper.setText(R.id.z_head, item.getIndex());
                helper.setGone(R.id.z_line, true);
            }
        }
        helper.setText(R.id.member_name, item.getNickname());
        ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(item.getAvatar()),
                R.drawable.icon_avatar, R.drawable.icon_default_bg,
                (ImageView) helper.getView(R.id.member_icon), 3);
    }
}
