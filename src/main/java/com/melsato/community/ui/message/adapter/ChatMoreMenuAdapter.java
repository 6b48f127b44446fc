package com.melsato.community.ui.message.adapter;

import com.melsato.community.entity.bean.ChatMoreMenu;
import com.chad.library.a.a.i_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ChatMoreMenuAdapter extends i_2<ChatMoreMenu, BaseViewHolder> {
    public ChatMoreMenuAdapter(List<ChatMoreMenu> list) {
        super(2131493288, list);
    }

    @Override
    protected void a(BaseViewHolder holder, ChatMoreMenu item) {
        holder.setText(2131297666,item.getTitle());
        // getIconRes() goes to setImageResource, so it must be a drawable resource id.
        holder.setImageResource(2131296883,item.getIconRes());
    }
}
