/*
 * Binds a centred system tip row into a single text view. The content's "{}" and "()" placeholders
 * are replaced with quoted names as seen by the logged-in user. The tip type then chooses the
 * styling: type 31 rebuilds a red packet claim sentence with a highlighted keyword and an icon,
 * type 24 highlights a confirm phrase, and any other type shows the text plainly. The current user
 * id is read from UserPrefs on each bind.
 */
package com.melsato.community.ui.message.chat2;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.Log;
import android.widget.TextView;

import com.melsato.community.R;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.ChatUser;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.StringUtils;
import com.melsato.community.utils.UserPrefs;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class TipMessageProvider extends BaseItemProvider<ChatMessage> {
    private long currentUserId;

    public TipMessageProvider(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    @Override
    public void convert(BaseViewHolder helper, ChatMessage data) {
        if (data.isShowTime()) {
            helper.setVisible(R.id.tv_send_time, true);
            helper.setText(R.id.tv_send_time, DateTimeUtils.formatSmartTime(data.getCreateTime()));
        } else {
            helper.setGone(R.id.tv_send_time, true);
        }
        String tipTxt = data.getContent();
        // "{}" becomes the quoted word for "you" when the logged-in user sent the message;
        // otherwise it becomes the sender's nickname.
        if (tipTxt.contains("{}")) {
            tipTxt = tipTxt.replace("{}", "\"" + (UserPrefs.getUserId(context) == data.getFrom_user().getId() ? "你" : data.getFrom_user().getNickname()) + "\"");
        }

        // "()" becomes "you" when the logged-in user is the message's to-user; otherwise it takes
        // the sender's nickname, not the to-user's.
        if (tipTxt.contains("()")) {
            tipTxt = tipTxt.replace("()", "\"" + (UserPrefs.getUserId(context) != data.getTo_user().getId() ? data.getFrom_user().getNickname() : "你") + "\"");
        }

        // 31：红包领取提示
        if (data.getTip_type() == 31 || data.getType() == 31) {
            // This branch splits the raw content on the full-width comma and does not use tipTxt.
            // Only the first two parts are kept: content "X，Y，Z" viewed by a third party gives
            // "X,Y" with an ASCII comma.
            String[] redPacketContent = data.getContent().split("，");

            long userId = UserPrefs.getUserId(context);
            ChatUser fromUser = data.getFrom_user();
            ChatUser toUser = data.getTo_user();
            String text = "";
            // The sentence is worded from the viewer's side. A saved remark, stored under
            // key_user_remarks_ plus the other user's id, replaces the nickname unless the remark
            // is the empty string.
            if ((userId == fromUser.getId()) && (userId == toUser.getId())) {
                text = "你领取了自己发的红包";
            } else if (userId == fromUser.getId()) {
                String mes = UserPrefs.getUserStringByKey(getContext(), "key_user_remarks_" + toUser.getId());
                text = (("".equals(mes)) ? toUser.getNickname() : mes) + "领取了你发的红包";
            } else if (userId == toUser.getId()) {
                String mes = UserPrefs.getUserStringByKey(getContext(), "key_user_remarks_" + fromUser.getId());
                text = "你" + "领取了" + (("".equals(mes)) ? fromUser.getNickname() : mes) + "发的红包";
            } else {
                text = redPacketContent[0];
            }
            if (redPacketContent.length >= 2) {
                text += "," + redPacketContent[1];
            }
            SpannableString spanStr = StringUtils.highlightKeyword(Color.parseColor("#EB9F4F"), text, "红包");
            TextView titleTv = helper.getView(R.id.tv_left_tip);
            // setCompoundDrawables draws using the drawable's existing bounds, so they are set to
            // its minimum size first. Without bounds the icon would have zero size and not appear.
            Drawable ic_red_packet = getContext().getDrawable(R.mipmap.ic_red_packet);
            ic_red_packet.setBounds(0, 0, ic_red_packet.getMinimumWidth(), ic_red_packet.getMinimumHeight());
            titleTv.setCompoundDrawables(ic_red_packet, null, null, null);

            helper.setText(R.id.tv_left_tip, spanStr);
            Log.e("红包id", data.bodies.getGift_id() + "");
        } else if (data.getTip_type() == 24 || data.getType() == 24) {
            // 24：带“去确认”高亮的提示
            SpannableString string = StringUtils.highlightKeyword(Color.parseColor("#6699FF"), tipTxt, "去确认");
            TextView titleTv = helper.getView(R.id.tv_left_tip);
            // Clears any red packet icon that a recycled holder may still carry.
            titleTv.setCompoundDrawables(null, null, null, null);
            helper.setText(R.id.tv_left_tip, string);
        } else {
            TextView titleTv = helper.getView(R.id.tv_left_tip);
            titleTv.setCompoundDrawables(null, null, null, null);
            helper.setText(R.id.tv_left_tip, tipTxt);
        }
    }

    @Override
    public int getItemViewType() {
        // View type the adapter uses to route tip messages to this provider.
        return 10;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_tip_message;
    }
}
