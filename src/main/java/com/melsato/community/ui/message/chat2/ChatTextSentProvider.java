/*
 * Binds a text row registered under item type 71, using the same text layout as the other text
 * providers. Whether the row renders as own or received comes from comparing the sender id with
 * userId, not from the item type. Own rows show the stored user avatar and the text. Received rows
 * show the text with the sender's nickname and avatar in group sessions, or the peer avatar
 * otherwise. A resend control follows msgStatus.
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

public class ChatTextSentProvider extends BaseItemProvider<ChatMessage> {
    private long userId;
    private String avatarUrl;

    public ChatTextSentProvider(long userId, String avatarUrl) {
        this.userId = userId;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public int getItemViewType() {
        // Must differ from the types of the other providers sharing item_chat_text, since the
        // adapter dispatches on this value alone.
        return 71;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_text;
    }

    @Override
    public void convert(BaseViewHolder helper, ChatMessage msg) {
        if (msg.isShowTime()) {
            helper.setVisible(R.id.tv_time, true);
            helper.setText(R.id.tv_time, DateTimeUtils.formatSmartTime(msg.getCreateTime()));
        } else {
            helper.setGone(R.id.tv_time, true);
        }
        MessageBodies messageBodie = msg.getBodies();
        // A sender id equal to userId puts the message in the own include; every other id goes to
        // the received include.
        boolean fromMe = msg.getFrom_user().id == userId;
        if (fromMe) {
            helper.setGone(R.id.include1, true);
            helper.setVisible(R.id.include5, true);
            // The own avatar is read from the stored user preference rather than from the
            // message's sender.
            ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(UserPrefs.getAvatar(getContext())), R.drawable.head_img_loading, R.drawable.head_img_loading_errorr, (ImageView) helper.getView(R.id.iv_avatar0), 3);

            helper.setText(R.id.tv_chatcontent0, messageBodie.getContent());
        } else {
            helper.setVisible(R.id.include1, true);
            helper.setGone(R.id.include5, true);
            // Group sessions are recognised only by the substring "group" in the session id; there
            // the nickname and avatar come from the sender.
            if (msg.getSessionId().contains("group")) {
                helper.setText(R.id.tv_group_nick_name1, msg.getFrom_user().getNickname());
                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(msg.getFrom_user().getAvatar()), R.drawable.head_img_loading, R.drawable.head_img_loading_errorr, (ImageView) helper.getView(R.id.iv_avatar1), 3);
            } else {
                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(avatarUrl), R.drawable.head_img_loading, R.drawable.head_img_loading_errorr, (ImageView) helper.getView(R.id.iv_avatar1), 3);
            }
            helper.setText(R.id.tv_chatcontent1, messageBodie.getContent());

        }
        // A msgStatus of 1 shows the resend control; every other value hides it.
        if (msg.msgStatus == 1) {
            helper.setVisible(R.id.resend, true);
        } else {
            helper.setGone(R.id.resend, true);
        }
    }
}
