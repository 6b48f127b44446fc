/*
 * Lists like and comment notices, each with a user avatar, a work thumbnail, a description and a
 * relative time. For "likes" notices a like icon sits beside fixed text, and for "comment" notices
 * the comment content is shown with no icon. Taps on the thumbnail reach the adapter's child click
 * listener.
 */
package com.melsato.community.ui.message.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.melsato.community.R;
import com.melsato.community.entity.Like;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.utils.TimeUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Date;

public class LikeNoticeAdapter extends BaseQuickAdapter<Like, BaseViewHolder> implements LoadMoreModule {

    public LikeNoticeAdapter() {
        super(R.layout.item_like_notice);
        // Registered here too, so the first rows, made before any bind, take the tap.
        addChildClickViewIds(R.id.iv_work);
    }

    @Override
    protected void convert(BaseViewHolder helper, Like item) {
        helper.setText(R.id.tvName, item.username);
        AppCompatImageView portrait = helper.getView(R.id.iv_notice_avatar);
        AppCompatImageView img = helper.getView(R.id.iv_work);
        // The avatar and the work picture use the same placeholder and error images.
        ImageLoader.loadWithPlaceholder(getContext(), item.avatar,
                R.mipmap.default_portrait_placeholder, R.mipmap.default_portrait,
                portrait, 3);
        ImageLoader.loadWithPlaceholder(getContext(), item.picture, R.mipmap.default_portrait_placeholder,
                R.mipmap.default_portrait, img, 3);
        TextView txtDesc = helper.getView(R.id.tv_notice_desc);
        if ("likes".equals(item.notice_type)) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_zan_no_click);
            // setCompoundDrawables draws only within the drawable's bounds, so they are set from
            // its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // Fixed text "赞了你的作品" (liked your work).
            txtDesc.setText("赞了你的作品");
            txtDesc.setCompoundDrawables(drawable, null, null, null);
        } else if ("comment".equals(item.notice_type)) {
            // The icon is cleared so that a row recycled from a like notice doesn't keep it.
            txtDesc.setCompoundDrawables(null, null, null, null);
            txtDesc.setText(item.content);
        }

        // create_time is in seconds, and multiplying by 1000L keeps the product in long; for
        // example 3,000,000 s gives 3,000,000,000 ms, which is past the int range.
        helper.setText(R.id.txt_time, TimeUtils.getTimeAgo(new Date(item.create_time * 1000L)));
        addChildClickViewIds(R.id.iv_work);
    }
}
