/*
 * Lists groups for selection with load-more support: a group with its own image address shows that
 * single image, and a group without one shows a nine-cell grid built from the item's group address
 * list. Each bind gives the grid a new SelectGroupImageAdapter tied to this adapter, whose context
 * the cell loads use.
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

public class SelectGroupAdapter extends BaseQuickAdapter<SelectFriendBean, BaseViewHolder> implements LoadMoreModule {

    public SelectGroupAdapter() {
        super(2131493161);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectFriendBean item) {
        // The single image view gets a load before the branch, and the grid path below then hides
        // it.
        ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(item.getImgUrl()),2131624180,2131624179, (ImageView) holder.getView(2131296866),3);
        NineGridImageView nineGridView = (NineGridImageView) holder.getView(2131296887);
        ImageView imageView = (ImageView) holder.getView(2131296866);
        nineGridView.setAdapter(new SelectGroupImageAdapter(this));
        // Both branches set both visibilities, using INVISIBLE so the hidden view still takes its
        // space and the row keeps its size.
        if(TextUtils.isEmpty(item.getImgUrl())){
            nineGridView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.INVISIBLE);
            nineGridView.setGap(DensityUtils.dp2px(getContext(), 2));
            nineGridView.setImagesData(item.getGroupUrl());
        }else {
            nineGridView.setVisibility(View.INVISIBLE);
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(item.getImgUrl()),2131624180,2131624179, imageView,3);
        }
    }
}
