/*
 * Fills each row of a fan list with the name, signature, avatar (with placeholder images) and a
 * relative time built from the dateline. It also styles a state label whose look depends on
 * focus_fans_status. LoadMoreModule lets the hosting screen append further pages to the same
 * adapter, and taps on the avatar and the state label are reported as child clicks.
 */
package com.melsato.community.ui.mine.adapter;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.melsato.community.R;
import com.melsato.community.entity.Fans;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.utils.TimeUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Date;

public class FansAdapter extends BaseQuickAdapter<Fans, BaseViewHolder> implements LoadMoreModule {
    public FansAdapter() {
        super(R.layout.item_fans_list_mine);
        // Registering these ids makes the adapter's child-click listener fire for the avatar and
        // the state label, separately from a tap on the whole row.
        addChildClickViewIds(R.id.iv_avatar, R.id.tv_state);
    }


    @Override
    protected void convert(BaseViewHolder helper, Fans item) {
        helper.setText(R.id.tv_nick_name, item.username);
        helper.setText(R.id.tv_signer, item.sign);
        AppCompatImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageLoader.loadWithPlaceholder(getContext(), item.avatar, R.mipmap.angel_logo_bg_2, R.mipmap.angel_logo, ivAvatar, 3);
        AppCompatTextView tvStatus = helper.getView(R.id.tv_state);
        // Only the exact string "1" selects the first style; null, empty or any other value falls
        // through to the else branch.
        if (TextUtils.equals("1", item.focus_fans_status)) {
            tvStatus.setBackgroundResource(R.drawable.bg_fans_status_unconcerned);
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            tvStatus.setText("");
        } else {
            tvStatus.setBackgroundResource(R.drawable.bg_fans_status_concerned);
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.white_90));
            tvStatus.setText("");
        }
        // dateline is in seconds
        Date date = new Date(item.dateline*1000L);
        // The relative time is computed when the row is bound, so the text only changes when the
        // row is bound again.
        helper.setText(R.id.tv_last_publish_time,  TimeUtils.getTimeAgo(date));

    }
}
