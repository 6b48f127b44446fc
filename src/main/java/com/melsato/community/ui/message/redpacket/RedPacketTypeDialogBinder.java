/*
 * Binds the layout of the packet type dialog to SendGroupRedPacketActivity. Choosing the
 * lucky-draw row sets redPacketType to 2 and shows the count row; choosing the exclusive row sets
 * it to 1 and shows the exclusive receiver row; each choice updates the type label and icon and
 * dismisses the dialog. GroupRedPacketPayCallback later reads redPacketType to pick the send call.
 */
package com.melsato.community.ui.message.redpacket;

import android.view.View;

import com.melsato.community.R;
import com.kongzue.dialog.v3.CustomDialog;

class RedPacketTypeDialogBinder implements CustomDialog.OnBindView {
    final SendGroupRedPacketActivity activity;

    RedPacketTypeDialogBinder(SendGroupRedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBind(final CustomDialog dialog, View v) {
        final View tvOne = v.findViewById(R.id.ll_reds_grab);
        final View tvTwo = v.findViewById(R.id.ll_reds_special);

        final View tvCancel = v.findViewById(R.id.tv_cancel);

        // ▲ 点击了拼手气红包
        tvOne.setOnClickListener(v1 -> {
            // Hiding the exclusive row and showing the count row matches type 2, which
            // GroupRedPacketPayCallback sends with redPacketCount.
            this.activity.ctl_one_red_packet_exclusive.setVisibility(View.GONE);
            this.activity.ctl_one_red_packet_num.setVisibility(View.VISIBLE);
            this.activity.tv_red_packet_type.setText("拼手气红包");
            this.activity.iv_redpacket_type.setImageResource(R.mipmap.pin);
            this.activity.redPacketType = 2;
            dialog.doDismiss();
        });

        // ▲ 点击了专属红包
        tvTwo.setOnClickListener(v12 -> {
            // Type 1 makes GroupRedPacketPayCallback send to exclusiveUserId, so the exclusive row
            // is shown and the count row hidden.
            this.activity.redPacketType = 1;
            this.activity.ctl_one_red_packet_exclusive.setVisibility(View.VISIBLE);
            this.activity.ctl_one_red_packet_num.setVisibility(View.GONE);
            this.activity.tv_red_packet_type.setText("专属红包");
            this.activity.iv_redpacket_type.setImageResource(R.mipmap.zhuan);
            dialog.doDismiss();
        });

        // Cancel only dismisses; redPacketType and the rows keep their earlier state.
        tvCancel.setOnClickListener(v13 -> dialog.doDismiss());
    }
}
