/*
 * Binds each CircleType to a row of the item_circle_type layout in a BaseQuickAdapter list that
 * also has the load-more module. Each row gets a name, a description and a cropped, rounded image.
 * The join button's look is chosen from the item's join_status string.
 */
package com.melsato.community.ui.circle_type.adapter;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.melsato.community.R;
import com.melsato.community.entity.CircleType;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CircleTypeAdapter extends BaseQuickAdapter<CircleType, BaseViewHolder> implements LoadMoreModule {


    /**
     * Registering iv_icon and tv_join as child click views sends taps on them to the
     * OnItemChildClickListener set on the adapter, which is JoinClickListener in
     * TypeChildFragment.
     */
    public CircleTypeAdapter(List<CircleType> data) {
        super(R.layout.item_circle_type, data);
        addChildClickViewIds(R.id.iv_icon, R.id.tv_join);
    }

    /**
     * Rows are recycled, so every branch below sets the button's text, colour and background;
     * otherwise a row could keep the styling of the item it showed before.
     */
    @Override
    protected void convert(BaseViewHolder helper, CircleType item) {
        helper.setText(R.id.tv_name, item.circlename)
                .setText(R.id.tv_desc, item.describe);
        AppCompatImageView avatar = helper.getView(R.id.iv_icon);

        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped image;
        // Glide takes the radius of 10 in pixels.
        Glide.with(getContext())
                .load(item.pic)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),new RoundedCorners(10))
                .into(avatar);

        // join_status is compared as a string: "1" gives the joined style and "0" the join style.
        // Any other value, null included, falls to the last branch, which uses the joined look;
        // TextUtils.equals returns false for null instead of throwing.
        if (TextUtils.equals(item.join_status,"1")){
            //已加入
            helper.setText(R.id.tv_join, "");
            helper.setTextColor(R.id.tv_join, getContext().getResources().getColor(R.color.w_4_color));
            helper.setBackgroundResource(R.id.tv_join, R.drawable.shape_joined);
        }else if(TextUtils.equals(item.join_status,"0")){
            //未加入
            helper.setText(R.id.tv_join, "");
            helper.setBackgroundResource(R.id.tv_join, R.drawable.shape_join);     //待加入
            helper.setTextColor(R.id.tv_join, getContext().getResources().getColor(R.color.cl_t_1_color));
        }else{
            helper.setText(R.id.tv_join, "");
            helper.setBackgroundResource(R.id.tv_join, R.drawable.shape_joined);
            helper.setTextColor(R.id.tv_join, getContext().getResources().getColor(R.color.w_4_color));
        }


    }
}
