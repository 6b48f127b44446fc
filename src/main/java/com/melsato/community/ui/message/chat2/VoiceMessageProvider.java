/*
 * Renders voice chat items using an optional time header, then the outgoing or incoming layout
 * with an avatar and the clip duration. Group sessions also show the sender's nickname. The
 * adapter picks this provider through view type 2.
 */
package com.melsato.community.ui.message.chat2;

import android.widget.ImageView;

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
 * 语音消息模块
 */
public class VoiceMessageProvider extends BaseItemProvider<ChatMessage> {

    private long currentUserId;
    private String peerAvatar;

    public VoiceMessageProvider(long currentUserId, String peerAvatar) {
        this.currentUserId = currentUserId;
        this.peerAvatar = peerAvatar;
    }

    @Override
    public int getItemViewType() {
        // Must match the item type the adapter assigns to voice messages.
        return 2;
    }

    @Override
    public int getLayoutId() {
        // Returns the layout resource id for voice rows.
        return 2131493297;
    }

    @Override
    public void convert(BaseViewHolder helper, ChatMessage item) {
        // The time header is shown only for flagged items and is otherwise removed from the
        // layout.
        if (item.isShowTime()) {
            helper.setVisible(R.id.tv_show_time, true);
            helper.setText(R.id.tv_show_time, DateTimeUtils.formatSmartTime(item.getCreateTime()));
        } else {
            helper.setGone(R.id.tv_show_time, true);
        }

        MessageBodies bodies = item.getBodies();
        // Outgoing and incoming are told apart by comparing the sender's id with the id given at
        // construction.
        boolean isMine = item.getFrom_user().getId() == currentUserId;

        if (isMine) {
            helper.setGone(R.id.linear_left_chat, true);
            helper.setVisible(R.id.relative_right_chat, true);
            // Outgoing rows load the user's own avatar from stored preferences.
            ImageLoader.load(getContext(), ServerConfig.getInstance().resolveUrl(UserPrefs.getAvatar(getContext())), (ImageView) helper.getView(R.id.right_item_img), 3);
            // The duration is followed by two apostrophes, so 7 shows as 7''.
            helper.setText(R.id.right_item_voice_txt, bodies.getDuration() + "''");
        } else {
            helper.setVisible(R.id.linear_left_chat, true);
            helper.setGone(R.id.relative_right_chat, true);
            // Group sessions, detected by "group" in the session id, show the sender's nickname
            // and avatar.
            if (item.getSessionId().contains("group")) {//群聊
                helper.setText(R.id.tv_accept_group_head_name, item.from_user.getNickname());
                ImageLoader.load(getContext(), ServerConfig.getInstance().resolveUrl(item.getFrom_user().getAvatar()), (ImageView) helper.getView(R.id.left_item_img), 3);
            } else {
                // One-to-one chats hide the name label and use the peer avatar fixed at
                // construction.
                helper.setGone(R.id.tv_accept_group_head_name, true);
                ImageLoader.load(getContext(), ServerConfig.getInstance().resolveUrl(peerAvatar), (ImageView) helper.getView(R.id.left_item_img), 3);
            }
            helper.setText(R.id.left_item_voice_txt, bodies.getDuration() + "''");
        }
    }
}
