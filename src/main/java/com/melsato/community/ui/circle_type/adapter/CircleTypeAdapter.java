package com.melsato.community.ui.circle_type.adapter;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.melsato.community.R;
import com.melsato.community.entity.CircleType;
import com.bumptech.glide.b_2;
import com.bumptech.glide.load.d.a.z;
import com.chad.library.a.a.e.h_2;
import com.chad.library.a.a.i_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CircleTypeAdapter extends i_2<CircleType, BaseViewHolder> implements h_2 {


    public CircleTypeAdapter(List<CircleType> data) {
        super(R.layout.item_circle_type, data);
    }

    @Override
    protected void a(BaseViewHolder helper, CircleType item) {
        helper.setText(R.id.tv_name, item.circlename)
                .setText(R.id.tv_desc, item.describe);
        AppCompatImageView avatar = helper.getView(R.id.iv_icon);

        b_2.b(h())
                .a(item.pic)
                .a(new com.bumptech.glide.load.d.a.i_2(),new z(10))
                .a(avatar);

        if (TextUtils.equals(item.join_status,"1")){
            //已加入
            helper.setText(R.id.tv_join, "");
            helper.setTextColor(R.id.tv_join, h().getResources().getColor(R.color.w_4_color));
            helper.setBackgroundResource(R.id.tv_join, R.drawable.shape_joined);
        }else if(TextUtils.equals(item.join_status,"0")){
            //未加入
            helper.setText(R.id.tv_join, "");
            helper.setBackgroundResource(R.id.tv_join, R.drawable.shape_join);     //待加入
            helper.setTextColor(R.id.tv_join, h().getResources().getColor(R.color.cl_t_1_color));
        }else{
            helper.setText(R.id.tv_join, "");
            helper.setBackgroundResource(R.id.tv_join, R.drawable.shape_joined);
            helper.setTextColor(R.id.tv_join, h().getResources().getColor(R.color.w_4_color));
        }
        a(new int[]{});


    }
}
