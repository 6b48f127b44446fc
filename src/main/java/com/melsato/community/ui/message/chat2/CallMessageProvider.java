/*
 * Renders call-record chat items. Each item shows an optional time header, then either the
 * outgoing layout with the user's own avatar or the incoming layout with the sender's or peer's
 * avatar. The call text is picked from the message body's end_type, and for end_type 0 it gets a
 * duration from formatDuration. The adapter picks this provider through view type 5.
 */
package com.melsato.community.ui.message.chat2;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melsato.community.R;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.MessageBodies;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.UserPrefs;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 呼叫消息
 */
public class CallMessageProvider extends BaseItemProvider<ChatMessage> {

    /**
     * Both values are fixed at construction, so a change of peer avatar needs a new provider.
     */
    private long currentUserId;
    private String peerAvatar;

    public CallMessageProvider(long currentUserId, String peerAvatar) {
        this.currentUserId = currentUserId;
        this.peerAvatar = peerAvatar;
    }

    @Override
    public int getItemViewType() {
        // Must match the item type the adapter assigns to call messages, or these rows render with
        // another provider.
        return 5;
    }

    @Override
    public int getLayoutId() {
        return 2131493307;
    }

    @Override
    public void convert(BaseViewHolder helper, ChatMessage item) {
        // The time header shows only for items flagged with isShowTime; otherwise it is removed
        // from the layout.
        if (item.isShowTime()) {
            helper.setVisible(R.id.tv_show_time, true);
            helper.setText(R.id.tv_show_time, DateTimeUtils.formatSmartTime(item.getCreateTime()));
        } else {
            helper.setGone(R.id.tv_show_time, true);
        }

        MessageBodies bodies = item.getBodies();
        // A message counts as outgoing when the sender's id equals the id passed in at
        // construction.
        boolean isMine = item.getFrom_user().getId() == currentUserId;
        if (isMine) {
            helper.setGone(R.id.linear_left_chat, true);
            helper.setVisible(R.id.relative_right_chat, true);
            // The outgoing avatar is read from stored preferences, not from the message, and
            // resolved to a full server URL.
            ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(UserPrefs.getAvatar(getContext())), 2131624180, 2131624179, helper.getView(R.id.right_item_img), 3);
            ((TextView) helper.getView(R.id.left_item_txt)).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), 2131231108), null);
            // end_type picks the label: 0 appends the formatted duration, 1 to 3 use fixed
            // strings, and any other value uses a default string.
            switch (bodies.getEnd_type()) {
                case 0:
                    // The duration is multiplied by 1000 before formatting, so the body carries
                    // seconds; for example 75 becomes 75000 ms, shown as 01:15.
                    helper.setText(R.id.left_item_txt, getContext().getString(2131821003) + formatDuration(bodies.getDuration() * 1000));
                    break;
                case 1:
                    helper.setText(R.id.left_item_txt, 2131821002);
                    break;
                case 2:
                    helper.setText(R.id.left_item_txt, 2131821033);
                    break;
                case 3:
                    helper.setText(R.id.left_item_txt, 2131821034);
                    break;
                default:
                    helper.setText(R.id.left_item_txt, 2131821004);
                    break;
            }
        } else {
            helper.setVisible(R.id.linear_left_chat, true);
            helper.setGone(R.id.relative_right_chat, true);
            // A session id containing "group" uses the sender's own avatar, because senders
            // differ; otherwise the fixed peer avatar is used.
            if (item.getSessionId().contains("group")) {//群聊
                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(item.getFrom_user().getAvatar()), 2131624180, 2131624179, helper.getView(R.id.left_item_img), 3);
            } else {
                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(peerAvatar), 2131624180, 2131624179, helper.getView(R.id.left_item_img), 3);
            }
            helper.setText(R.id.right_item_txt, bodies.getContent());
            ((TextView) helper.getView(R.id.right_item_txt)).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), 2131231107), null, null, null);
            // The incoming labels for cases 2 and 3 use different strings from the outgoing ones,
            // while 0, 1 and the default match.
            switch (bodies.getEnd_type()) {
                case 0:
                    helper.setText(R.id.right_item_txt, getContext().getString(2131821003) + formatDuration(bodies.getDuration() * 1000));
                    break;
                case 1:
                    helper.setText(R.id.right_item_txt, 2131821002);
                    break;
                case 2:
                    helper.setText(R.id.right_item_txt, 2131821005);
                    break;
                case 3:
                    helper.setText(R.id.right_item_txt, 2131821032);
                    break;
                default:
                    helper.setText(R.id.right_item_txt, 2131821004);
                    break;
            }
        }
    }

    /**
     * 格式化时长 把毫秒转化成 00:00:00 (hour:min:sec 形式)，不足一小时为 00:00
     *
     * @param ms 毫秒
     * @return 格式化后的时长
     */
    public String formatDuration(long ms) {
        // Whole hours, then the minutes and seconds left over. For example, 3725000 ms gives hour
        // 1, min 2 and second 5, so the result is 01:02:05; 59000 ms gives 00:59. Values under 10
        // get a leading zero.
        long hour = ms / (60 * 60 * 1000);
        long min = ms % (60 * 60 * 1000) / (60 * 1000);
        long second = ms % (60 * 60 * 1000) % (60 * 1000) / 1000;
        String hourStr = (hour < 10 ? "0" : "") + hour;
        String minStr = (min < 10 ? "0" : "") + min;
        String secondStr = (second < 10 ? "0" : "") + second;
        // The hour part is left out when it is zero, so calls shorter than an hour show as mm:ss.
        if (hour > 0) {
            return hourStr + ":" + minStr + ":" + secondStr;
        } else {
            return minStr + ":" + secondStr;
        }
    }

}
