/*
 * Binds a text row registered under item type 70, using the shared text layout. The side is still
 * chosen per message by comparing the sender id with userId. Own rows show the stored user avatar
 * and the text. Received rows show the text with the sender's nickname and avatar in group
 * sessions, or the peer avatar otherwise. This provider sets the nickname text but never changes
 * that label's visibility.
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

public class ChatTextReceivedProvider extends BaseItemProvider<ChatMessage> {
    private long userId;
    private String avatarUrl;

    public ChatTextReceivedProvider(long userId, String avatarUrl) {
        this.userId = userId;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public int getItemViewType() {
        // Distinct from the other providers' types even though several inflate item_chat_text; the
        // adapter picks a provider by item type, not by layout.
        return 70;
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
        // The side is decided per message from the sender id, not by the item type that routed it
        // here, so an own message still fills the own include.
        boolean fromMe = msg.getFrom_user().id == userId;
        if (fromMe) {
            helper.setGone(R.id.include1, true);
            helper.setVisible(R.id.include5, true);
            ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(UserPrefs.getAvatar(getContext())), R.drawable.head_img_loading, R.drawable.head_img_loading_errorr, (ImageView) helper.getView(R.id.iv_avatar0), 3);
            helper.setText(R.id.tv_chatcontent0, messageBodie.getContent());
        } else {
            helper.setVisible(R.id.include1, true);
            helper.setGone(R.id.include5, true);
            if (msg.getSessionId().contains("group")) {
                helper.setText(R.id.tv_group_nick_name1, msg.getFrom_user().getNickname());
                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(msg.getFrom_user().getAvatar()), R.drawable.head_img_loading, R.drawable.head_img_loading_errorr, (ImageView) helper.getView(R.id.iv_avatar1), 3);
            } else {
                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(avatarUrl), R.drawable.head_img_loading, R.drawable.head_img_loading_errorr, (ImageView) helper.getView(R.id.iv_avatar1), 3);
            }
            // The content goes to tv_chatcontent1, the received include's text view; the own
            // include uses tv_chatcontent0.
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
