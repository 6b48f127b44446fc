/*
 * Socket listener for matching-chat events. It reads the caller's id, room, chat type, nickname
 * and avatar from the event's nested data object. It then opens a chat screen on the current top
 * activity. Chat type 0 opens the video screen and any other value opens the voice screen. Nothing
 * opens while ChatFlags.chatBusy is set or when there is no top activity.
 */
package com.melsato.community.session;

import com.melsato.community.ui.message.chat.VideoChatActivity;
import com.melsato.community.ui.message.chat.VoiceChatActivity;
import com.blankj.utilcode.util.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 匹配视频聊天
 */
class MatchingChatHandler implements io.socket.emitter.Emitter.Listener {

    final SocketManager manager;


    MatchingChatHandler(SocketManager manager) {
        this.manager = manager;
    }


    @Override
    public void call(Object... args) {
        // Assumes the first argument is a JSONObject. Any missing key below throws JSONException,
        // which is printed, and the event is dropped.
        JSONObject jsonObject = (JSONObject) args[0];
        try {
            jsonObject = jsonObject.getJSONObject("data");
            if (ActivityUtils.getTopActivity() != null) {
                String fromUser = jsonObject.getString("from_user");
                String rooId = jsonObject.getString("room");
                int chatType = jsonObject.getInt("chat_type");
                String nickname = jsonObject.getString("nickname");
                String avatar = jsonObject.getString("avatar");
                // A busy flag silently discards the incoming match; nothing is logged or answered.
                if (!ChatFlags.chatBusy) {
                    if (chatType == 0) {
                        // Passes 1, 1 as the two integer arguments, where VideoChatHandler passes
                        // 1, 0 for the same slots.
                        VideoChatActivity.start(ActivityUtils.getTopActivity(), fromUser, nickname, avatar, chatType,
                                1, 1, rooId);
                    } else {
                        VoiceChatActivity.startVoiceChat(ActivityUtils.getTopActivity(), fromUser, nickname, avatar, chatType,
                                1, 1, rooId);
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
