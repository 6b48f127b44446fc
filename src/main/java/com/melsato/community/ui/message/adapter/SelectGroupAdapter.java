package com.melsato.community.ui.message.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.melsato.community.api.ServerConfig;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.ui.message.bean.SelectFriendBean;
import com.melsato.community.ui.view.NineGridImageView;
import com.melsato.community.utils.DensityUtils;
import com.chad.library.a.a.e.h_2;
import com.chad.library.a.a.i_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Group rows show a single image, or a nine-grid of group images when there is no single image.
 */
public class SelectGroupAdapter extends i_2<SelectFriendBean, BaseViewHolder> implements h_2 {

    public SelectGroupAdapter() {
        super(2131493161);
    }

    @Override
    protected void a(BaseViewHolder holder, SelectFriendBean item) {
        ImageLoader.loadWithPlaceholder(h(), ServerConfig.getInstance().resolveUrl(item.getImgUrl()),2131624180,2131624179, (ImageView) holder.getView(2131296866),3);
        NineGridImageView nineGridView = (NineGridImageView) holder.getView(2131296887);
        ImageView imageView = (ImageView) holder.getView(2131296866);
        // A new image adapter is set on every bind.
        nineGridView.setAdapter(new SelectGroupImageAdapter(this));
        // TextUtils.isEmpty is true for both null and "", and either one falls back to
        // getGroupUrl(). INVISIBLE, unlike GONE, keeps the hidden view's space in the layout.
        if(TextUtils.isEmpty(item.getImgUrl())){
            nineGridView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.INVISIBLE);
            // The gap is 2 dp, converted to pixels by DensityUtils.
            nineGridView.setGap(DensityUtils.dp2px(h(), 2));
            nineGridView.setImagesData(item.getGroupUrl());
        }else {
            nineGridView.setVisibility(View.INVISIBLE);
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.loadWithPlaceholder(h(), ServerConfig.getInstance().resolveUrl(item.getImgUrl()),2131624180,2131624179, imageView,3);
        }
    }
}
