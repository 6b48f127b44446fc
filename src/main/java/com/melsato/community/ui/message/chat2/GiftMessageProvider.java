/*
 * Binds a gift chat row. The side is chosen by comparing the message's from-user id with the id
 * passed to the constructor. The gift name, count and image from the message bodies then fill the
 * matching right or left bubble. No avatar is loaded in either branch.
 */
package com.melsato.community.ui.message.chat2;

import android.widget.ImageView;

import com.melsato.community.R;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.MessageBodies;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.utils.DateTimeUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class GiftMessageProvider extends BaseItemProvider<ChatMessage> {
    private long currentUserId;

    public GiftMessageProvider(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    @Override
    public void convert(BaseViewHolder helper, ChatMessage data) {
        // Shown or hidden on every bind because view holders are reused between messages.
        if (data.isShowTime()) {
            helper.setVisible(R.id.tv_send_time, true);
            helper.setText(R.id.tv_send_time, DateTimeUtils.formatSmartTime(data.getCreateTime()));
        } else {
            helper.setGone(R.id.tv_send_time, true);
        }
        // Every branch below reads gift fields from bodies, so it must be non-null here or the
        // first getter throws.
        MessageBodies body = data.getBodies();

        //自己的id
        boolean isSelf = data.getFrom_user().id == currentUserId;
        if (isSelf) {//自己发的消息  右边
            helper.setVisible(R.id.cl_right, true);
            helper.setGone(R.id.cl_left, true);
            // Name and count are substituted into a string resource format, so that resource
            // decides their order and wording.
            helper.setText(R.id.tv_from_gift_name, getContext().getString(R.string.str_gift_giver_someone, body.getGift_name(), body.getGift_num()));
            ImageLoader.load(getContext(), ServerConfig.getInstance().resolveUrl(body.getImage()),
                    (ImageView) helper.getView(R.id.iv_from_gift_img), 3);
        } else {//别人发的消息  左边
            helper.setVisible(R.id.cl_left, true);
            helper.setGone(R.id.cl_right, true);
            helper.setText(R.id.tv_to_gift_name, getContext().getString(R.string.str_gift_giver_someone, body.getGift_name(), body.getGift_num()));
            ImageLoader.load(getContext(), ServerConfig.getInstance().resolveUrl(body.getImage()),
                    (ImageView) helper.getView(R.id.iv_to_gift_img), 3);
        }
    }

    @Override
    public int getItemViewType() {
        // View type the adapter uses to route gift messages to this provider.
        return 7;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_gift_message;
    }
}
