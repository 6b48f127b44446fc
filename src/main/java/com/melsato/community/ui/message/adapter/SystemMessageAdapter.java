/*
 * Lists system messages with load-more support: each row shows the title, the creation time as a
 * relative time-ago string from DateTimeUtils, and the content, set in one chain because each
 * setText returns the holder.
 */
package com.melsato.community.ui.message.adapter;

import com.melsato.community.entity.SystemMessage;
import com.melsato.community.utils.DateTimeUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessage, BaseViewHolder> implements LoadMoreModule {
    public SystemMessageAdapter() {
        super(2131493169);
    }

    @Override
    protected void convert(BaseViewHolder holder, SystemMessage item) {
        holder.setText(2131297778,item.title)
                .setText(2131297775, DateTimeUtils.formatTimeAgo(item.create_time))
                .setText(2131297571,item.content);
    }
}
