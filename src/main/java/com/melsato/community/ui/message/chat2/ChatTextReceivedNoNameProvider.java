/*
 * Binds a plain text row under item type 0. Own messages show the stored user avatar and the text
 * in the own include. Received messages show the text in the other include. In sessions whose id
 * contains "group" they also show the sender's nickname and avatar; other sessions hide the
 * nickname and use the peer avatar passed at construction. A resend control follows msgStatus.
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

public class ChatTextReceivedNoNameProvider extends BaseItemProvider<ChatMessage> {
    /**
     * Compared with the sender id on every bind to choose between the own and the received
     * include.
     */
    private long userId;
    /**
     * Peer avatar path, used only for received rows outside group sessions.
     */
    private String avatarUrl;

    public ChatTextReceivedNoNameProvider(long userId, String avatarUrl) {
        this.userId = userId;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public int getItemViewType() {
        return 0;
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
        boolean fromMe = msg.getFrom_user().id == userId;
        // Both includes are set on every bind because holders are reused between own and received
        // messages.
        if (fromMe) {
            helper.setGone(R.id.include1, true);
            helper.setVisible(R.id.include5, true);
            ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(UserPrefs.getAvatar(getContext())), R.drawable.head_img_loading, R.drawable.head_img_loading_errorr, (ImageView) helper.getView(R.id.iv_avatar0), 3);
            helper.setText(R.id.tv_chatcontent0, messageBodie.getContent());
        } else {
            helper.setVisible(R.id.include1, true);
            helper.setGone(R.id.include5, true);
            if (msg.getSessionId().contains("group")) {
                // The nickname label is made visible again here because the one-to-one branch sets
                // it gone and holders are reused.
                helper.setVisible(R.id.tv_group_nick_name1, true);
                helper.setText(R.id.tv_group_nick_name1, msg.from_user.getNickname());
                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(msg.getFrom_user().getAvatar()), R.drawable.head_img_loading, R.drawable.head_img_loading_errorr, (ImageView) helper.getView(R.id.iv_avatar1), 3);
            } else {
                helper.setGone(R.id.tv_group_nick_name1, true);
                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(avatarUrl), R.drawable.head_img_loading, R.drawable.head_img_loading_errorr, (ImageView) helper.getView(R.id.iv_avatar1), 3);
            }
            helper.setText(R.id.tv_chatcontent1, messageBodie.getContent());
        }
        // A msgStatus of 1 shows the resend control; any other value hides it.
        if (msg.msgStatus == 1) {
            helper.setVisible(R.id.resend, true);
        } else {
            helper.setGone(R.id.resend, true);
        }
    }
}
