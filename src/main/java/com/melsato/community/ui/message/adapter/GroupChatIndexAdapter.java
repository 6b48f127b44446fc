/*
 * Lists group chats by index letter, showing the letter header only when a row's index differs
 * from the row above. Each row also gets the chat's name and its portrait.
 */
package com.melsato.community.ui.message.adapter;

import android.widget.ImageView;

import com.melsato.community.R;
import com.melsato.community.entity.message.GroupChat;
import com.melsato.community.imageloader.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class GroupChatIndexAdapter extends BaseQuickAdapter<GroupChat, BaseViewHolder> {

    public GroupChatIndexAdapter() {
        super(R.layout.index_item_group_chat);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupChat item) {
        // The header count is subtracted so that pos indexes into getData().
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        if(pos == 0) {
            helper.setVisible(R.id.tvIndex, true);
            helper.setText(R.id.tvIndex, item.getIndex());
        } else {
            // Example: indexes A, A, B give the headers shown, hidden, shown.
            if(getData().get(pos - 1).getIndex().equals(item.getIndex())) {
                helper.setGone(R.id.tvIndex, true);
            } else {
                helper.setVisible(R.id.tvIndex, true);
                helper.setText(R.id.tvIndex, item.getIndex());
            }
        }

        helper.setText(R.id.tvName, item.getName());
        ImageLoader.load(getContext(),item.getHeadPortraitUrl(), (ImageView) helper.getView(R.id.ivPortrait), 3);

    }
}
