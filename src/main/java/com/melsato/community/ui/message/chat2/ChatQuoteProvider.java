/*
 * Binds a reply row: a message's text plus a preview of the message it quotes. Own and received
 * sides use separate includes and avatars, and a resend control appears when msgStatus is 1. The
 * quoted message is found by scanning the adapter's current data for an item whose msgId equals
 * the body's gift_id. Its sender nickname and a preview, either its text or a fixed bracketed
 * label, fill both quote labels.
 */
package com.melsato.community.ui.message.chat2;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melsato.community.R;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.MessageBodies;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.utils.DensityUtils;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.UserPrefs;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Objects;

public class ChatQuoteProvider extends BaseItemProvider<ChatMessage> {
    private long userId;
    private String avatarUrl;

    public ChatQuoteProvider(long userId, String avatarUrl) {
        this.userId = userId;
        this.avatarUrl = avatarUrl;
    }


    @Override
    public int getItemViewType() {
        return 90;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_quote;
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
        if (fromMe) {
            helper.setGone(R.id.include1, true);
            helper.setVisible(R.id.include5, true);
            // For own rows the avatar is read from the stored user preference, not from the
            // message.
            ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(UserPrefs.getAvatar(getContext())), R.drawable.head_img_loading, R.drawable.head_img_loading_errorr, (ImageView) helper.getView(R.id.iv_avatar0), 3);
            helper.setText(R.id.tv_chatcontent0, messageBodie.getContent());
        } else {
            helper.setVisible(R.id.include1, true);
            helper.setGone(R.id.include5, true);
            if (msg.getSessionId().contains("group")) {
                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(msg.getFrom_user().getAvatar()), R.drawable.head_img_loading, R.drawable.head_img_loading_errorr, (ImageView) helper.getView(R.id.iv_avatar1), 3);
            } else {
                // In one-to-one sessions the content block's top margin is zeroed and its left
                // margin set to 12dp; the cast needs ll_content to sit inside a ConstraintLayout.
                LinearLayout itemChatLayout = (LinearLayout) helper.getView(R.id.ll_content);
                helper.setGone(R.id.tv_group_nick_name1, true);
                ViewGroup.MarginLayoutParams params1 = (ConstraintLayout.LayoutParams) itemChatLayout.getLayoutParams();
                params1.topMargin = 0;
                params1.leftMargin = DensityUtils.dp2px(getContext(), 12f);
                itemChatLayout.setLayoutParams(params1);
                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(avatarUrl), R.drawable.head_img_loading, R.drawable.head_img_loading_errorr, (ImageView) helper.getView(R.id.iv_avatar1), 3);
            }
            helper.setText(R.id.tv_chatcontent1, messageBodie.getContent());
            // The nickname text is set for both session kinds; in one-to-one sessions the label
            // stays gone from the earlier setGone call.
            helper.setText(R.id.tv_group_nick_name1, msg.getFrom_user().getNickname());
        }
        // A msgStatus of 1 shows the resend control; any other value hides it.
        if (msg.msgStatus == 1) {
            helper.setVisible(R.id.resend, true);
        } else {
            helper.setGone(R.id.resend, true);
        }

        // Both quote labels are cleared first, so a reused row shows nothing when the quoted
        // message is not among the loaded items.
        helper.setText(R.id.tv_quote0, "");
        helper.setText(R.id.tv_quote1, "");
        // show the sender and a preview of the quoted message
        for (ChatMessage chatMessage: Objects.requireNonNull(getAdapter()).getData()) {
            // Each bind walks the whole adapter list, so the cost grows with the number of loaded
            // messages. When several items match, the last one's text stays. Only messages already
            // in the adapter can be found.
            if (chatMessage.getMsgId() == msg.getBodies().getGift_id()) {
                String content = "";

                // A tip_type of 0 previews the quoted text; 1 and 2 use the image and voice
                // labels; every other value, unknown ones included, falls to the video label.
                if (chatMessage.getTip_type() == 0) {
                    content = chatMessage.getContent();
                } else if (chatMessage.getTip_type() == 1) {
                    content = "[图片]";
                } else if (chatMessage.getTip_type() == 2) {
                    content = "[语音]";
                } else {
                    content = "[视频]";
                }
                // Both labels get the same text: the quoted sender's nickname, a colon, then the
                // preview; only the label inside the visible include is seen.
                helper.setText(R.id.tv_quote0, chatMessage.getFrom_user().getNickname() + ":" + content);
                helper.setText(R.id.tv_quote1, chatMessage.getFrom_user().getNickname() + ":" + content);
            }
        }
    }
}
