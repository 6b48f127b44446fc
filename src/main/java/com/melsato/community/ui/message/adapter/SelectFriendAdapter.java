/*
 * Binds rows in the friend picker. Each row gets a name and an avatar area that shows either one
 * image or a nine-grid of group images. The row's image URL decides which one is shown: an empty
 * URL shows the grid built from getGroupUrl(), and anything else shows the single image.
 * LoadMoreModule lets the host attach paging.
 */
package com.melsato.community.ui.message.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.melsato.community.api.ServerConfig;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.ui.message.bean.SelectFriendBean;
import com.melsato.community.ui.view.NineGridImageView;
import com.melsato.community.utils.DensityUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SelectFriendAdapter extends BaseQuickAdapter<SelectFriendBean, BaseViewHolder> implements LoadMoreModule {


    public SelectFriendAdapter() {
        super(2131493149);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectFriendBean item) {
        // This runs in both cases before the branch below, with the URL after resolveUrl; the
        // non-empty branch loads the same URL into the same view again.
        ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(item.getImgUrl()),
                2131624180, 2131624179,
                (ImageView) helper.getView(2131296866), 3);
        NineGridImageView nineGridView = helper.getView(2131296887);
        helper.setText(2131297674, item.getUserName());
        ImageView heardImg = helper.getView(2131296866);
        // A fresh grid adapter is attached on each bind, so a recycled row cannot show another
        // row's images.
        nineGridView.setAdapter(new SelectFriendGridAdapter(this));
        // The check is made on the raw URL, not the resolved one. INVISIBLE keeps the hidden
        // view's space.
        if (TextUtils.isEmpty(item.getImgUrl())) {
            nineGridView.setVisibility(View.VISIBLE);
            heardImg.setVisibility(View.INVISIBLE);
            // The 2dp gap is converted to pixels for the screen density.
            nineGridView.setGap(DensityUtils.dp2px(getContext(), 2F));
            nineGridView.setImagesData(item.getGroupUrl());
        } else {
            nineGridView.setVisibility(View.INVISIBLE);
            heardImg.setVisibility(View.VISIBLE);
            ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(item.getImgUrl()),
                    2131624180, 2131624179, heardImg,
                    3);
        }
    }

}
