/*
 * Lists red packet messages: each row shows the sender's avatar and nickname, then parses the
 * message content as JSON for send time, greeting, counts and expiry, which set the time,
 * greeting, status text and icon.
 */
package com.melsato.community.ui.message.adapter;

import android.widget.ImageView;

import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class RedPacketAdapter extends BaseQuickAdapter<ChatMessage, BaseViewHolder> {
    public RedPacketAdapter() {
        super(2131493296);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatMessage item) {
        ImageLoader.load(getContext(), item.getFrom_user().getAvatar(), (ImageView) holder.getView(2131296867),3);
        holder.setText(2131297680, item.from_user.getNickname());
        String content = item.getContent();
        // Empty content skips parsing, and a JSON error only prints the stack trace; in both cases
        // the time, greeting and status views keep whatever the recycled row held.
        if (!"".equals(content)) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                holder.setText(2131297775, TimeUtils.formatUnixTime(jsonObject.optString("sendTime")));
                holder.setText(2131297728, jsonObject.optString("greetings"));
                long optLong     = jsonObject.optLong("outTime");//过期时间
                long currentTime = System.currentTimeMillis() / 1000;
                ImageView view = (ImageView) holder.getView(2131296903);
                int count = jsonObject.optInt("count");
                int recieveCount = jsonObject.optInt("receiveCount");
                //receiveCount领取人数，count红包总数，判断是否已领完
                if (recieveCount < count) {
                    holder.setText(2131297725, "待领取");
                    view.setImageDrawable(getContext().getResources().getDrawable(2131624231));
                } else {
                    holder.setText(2131297725, "已领取");
                    view.setImageDrawable(getContext().getResources().getDrawable(2131624239));
                }
                // outTime is in seconds, hence the division above. Expiry replaces only the text,
                // so the icon still shows the claim state, and a missing outTime reads as 0, which
                // always counts as expired.
                if (currentTime > optLong) {
                    holder.setText(2131297725, "已过期");
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }
}
