package com.melsato.community.ui.message.adapter;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.melsato.community.api.ServerConfig;
import com.melsato.community.entity.message.Friend;
import com.melsato.community.imageloader.ImageLoader;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FriendAdapter extends BaseQuickAdapter<Friend, BaseViewHolder> implements LoadMoreModule {
    public FriendAdapter(List<Friend> list) {
        super(2131493136, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Friend item) {
        // The index header shows only on the first friend of each run, so equal indexes must stay
        // adjacent. The position is reduced by getHeaderLayoutCount() before the previous item is looked up in getData().
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        if (position != 0 && getData().get(position - 1).getIndex().equals(item.getIndex())) {
            holder.setGone(2131297631,true);
        } else {
            holder.setVisible(2131297631,true);
            holder.setText(2131297631, item.getIndex());
        }
        holder.setText(2131297674, item.getNickName());
        // The avatar path goes through ServerConfig before loading, with placeholders for the
        // loading and failure cases.
        ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(item.getAvatar()),2131624180,2131624179, (ImageView) holder.getView(2131296820),3);//好友框
        ((AppCompatCheckBox) holder.getView(2131296538)).setChecked(item.isSelected());
    }
}
