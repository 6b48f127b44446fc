/*
 * Binds a multi-line chat row. The current user's own messages show the body content in a single
 * text view on the right. Other users' messages are split at newlines and shown one line per item
 * in a nested RecyclerView on the left. After either side is bound, a red dot is shown or hidden
 * according to msgStatus.
 */
package com.melsato.community.ui.message.chat2;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.R;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.MessageBodies;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.ui.message.adapter.EventTextAdapter;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.UserPrefs;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Arrays;

public class LinesMessageProvider extends BaseItemProvider<ChatMessage> {
    private long currentUserId;
    private String peerAvatar;

    public LinesMessageProvider(long currentUserId, String peerAvatar) {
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

        MessageBodies body = data.getBodies();
        //自己的id
        boolean isSelf = data.getFrom_user().id == currentUserId;
        if (isSelf) {//自己发的消息  右边
            helper.setGone(R.id.cl_left, true);
            helper.setVisible(R.id.cl_right, true);
            ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(UserPrefs.getAvatar(getContext())),
                    R.mipmap.default_image, R.mipmap.default_head, (ImageView) helper.getView(R.id.iv_from_avatar), 3);
            helper.setText(R.id.tv_right_lines, body.getContent());
        } else {//别人发的消息  左边
            helper.setVisible(R.id.cl_left, true);
            helper.setGone(R.id.cl_right, true);

            // Both branches load the avatar of the message's own sender.
            if (data.getSessionId().contains("group")) {
                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(data.getFrom_user().getAvatar()),
                        R.mipmap.default_image, R.mipmap.default_head, (ImageView) helper.getView(R.id.iv_to_avatar), 3);
            } else {
                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(data.from_user.getAvatar()),
                        R.mipmap.default_image, R.mipmap.default_head, (ImageView) helper.getView(R.id.iv_to_avatar), 3);
            }

            // 按行拆分内容，逐行显示
            RecyclerView recyclerView = helper.getView(R.id.rv_lines_msg);
            // A new layout manager and adapter are attached on every bind, so a recycled row never
            // keeps the lines of a previous message.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            EventTextAdapter adapter = new EventTextAdapter();
            recyclerView.setAdapter(adapter);
            // Left-side lines come from the message's top-level content, while the right side
            // shows the bodies content. String.split drops trailing empty strings, so "a\nb\n\n"
            // gives two items, and an empty content gives one empty item.
            adapter.setList(Arrays.asList(data.getContent().split("\n")));
        }

        // Status 1 is the only value that shows the dot, on either side. The else branch hides it
        // again because holders are reused.
        if (data.msgStatus == 1){
            helper.setVisible(R.id.iv_red_dot_right, true);
        }else {
            helper.setGone(R.id.iv_red_dot_right, true);
        }
    }

    @Override
    public int getItemViewType() {
        // View type the adapter uses to route multi-line messages to this provider.
        return 1005;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_lines_message;
    }
}
