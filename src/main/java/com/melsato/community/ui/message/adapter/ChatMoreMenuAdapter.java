/*
 * Adapter for menu entries: the list given to the constructor becomes the adapter's data, and each
 * row shows the entry's title and its icon resource.
 */
package com.melsato.community.ui.message.adapter;

import com.melsato.community.entity.bean.ChatMoreMenu;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ChatMoreMenuAdapter extends BaseQuickAdapter<ChatMoreMenu, BaseViewHolder> {
    public ChatMoreMenuAdapter(List<ChatMoreMenu> list) {
        super(2131493288, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatMoreMenu item) {
        holder.setText(2131297666,item.getTitle());
        holder.setImageResource(2131296883,item.getIconRes());
    }
}
