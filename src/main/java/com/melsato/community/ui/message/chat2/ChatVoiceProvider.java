/*
 * Binds a voice message row. Own messages use tv_voice_time with a voice icon in the right slot;
 * received ones use tv_voice_time1 with an icon in the left slot. Avatars are chosen as in the
 * other providers. On both sides the body's end_type picks the label: 0 shows the playing text
 * followed by the duration from formatDuration. The values 1 to 3 and any other value map to fixed
 * string resources, which differ between the sides for 2 and 3.
 */
package com.melsato.community.ui.message.chat2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melsato.community.R;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.MessageBodies;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.UserPrefs;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ChatVoiceProvider extends BaseItemProvider<ChatMessage> {
    private long userId;
    private String avatarUrl;

    public ChatVoiceProvider(long userId, String avatarUrl) {
        this.userId = userId;
        this.avatarUrl = avatarUrl;
    }

    /**
     * @return the itemType this provider can handle.
     */
    @Override
    public int getItemViewType() {
        return 6;
    }

    /**
     * @return the layout resource id.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_chat_voice;
    }

    /**
     * In this method, you can set the item data to the itemview.
     *
     * @param helper BaseViewHolder helper
     */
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
            ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(UserPrefs.getAvatar(getContext())), R.drawable.head_img_loading, R.drawable.head_img_loading_errorr, (ImageView) helper.getView(R.id.iv_avatar0), 3);
            TextView voiceTime = helper.getView(R.id.tv_voice_time);
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_chat_voice_right3);
            // The slots are left, top, right, bottom, so the icon is drawn after the text at its
            // own intrinsic size.
            voiceTime.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            switch (messageBodie.getEnd_type()) {
                case 0:
                    // getDuration is multiplied by 1000 because formatDuration takes milliseconds;
                    // a duration of 65 becomes 65000 and appends "01:05" to the playing text.
                    voiceTime.setText(getContext().getString(R.string.chat_chat_voice_playing) + formatDuration(messageBodie.getDuration() * 1000));
                    break;
                case 1:
                    voiceTime.setText(R.string.chat_chat_voice_playing_failure);
                    break;
                case 2:
                    voiceTime.setText(R.string.chat_chat_voice_playing_voice);
                    break;
                case 3:
                    voiceTime.setText(R.string.chat_chat_voice_resend);
                    break;
                // Any end_type outside 0 to 3 gets the unknown label instead of leaving stale text
                // on a reused row.
                default:
                    voiceTime.setText(R.string.chat_chat_voice_playing_unknown);
                    break;
            }
        } else {
            helper.setVisible(R.id.include1, true);
            helper.setGone(R.id.include5, true);
            if (msg.getSessionId().contains("group")) {
                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(msg.getFrom_user().getAvatar()), R.drawable.head_img_loading, R.drawable.head_img_loading_errorr, (ImageView) helper.getView(R.id.iv_avatar1), 3);
            } else {
                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(avatarUrl), R.drawable.head_img_loading, R.drawable.head_img_loading_errorr, (ImageView) helper.getView(R.id.iv_avatar1), 3);
            }

            helper.setText(R.id.tv_voice_time1, messageBodie.getContent());
            TextView voiceTime = helper.getView(R.id.tv_voice_time1);
            // Received rows use a separate icon placed in the left slot, before the text.
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_chat_voice_right);
            voiceTime.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            // Cases 0, 1 and the default match the own side; 2 and 3 use the received-side
            // strings.
            switch (messageBodie.getEnd_type()) {
                case 0:
                    voiceTime.setText(getContext().getString(R.string.chat_chat_voice_playing) + formatDuration(messageBodie.getDuration() * 1000));
                    break;
                case 1:
                    voiceTime.setText(R.string.chat_chat_voice_playing_failure);
                    break;
                case 2:
                    voiceTime.setText(R.string.chat_chat_voice_from_voice_playing);
                    break;
                case 3:
                    voiceTime.setText(R.string.chat_chat_voice_message_failure);
                    break;
                default:
                    voiceTime.setText(R.string.chat_chat_voice_playing_unknown);
                    break;
            }
        }
    }

    /**
     * Splits a millisecond count into whole hours, minutes and seconds, dropping leftover
     * milliseconds, and pads each part below 10 with a leading zero. For example, 3725000 gives 1
     * hour, 2 minutes and 5 seconds, so "01:02:05". Hours of 100 or more print in full.
     */
    public String formatDuration(long duration) {
        long hours = duration / (60 * 60 * 1000);
        long minute = (duration - hours * (60 * 60 * 1000)) / (60 * 1000);
        long second = (duration - hours * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;
        String str_hours = hours < 10 ? "0" + hours : "" + hours;
        String str_minute = minute < 10 ? "0" + minute : "" + minute;
        String str_second = second < 10 ? "0" + second : "" + second;
        // Hours appear only when at least one whole hour is present; under an hour the result is
        // minutes and seconds, e.g. 65000 gives "01:05".
        if (hours > 0) {
            return str_hours + ":" + str_minute + ":" + str_second;
        } else {
            return str_minute + ":" + str_second;
        }
    }
}
