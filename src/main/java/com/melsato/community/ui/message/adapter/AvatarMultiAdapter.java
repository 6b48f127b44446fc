/*
 * Shows a grid of avatar cells in which every row type uses the same item_avatar layout and
 * differs only in the image that convert puts into R.id.img. Type 0 loads the entity's avatar
 * through ImageLoader, while types 1 and -1 show fixed mipmap icons and ignore the entity's data.
 */
package com.melsato.community.ui.message.adapter;

import android.widget.ImageView;

import com.melsato.community.R;
import com.melsato.community.entity.message.GaMultiEntity;
import com.melsato.community.imageloader.ImageLoader;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AvatarMultiAdapter extends BaseMultiItemQuickAdapter<GaMultiEntity, BaseViewHolder> {

    public AvatarMultiAdapter() {
        addItemType(0, R.layout.item_avatar);
        addItemType(1, R.layout.item_avatar);
        addItemType(-1, R.layout.item_avatar);
    }

    @Override
    protected void convert(BaseViewHolder helper, GaMultiEntity item) {
        // The view type reported by the holder comes from the entity's item type, so an entity
        // whose type is not 0, 1 or -1 falls through the switch and keeps whatever image the
        // recycled view last held.
        switch (helper.getItemViewType()) {
            case 0:
                ImageLoader.load(getContext(), item.getAvatar(), (ImageView) helper.getView(R.id.img), 3);
                break;
            case 1:
                helper.setImageResource(R.id.img, R.mipmap.message_edit_meeting_ic_add);
                break;
            case -1:
                helper.setImageResource(R.id.img, R.mipmap.message_edit_meeting_ic_shanchubiaoqian_n);
                break;
        }
    }
}
