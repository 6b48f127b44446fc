/*
 * Binds a plain text chat row. The sender id picks either the right bubble, with the logged-in
 * user's avatar, or the left bubble, with a sender or peer avatar. The body content fills the
 * matching text view. A red dot follows msgStatus on either side.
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

public class TextMessageProvider extends BaseItemProvider<ChatMessage> {
    private long currentUserId;
    private String peerAvatar;

    public TextMessageProvider(long currentUserId, String peerAvatar) {
        this.currentUserId = currentUserId;
        this.peerAvatar = peerAvatar;
    }

    @Override
    public void convert(BaseViewHolder helper, ChatMessage data) {
        if (data.isShowTime()) {
            helper.setVisible(R.id.tv_send_time, true);
            helper.setText(R.id.tv_send_time, DateTimeUtils.formatSmartTime(data.getCreateTime()));
        } else {
            helper.setGone(R.id.tv_send_time, true);
        }


        // The text comes from the bodies object, so bodies must be non-null for either branch to
        // bind.
        MessageBodies body = data.getBodies();

        //自己的id
        boolean isSelf = data.getFrom_user().id == currentUserId;
        if (isSelf) {//自己发的消息  右边
            helper.setGone(R.id.cl_left, true);
            helper.setVisible(R.id.cl_right, true);
            // Own messages take the logged-in user's avatar from UserPrefs rather than from the
            // message.
            ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(UserPrefs.getAvatar(getContext())),
                    R.mipmap.default_image, R.mipmap.default_head, (ImageView) helper.getView(R.id.iv_from_avatar), 3);
            helper.setText(R.id.tv_from_user_name, body.getContent());
        } else {//别人发的消息  左边
            helper.setVisible(R.id.cl_left, true);
            helper.setGone(R.id.cl_right, true);
            // Group sessions, detected by "group" in the session id, show each sender's own
            // avatar. One-to-one sessions use the avatar given to the constructor.
            if (data.getSessionId().contains("group")) {
                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(data.getFrom_user().getAvatar()),
                        R.mipmap.default_image, R.mipmap.default_head, (ImageView) helper.getView(R.id.iv_to_avatar), 3);
            } else {
                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(peerAvatar),
                        R.mipmap.default_image, R.mipmap.default_head, (ImageView) helper.getView(R.id.iv_to_avatar), 3);
            }

            helper.setText(R.id.tv_to_user_name, body.getContent());
        }

        // Only status 1 shows the dot; the else branch hides it again on recycled rows.
        if (data.msgStatus == 1){
            helper.setVisible(R.id.iv_red_dot_right, true);
        }else {
            helper.setGone(R.id.iv_red_dot_right, true);
        }
    }

    @Override
    public int getItemViewType() {
        // View type the adapter uses to route text messages to this provider.
        return 1006;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_text_message;
    }
}
