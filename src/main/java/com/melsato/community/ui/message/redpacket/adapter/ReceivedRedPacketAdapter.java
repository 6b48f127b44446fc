/*
 * Binds Receive records into item_red_packet_record rows showing the receiver's avatar, nickname,
 * receive time and amount. Rows whose type is 3 show the best-luck badge and show v_line only when
 * they sit at adapter position 0. Every other row hides both views.
 */
package com.melsato.community.ui.message.redpacket.adapter;

import android.widget.ImageView;

import com.melsato.community.R;
import com.melsato.community.entity.message.Receive;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.utils.DateTimeUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ReceivedRedPacketAdapter extends BaseQuickAdapter<Receive, BaseViewHolder> implements LoadMoreModule {
    private int viewType = 2;

    public ReceivedRedPacketAdapter() {
        super(R.layout.item_red_packet_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, Receive item) {
        // 用户头像
        ImageLoader.loadWithPlaceholder(getContext(), item.receiveAvatar,
                R.drawable.icon_avatar, R.drawable.icon_avatar,
                (ImageView) holder.getView(R.id.rr_avatar), 3);
        // 显示用户昵称和领取时间
        holder.setText(R.id.rr_nickname, item.receiveUserNickname);
        // Here receiveTime goes to formatClockSeconds without the ×1000 scaling the record
        // adapters apply.
        holder.setText(R.id.rr_time, DateTimeUtils.formatClockSeconds(item.receiveTime));
        // 领取红包金额
        holder.setText(R.id.rr_sum, getContext().getString(R.string.format_sum, item.money));
        // v_clk is made visible on every row, whatever the type.
        holder.setVisible(R.id.v_clk, true);
        // 手气最佳
        if (item.type == 3) {
            // getAdapterPosition counts header rows too, so 0 means the first row of the adapter,
            // not the first data item.
            holder.setVisible(R.id.v_line, holder.getAdapterPosition() == 0);
            holder.setVisible(R.id.item_best, true);
        } else {
            holder.setVisible(R.id.item_best, false);
            holder.setVisible(R.id.v_line, false);
        }
    }

}
