/*
 * Lists users with load-more support: each row shows the username, the avatar with placeholder
 * images, and a follow button whose look depends on the follow status. Clicks on two child views,
 * the button among them, go to the child click listener.
 */
package com.melsato.community.ui.message.adapter;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.melsato.community.entity.Follow;
import com.melsato.community.imageloader.ImageLoader;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class FollowAdapter extends BaseQuickAdapter<Follow, BaseViewHolder> implements LoadMoreModule {
    public FollowAdapter() {
        super(2131493135);
        addChildClickViewIds(2131296492,2131297604);
    }

    @Override
    protected void convert(BaseViewHolder holder, Follow item) {
        holder.setText(2131297674, item.username);

        AppCompatImageView avatarView = holder.getView(2131296869);
        ImageLoader.loadWithPlaceholder(getContext(), item.avatar,2131624180,2131624179, avatarView,2);
        AppCompatTextView appCompatTextView = holder.getView(2131297604);
        // Only the exact string "1" counts as mutual; null, "0" or any other value falls through
        // to the follow style. Both paths set background, text colour and text, so a recycled row
        // never keeps the other state.
        if (TextUtils.equals("1", item.follow_status)) {
            appCompatTextView.setBackgroundResource(2131231460);
            appCompatTextView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), 2131100024));
            appCompatTextView.setText("互相关注");
            return;
        }
        appCompatTextView.setBackgroundResource(2131230863);
        appCompatTextView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), 2131100069));
        appCompatTextView.setText("＋关注TA");
    }
}
