/*
 * Lists friends grouped by index letter and shows the letter header only on the first row of each
 * group. Rows that show the header hide llMyInfo, and rows that continue a group show it. Avatars
 * are resolved through ServerConfig and loaded with a placeholder and an error image.
 */
package com.melsato.community.ui.message.adapter;

import android.widget.ImageView;

import com.melsato.community.R;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.entity.message.Friend;
import com.melsato.community.imageloader.ImageLoader;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class FriendAdapter2 extends BaseQuickAdapter<Friend, BaseViewHolder> implements LoadMoreModule {

    public FriendAdapter2() {
        super(R.layout.index_item_friend2);
    }

    @Override
    protected void convert(BaseViewHolder helper, Friend item) {
        // The header count is subtracted so that pos indexes into getData().
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        if(pos == 0) {
            helper.setVisible(R.id.tvIndex, true);
            helper.setText(R.id.tvIndex, item.getIndex());
            helper.setGone(R.id.llMyInfo, true);
        } else {
            // Example: with indexes A, A, B, rows 0 and 2 show their letter while row 1 hides it
            // and shows llMyInfo; the previous item's index must not be null.
            if(getData().get(pos - 1).getIndex().equals(item.getIndex())) {
                helper.setGone(R.id.tvIndex, true);
                helper.setVisible(R.id.llMyInfo, true);
            } else {
                helper.setVisible(R.id.tvIndex, true);
                helper.setText(R.id.tvIndex, item.getIndex());
                helper.setGone(R.id.llMyInfo, true);
            }
        }

        helper.setText(R.id.tvName, item.getNickName());
        helper.setText(R.id.tvIntro, item.getSign());
        ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(item.getAvatar()),
                R.mipmap.default_portrait_placeholder, R.mipmap.default_portrait,
                (ImageView) helper.getView(R.id.ivPortrait), 3);
    }
}
