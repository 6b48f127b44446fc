/*
 * Binds SendOut records into the same item_receive_record layout the receive list uses, with the
 * text views' roles swapped. rr_nickname holds the packet-kind label, and rr_type holds the status
 * followed by received and total counts.
 */
package com.melsato.community.ui.message.redpacket.adapter;

import android.widget.TextView;

import com.melsato.community.R;
import com.melsato.community.entity.SendOut;
import com.melsato.community.utils.DateTimeUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SentRedPacketAdapter extends BaseQuickAdapter<SendOut, BaseViewHolder> implements LoadMoreModule {
    public SentRedPacketAdapter() {
        super(R.layout.item_receive_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, SendOut item) {
        helper.setText(R.id.rr_time, DateTimeUtils.formatFullDateTime(item.createTime * 1000L));
        helper.setText(R.id.rr_sum, getContext().getString(R.string.format_sum, item.money));
        TextView typeTv = helper.getView(R.id.rr_nickname);
        if (item.type == 2) {
            typeTv.setText("拼手气红包");
        } else {
            // A packet whose type is not 2 gets the plain label when roomId or toUserId is zero.
            // Only when both are nonzero does the exclusive label show.
            if (item.roomId == 0 || item.toUserId == 0) {
                typeTv.setText("普通红包");
            } else {
                typeTv.setText("专属红包");
            }
        }
        TextView nickTv = helper.getView(R.id.rr_type);
        int status = item.status;
        if (status == 2) {
            // The counts render as receiveCount/count after the status text, so 3 received of 5
            // gives "3/5个".
            nickTv.setText("已领完" + item.receiveCount + "/" + item.count + "个");
        } else if (status == 3) {
            nickTv.setText("已过期" + item.receiveCount + "/" + item.count + "个");
        } else if (status == 1) {
            nickTv.setText("未领取" + item.receiveCount + "/" + item.count + "个");
        }
    }
}
