/*
 * Binds a red packet chat row. JSON in the body's content supplies the greeting, receiver
 * nickname, packet type, send time, amount, room id and receiver id. These fields choose a packet
 * name and an exclusive label, which are then written into the right bubble for own messages or
 * the left bubble for others. isReceived dims the bubble and swaps the open icon. The locals keep
 * their initial values only when the JSON fails to parse.
 */
package com.melsato.community.ui.message.chat2;

import android.util.Log;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：发送的红包样式
 */
public class RedPacketMessageProvider extends BaseItemProvider<ChatMessage> {
    private long currentUserId;
    private String peerAvatar;

    public RedPacketMessageProvider(long currentUserId, String peerAvatar) {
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

        // Once the JSON parses, every opt getter replaces these values. A missing key yields an
        // empty string, 0 or NaN rather than the initial value.
        String greetings = "恭喜发财，大吉大利！";//祝福语
        String nick = "";//接收人昵称
        int packetClassify = 2;//红包分类   1普通或专属红包  2拼手气红包  3口令红包
        long time = 1619436230;//数据发送时间
        double money = 0;//红包金额
        long roomId = 0;//房间id
        long uid = 0;//接收人id

        try {
            // On a parse failure the error is logged and binding continues with the initial
            // values. The row then shows the type 2 name together with the initial greeting and
            // time.
            JSONObject obj = new JSONObject(body.getContent());
            greetings = obj.optString("greetings");
            nick = obj.optString("toUserNickname");
            packetClassify = obj.optInt("type");
            time = obj.optLong("sendTime");
            money = obj.optDouble("money");
            roomId = obj.optLong("roomId");
            uid = obj.optLong("toUserId");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("RedPacketProvider", "报错拉！");
        }

        String packetName = "";//红包名称
        // Type 1 is split further by the room and receiver ids. Any type outside 1 to 3 falls to
        // the ordinary name, including the 0 that optInt returns for a missing "type".
        switch (packetClassify) {
            case 1:
                //有房间id和接收人id就代表是专属红包
                if (roomId != 0 && uid != 0) {
                    packetName = "专属红包";
                } else {
                    packetName = "普通红包";
                }
                break;
            case 2:
                packetName = "拼手气红包";
                break;
            case 3:
                packetName = "口令红包";
                break;
            default:
                packetName = "普通红包";
                break;
        }

        // Uses the same test as case 1 above. Both the left and right labels are set because only
        // one side is visible, and setting both also overwrites text left over from a recycled
        // row.
        if (packetClassify == 1 && roomId != 0 && uid != 0) {
            helper.setText(R.id.tv_to_red_packet_exclusive, "给" + nick + "的专属红包");
            helper.setText(R.id.tv_from_red_packet_exclusive, "给" + nick + "的专属红包");
        } else {
            helper.setText(R.id.tv_to_red_packet_exclusive, "查看红包");
            helper.setText(R.id.tv_from_red_packet_exclusive, "查看红包");
        }

        if (isSelf) {//自己发的消息  右边
            helper.setGone(R.id.cl_left, true);
            helper.setVisible(R.id.cl_right, true);
            //头像
            ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(UserPrefs.getAvatar(getContext())),
                    R.mipmap.default_image, R.mipmap.default_head, (ImageView) helper.getView(R.id.iv_from_avatar), 3);
            // The amount is shown using Java's double-to-string conversion, so 5 appears as 5.0.
            helper.setText(R.id.tv_from_red_packet_money, money + "元");
            helper.setText(R.id.tv_from_greeting, greetings);
            helper.setText(R.id.tv_from_red_packet_name, packetName);
            // The time comes from the JSON "sendTime" value, not from the message's createTime
            // used for the header.
            helper.setText(R.id.tv_from_transfer_time, DateTimeUtils.formatHourMinuteOfSeconds(time));
            ImageView openImg = (ImageView) helper.getView(R.id.iv_from_open_red_packet);
            // isReceived drives both the alpha and the icon. Each branch sets both, so a reused
            // row never keeps the other state.
            if (data.isReceived) {
                helper.getView(R.id.cl_from_red_packet).setAlpha((float) 0.6);
                openImg.setImageResource(R.mipmap.icon_open_red_packet_off);
            } else {
                helper.getView(R.id.cl_from_red_packet).setAlpha((float) 1);
                openImg.setImageResource(R.mipmap.icon_open_red_packet_on);
            }
        } else {//别人发的消息  左边
            helper.setVisible(R.id.cl_left, true);
            helper.setGone(R.id.cl_right, true);
            // A session id containing "group" shows the sender's nickname and avatar. One-to-one
            // sessions hide the nickname and use the constructor's peer avatar.
            if (data.getSessionId().contains("group")) {
                helper.setText(R.id.tv_to_uer_nick, data.from_user.getNickname());
                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(data.getFrom_user().getAvatar()),
                        R.mipmap.default_image, R.mipmap.default_head, (ImageView) helper.getView(R.id.iv_to_avatar), 3);
            } else {
                helper.setGone(R.id.tv_to_uer_nick, true);
                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(peerAvatar),
                        R.mipmap.default_image, R.mipmap.default_head, (ImageView) helper.getView(R.id.iv_to_avatar), 3);
            }
            helper.setText(R.id.tv_to_red_packet_money, money + "元");
            helper.setText(R.id.tv_to_greeting, greetings);
            helper.setText(R.id.tv_to_red_packet_name, packetName);
            helper.setText(R.id.tv_to_transfer_time, DateTimeUtils.formatHourMinuteOfSeconds(time));
            ImageView openImg = (ImageView) helper.getView(R.id.iv_to_open_red_packet);
            if (data.isReceived) {
                helper.getView(R.id.cl_to_red_packet).setAlpha((float) 0.6);
                openImg.setImageResource(R.mipmap.icon_open_red_packet_off);
            } else {
                helper.getView(R.id.cl_to_red_packet).setAlpha((float) 1);
                openImg.setImageResource(R.mipmap.icon_open_red_packet_on);
            }
        }
    }

    @Override
    public int getItemViewType() {
        // View type the adapter uses to route red packet messages to this provider.
        return 30;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_red_packet_message;
    }
}
