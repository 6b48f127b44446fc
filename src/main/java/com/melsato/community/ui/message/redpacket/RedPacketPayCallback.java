/*
 * Listener for the payment password dialog of the single red packet screen. Closing dismisses the
 * dialog, and the forgot link dismisses it and opens PayPasswordActivity. Finishing the password
 * builds the greeting and asks the activity's presenter to send one packet of the activity's money
 * to its toUserId. The plain password is handed to the presenter, which hashes it.
 */
package com.melsato.community.ui.message.redpacket;

import android.text.TextUtils;
import android.widget.TextView;

import com.melsato.community.R;
import com.melsato.community.ui.set.pay.PayPasswordActivity;
import com.melsato.community.utils.UserPrefs;
import com.lzj.pass.dialog.PayPassView;

/**
 * @描述 红包支付对话框回调, 用来处理几种回调场景
 */
class RedPacketPayCallback implements PayPassView.OnPayClickListener {
    final SendRedPacketActivity activity;
    final long userId;
    final String nickname;

    RedPacketPayCallback(final SendRedPacketActivity activity, final long userId, final String nickname) {
        this.activity = activity;
        this.userId = userId;
        this.nickname = nickname;
    }

    @Override
    public void onPayTypeClick(TextView textView) {
    }

    @Override
    public void onPayClose() {
        this.activity.payDialog.dismiss();
    }

    @Override
    public void onPayForget() {
        this.activity.payDialog.dismiss();
        PayPasswordActivity.start(this.activity.mContext);
    }

    @Override
    public void onPassFinish(final String password) {
        String blessing;
        // A blank or whitespace-only greeting falls back to the R.string.blessing text; otherwise
        // the trimmed input is used.
        if (!TextUtils.isEmpty(this.activity.et_red_packet_blessing.getText().toString().trim())) {
            blessing = this.activity.et_red_packet_blessing.getText().toString().trim();
        } else {
            blessing = this.activity.getString(R.string.blessing);
        }

        // Type is always 1, payType 0 and the bank card id empty; the dialog is not dismissed
        // here.
        this.activity.presenter.sendRedPacket(
                UserPrefs.getToken(this.activity.mContext),
                this.activity.money,
                1,
                this.userId,
                this.nickname,
                this.activity.toUserId,
                0,
                "",
                password,
                blessing
        );
    }
}
