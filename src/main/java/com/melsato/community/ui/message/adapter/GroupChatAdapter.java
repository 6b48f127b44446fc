/*
 * Lists group chats under index headers and shows either a single head portrait or a nine-grid of
 * member images per row. A row shows its index header only when its index differs from the
 * previous row's, so the list must already be sorted by index. For example, with indices A, A, B
 * the rows show header "A", no header, and header "B". Header rows hide the second view, and rows
 * without a header show it.
 */
package com.melsato.community.ui.message.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.melsato.community.api.ServerConfig;
import com.melsato.community.entity.message.GroupChat;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.ui.view.NineGridImageView;
import com.melsato.community.utils.DensityUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class GroupChatAdapter extends BaseQuickAdapter<GroupChat, BaseViewHolder> implements LoadMoreModule {
    public GroupChatAdapter() {
        super(2131493151);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupChat item) {
        // Header rows are subtracted so that the position lines up with getData(); the previous
        // item is read at position - 1.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        // the index header is shown only on the first item of each index group
        if (position != 0) {
            GroupChat groupChat = getData().get(position - 1);
            // The previous item's getIndex() must not be null, or this equals call throws.
            if (groupChat.getIndex().equals(item.getIndex())) {
                helper.setGone(2131297631, true);
                helper.setVisible(2131297869, true);
            } else {
                helper.setVisible(2131297631, true);
                helper.setText(2131297631, item.getIndex());
                helper.setGone(2131297869, true);
            }
        } else {
            helper.setVisible(2131297631, true);
            helper.setText(2131297631, item.getIndex());
            helper.setGone(2131297869, true);
        }
        helper.setText(2131297619, item.getName());
        NineGridImageView nineGridView = helper.getView(2131296887);
        ImageView heardImg = helper.getView(2131296820);
        // A new grid adapter is attached on every bind, so a recycled view never keeps the
        // previous row's images.
        nineGridView.setAdapter(new GroupChatGridAdapter(this));
        // INVISIBLE rather than GONE keeps the slot's size, so switching between the two avatar
        // styles does not move the layout.
        if (TextUtils.isEmpty(item.getHeadPortraitUrl())) {
            nineGridView.setVisibility(View.VISIBLE);
            heardImg.setVisibility(View.INVISIBLE);
            // The 2dp gap is converted to pixels for the current screen density.
            nineGridView.setGap(DensityUtils.dp2px(getContext(), 2F));
            nineGridView.setImagesData(item.getGroupUrl());
        } else {
            nineGridView.setVisibility(View.INVISIBLE);
            heardImg.setVisibility(View.VISIBLE);
            ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(item.getHeadPortraitUrl()),
                    2131624180, 2131624179, heardImg,
                    3);

        }
    }

}
