/*
 * Binds a chat row that shows only an optional timestamp and a single avatar. The side is chosen
 * by comparing the message's sender id with the userId given at construction. Sent rows show the
 * sender's avatar in iv_avatar0. Received rows use iv_avatar1: they load the sender's avatar when
 * the session id contains "group", and otherwise the avatarUrl passed in.
 */
package com.melsato.community.ui.message.chat2;

import android.widget.ImageView;

import com.melsato.community.R;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.utils.DateTimeUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ChatAvatarOnlyProvider extends BaseItemProvider<ChatMessage> {
    /**
     * Id of the viewing user; a message counts as their own only when from_user's id equals it
     * exactly.
     */
    private long userId;
    /**
     * Avatar path of the other party, resolved through ServerConfig and used only for received
     * rows in sessions whose id lacks "group".
     */
    private String avatarUrl;

    public ChatAvatarOnlyProvider(long userId, String avatarUrl) {
        this.userId = userId;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public int getItemViewType() {
        // The adapter routes items with this item type to this provider, so the value has to
        // differ from the other providers' types.
        return 99;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_avatar;
    }

    @Override
    public void convert(BaseViewHolder helper, ChatMessage msg) {
        // Rows are recycled, so both branches set the time label's state explicitly; when hidden
        // it is gone and takes no space.
        if (msg.isShowTime()) {
            helper.setVisible(R.id.tv_time, true);
            helper.setText(R.id.tv_time, DateTimeUtils.formatSmartTime(msg.getCreateTime()));
        } else {
            helper.setGone(R.id.tv_time, true);
        }
        boolean fromMe = msg.getFrom_user().id == userId;
        if (fromMe) {
            // Both avatar views are set on every bind, so a reused row never keeps the other
            // side's avatar showing.
            helper.setVisible(R.id.iv_avatar0, true);
            helper.setVisible(R.id.iv_avatar1, false);
            if (msg.getSessionId().contains("group")) {
                // Own rows take the sender's avatar in both group and one-to-one sessions.
                ImageLoader.load(getContext(), ServerConfig.getInstance().resolveUrl(msg.getFrom_user().getAvatar()), (ImageView) helper.getView(R.id.iv_avatar0), 3);
            } else {
                ImageLoader.load(getContext(), ServerConfig.getInstance().resolveUrl(msg.getFrom_user().getAvatar()), (ImageView) helper.getView(R.id.iv_avatar0), 3);
            }
        } else {
            helper.setVisible(R.id.iv_avatar0, false);
            helper.setVisible(R.id.iv_avatar1, true);
            if (msg.getSessionId().contains("group")) {
                ImageLoader.load(getContext(), ServerConfig.getInstance().resolveUrl(msg.getFrom_user().getAvatar()), (ImageView) helper.getView(R.id.iv_avatar1), 3);
            } else {
                ImageLoader.load(getContext(), ServerConfig.getInstance().resolveUrl(avatarUrl), (ImageView) helper.getView(R.id.iv_avatar1), 3);
            }
        }
    }
}
