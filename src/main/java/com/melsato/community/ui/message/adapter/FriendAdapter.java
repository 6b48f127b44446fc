package com.melsato.community.ui.message.adapter;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.melsato.community.api.ServerConfig;
import com.melsato.community.entity.message.Friend;
import com.melsato.community.imageloader.ImageLoader;
import com.chad.library.a.a.e.h_2;
import com.chad.library.a.a.i_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FriendAdapter extends i_2<Friend, BaseViewHolder> implements h_2 {
    public FriendAdapter(List<Friend> list) {
        super(2131493136, list);
    }

    @Override
    protected void a(BaseViewHolder holder, Friend item) {
        // The index header shows only on the first friend of each run, so equal indexes must stay
        // adjacent. The position is reduced by m() before the previous item is looked up in i().
        int position = holder.getLayoutPosition() - m();
        if (position != 0 && ((Friend) i().get(position - 1)).getIndex().equals(item.getIndex())) {
            holder.setGone(2131297631,true);
        } else {
            holder.setVisible(2131297631,true);
            holder.setText(2131297631, item.getIndex());
        }
        holder.setText(2131297674, item.getNickName());
        // The avatar path goes through ServerConfig before loading, with placeholders for the
        // loading and failure cases.
        ImageLoader.loadWithPlaceholder(h(), ServerConfig.getInstance().resolveUrl(item.getAvatar()),2131624180,2131624179, (ImageView) holder.getView(2131296820),3);//好友框
        ((AppCompatCheckBox) holder.getView(2131296538)).setChecked(item.isSelected());
    }
}
