/*
 * Binds Receive records into item_receive_record rows showing the receive time, the amount
 * formatted through format_sum, a label chosen by type (type 2 gets one label, any other value the
 * other) and the user nickname.
 */
package com.melsato.community.ui.message.redpacket.adapter;

import com.melsato.community.R;
import com.melsato.community.entity.message.Receive;
import com.melsato.community.utils.DateTimeUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ReceiveRecordAdapter extends BaseQuickAdapter<Receive, BaseViewHolder> implements LoadMoreModule {
    public ReceiveRecordAdapter() {
        super(R.layout.item_receive_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, Receive item) {
        // The 1000L literal makes the scaled receiveTime a long product, so large values cannot
        // overflow int.
        helper.setText(R.id.rr_time, DateTimeUtils.formatFullDateTime(item.receiveTime * 1000L));
        helper.setText(R.id.rr_sum, getContext().getString(R.string.format_sum, item.money));
        helper.setText(R.id.rr_type, item.type == 2 ? "拼手气红包" : "普通红包");
        helper.setText(R.id.rr_nickname, item.userNickname);
    }
}
