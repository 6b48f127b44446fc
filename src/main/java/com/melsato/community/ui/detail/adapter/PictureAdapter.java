/*
 * Shows each post picture in an item_picture row through Glide. Taps on the image view go to the
 * adapter's child-click listener, because the constructor registers that view id.
 */
package com.melsato.community.ui.detail.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.melsato.community.R;
import com.melsato.community.entity.Detail;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PictureAdapter extends BaseQuickAdapter<Detail.Picture, BaseViewHolder> implements LoadMoreModule {

  public PictureAdapter() {
    super(R.layout.item_picture);
    addChildClickViewIds(new int[]{R.id.pv});
  }

  @Override
  protected void convert(BaseViewHolder helper, Detail.Picture item) {
    AppCompatImageView imageView = helper.getView(R.id.pv);
    // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the image loads at its full source
    // size rather than scaled to the view.
    com.bumptech.glide.Glide.with(getContext())
            .load(item.file)
            .apply(new com.bumptech.glide.request.RequestOptions().override(Integer.MIN_VALUE))
            .into(imageView);
  }
}
