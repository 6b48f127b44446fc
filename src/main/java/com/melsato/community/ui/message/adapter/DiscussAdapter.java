/*
 * Binds each Discuss row: it puts the username and comment text into the row, then loads the
 * avatar and the picture through ImageLoader with the same two placeholders and a different last
 * argument (2 for the avatar, 3 for the picture). The picture view is registered as a child-click
 * view, so a tap on it goes to the host's child-click listener rather than the row click.
 * LoadMoreModule lets the host attach paging.
 */
package com.melsato.community.ui.message.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.melsato.community.entity.Discuss;
import com.melsato.community.imageloader.ImageLoader;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DiscussAdapter extends BaseQuickAdapter<Discuss, BaseViewHolder> implements LoadMoreModule {

    public DiscussAdapter() {
        super(2131493131);
        // Registered here too, so the first rows, made before any bind, take the tap.
        addChildClickViewIds(2131296790);
    }

    @Override
    protected void convert(BaseViewHolder holder, Discuss item) {

        holder.setText(2131297674, item.username)
                .setText(2131297571, item.comment);
        AppCompatImageView avatar = holder.getView(2131296869);
        AppCompatImageView shareImg = holder.getView(2131296790);

        ImageLoader.loadWithPlaceholder(getContext(), item.avatar,
                2131624180, 2131624179, avatar, 2);

        // The picture is loaded into the same view that the constructor registers for child
        // clicks.
        ImageLoader.loadWithPlaceholder(getContext(), item.picture,
                2131624180, 2131624179, shareImg, 3);
        // Registration is repeated on every bind, in addition to the constructor's call.
        addChildClickViewIds(2131296790);
    }
}
