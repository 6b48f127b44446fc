/*
 * Renders a personal name-card chat row. The message's top-level content is parsed as a JSON
 * object whose avatar, nickname and dxId fields fill either the right-hand bubble, for the current
 * user's own messages, or the left-hand bubble, for everyone else. Each bind first sets the
 * timestamp row, then picks the side by comparing the sender id with the id given to the
 * constructor, then loads avatars through ServerConfig.resolveUrl and ImageLoader. The adapter
 * routes rows whose view type equals getItemViewType to this provider.
 */
package com.melsato.community.ui.message.chat2;

import android.widget.ImageView;

import com.melsato.community.R;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.UserPrefs;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class CardMessageProvider extends BaseItemProvider<ChatMessage> {
    private long currentUserId;
    /**
     * Avatar path of the one-to-one peer. It is used for incoming rows outside group sessions and
     * is resolved through ServerConfig on each bind.
     */
    private String peerAvatar;

    public CardMessageProvider(long currentUserId, String peerAvatar) {
        this.currentUserId = currentUserId;
        this.peerAvatar = peerAvatar;
    }

    @Override
    public void convert(BaseViewHolder helper, ChatMessage data) {
        // Rows are recycled, so the timestamp is shown or hidden on every bind. Without the else
        // branch, a stale time from an earlier message would stay visible.
        if (data.isShowTime()) {
            helper.setVisible(R.id.tv_send_time, true);
            helper.setText(R.id.tv_send_time, DateTimeUtils.formatSmartTime(data.getCreateTime()));
        } else {
            helper.setGone(R.id.tv_send_time, true);
        }


        data.getBodies();
        //自己的id
        boolean isSelf = data.getFrom_user().id == currentUserId;

        // The card fields come from the top-level content string, not from the bodies object.
        String content = data.getContent();

        try {
            // If the content is not valid JSON, the catch only prints the trace. No bubble
            // visibility or card text is set, so the recycled row keeps what it showed before.
            // optString returns an empty string for a missing key, so a card without dxId shows
            // only the label prefix.
            JSONObject object = new JSONObject(content);
            // Own messages take the logged-in user's avatar from UserPrefs rather than from
            // anything the message carries.
            if (isSelf) {//自己发的消息  右边
                helper.setGone(R.id.cl_left, true);
                helper.setVisible(R.id.cl_right, true);
                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(UserPrefs.getAvatar(getContext())),
                        R.mipmap.default_image, R.mipmap.default_head, (ImageView) helper.getView(R.id.iv_from_avatar), 3);
                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(object.optString("avatar")),
                        R.mipmap.default_image, R.mipmap.default_head, (ImageView) helper.getView(R.id.iv_right_card_avatar), 3);
                helper.setText(R.id.tv_right_card_nick, object.optString("nickname"));
                helper.setText(R.id.tv_right_card_dxId, "抖讯号："+object.optString("dxId"));
                helper.setText(R.id.tv_name_card, "个人名片");
            } else {//别人发的消息  左边
                helper.setVisible(R.id.cl_left, true);
                helper.setGone(R.id.cl_right, true);
                // A session id containing "group" marks a group chat. There the sender's nickname
                // and avatar are shown, because senders vary. Otherwise the nickname view is
                // hidden and the constructor's peer avatar is used.
                if (data.getSessionId().contains("group")) {
                    helper.setText(R.id.tv_to_uer_nick, data.from_user.getNickname());
                    ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(data.getFrom_user().getAvatar()),
                            R.mipmap.default_image, R.mipmap.default_head, (ImageView) helper.getView(R.id.iv_to_avatar), 3);
                } else {
                    helper.setGone(R.id.tv_to_uer_nick, true);
                    ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(peerAvatar),
                            R.mipmap.default_image, R.mipmap.default_head, (ImageView) helper.getView(R.id.iv_to_avatar), 3);
                }
                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(object.optString("avatar")),
                        R.mipmap.default_image, R.mipmap.default_head, (ImageView) helper.getView(R.id.iv_left_card_avatar), 3);
                helper.setText(R.id.tv_left_card_nick, object.optString("nickname"));
                helper.setText(R.id.tv_left_card_dxId, "抖讯号："+object.optString("dxId"));
                helper.setText(R.id.tv_left_name_card, "个人名片");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType() {
        // Must equal the type the adapter assigns to card messages, or these rows are routed to
        // another provider.
        return 100;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_name_card;
    }
}
