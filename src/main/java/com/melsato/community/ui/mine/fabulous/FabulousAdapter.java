/*
 * Renders each liked post into an item_sel_posts row with the author avatar, post image, remark,
 * username and creation time. Implementing LoadMoreModule supplies the load-more module that the
 * activity drives.
 */
package com.melsato.community.ui.mine.fabulous;

import android.widget.ImageView;

import com.melsato.community.R;
import com.melsato.community.entity.SelPosts;
import com.melsato.community.imageloader.ImageLoader;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class FabulousAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<SelPosts.ListBean, BaseViewHolder>
        implements com.chad.library.adapter.base.module.LoadMoreModule {
    public FabulousAdapter() {
        super(R.layout.item_sel_posts);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelPosts.ListBean item) {
        ImageLoader.load(getContext(), item.getAvatarurl(), ((ImageView) helper.getView(R.id.iv_head)), 3);

        // The whole item, not a URL, is passed to ImageLoader for the post image.
        ImageLoader.load(getContext(), item, ((ImageView) helper.getView(R.id.iv_sel_image)), 3);

        helper.setText(R.id.tv_content, item.getRemark());
        helper.setText(R.id.tv_name, item.getUsername());
        helper.setText(R.id.tv_time, item.getCreate_time());
    }
}
