package com.melsato.community.ui.message.adapter;

import com.melsato.community.entity.SystemMessage;
import com.melsato.community.utils.DateTimeUtils;
import com.chad.library.a.a.e.h_2;
import com.chad.library.a.a.i_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SystemMessageAdapter extends i_2<SystemMessage, BaseViewHolder> implements h_2 {
    public SystemMessageAdapter() {
        super(2131493169);
    }

    @Override
    protected void a(BaseViewHolder holder, SystemMessage item) {
        // Sets the title, a relative time from create_time, and the content. All three are set on
        // each bind, so a reused row is fully overwritten.
        holder.setText(2131297778,item.title)
                .setText(2131297775, DateTimeUtils.formatTimeAgo(item.create_time))
                .setText(2131297571,item.content);
    }
}
