/*
 * Binds each circle type to one row of item_square_type_name. The name is shown with a "#" prefix,
 * and the picture is loaded with an error image and a placeholder image.
 */
package com.melsato.community.ui.square.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.melsato.community.R;
import com.melsato.community.entity.CircleType;
import com.melsato.community.imageloader.ImageLoader;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CircleTypeAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<CircleType, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {
    public CircleTypeAdapter() {
        super(R.layout.item_square_type_name);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleType item) {
        // For example, a circlename of "music" is shown as "#music".
        helper.setText(R.id.tv_circle,"#"+item.circlename);
        AppCompatImageView imageView = helper.getView(R.id.iv_circle);
        ImageLoader.loadWithPlaceholder(getContext(),item.pic, R.mipmap.ic_error_avatar,
                R.mipmap.ic_placeholder_avatar,imageView,1);
    }
}
