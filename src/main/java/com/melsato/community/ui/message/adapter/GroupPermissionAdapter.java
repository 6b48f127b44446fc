/*
 * Lists the members shown on a group permission screen with nickname and avatar. Taps on ivOperate
 * reach the adapter's child click listener.
 */
package com.melsato.community.ui.message.adapter;

import android.widget.ImageView;

import com.melsato.community.R;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.ui.message.bean.GroupPermissionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class GroupPermissionAdapter extends BaseQuickAdapter<GroupPermissionBean, BaseViewHolder> {

    public GroupPermissionAdapter() {
        super(R.layout.index_item_group_permission);
        // convert never changes ivOperate, so its look comes from the layout alone.
        addChildClickViewIds(R.id.ivOperate);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupPermissionBean item) {
        helper.setText(R.id.tvName, item.getNickname());
        ImageLoader.load(getContext(), item.getAvatar(), (ImageView) helper.getView(R.id.ivPortrait), 3);

    }
}
