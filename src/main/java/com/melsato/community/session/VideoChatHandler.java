/*
 * Socket listener for incoming video-chat events. It reads the caller's id, room, chat type,
 * nickname and avatar from the event's data object and logs the payload. Unless ChatFlags.chatBusy
 * is set, it opens the video screen for chat type 0 or the voice screen for any other type, on the
 * current top activity. When no top activity exists, the event is only logged and dropped.
 */
package com.melsato.community.session;

import android.util.Log;

import com.melsato.community.ui.message.chat.VideoChatActivity;
import com.melsato.community.ui.message.chat.VoiceChatActivity;
import com.blankj.utilcode.util.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频聊天
 */
class VideoChatHandler implements io.socket.emitter.Emitter.Listener {


    final SocketManager manager;


    VideoChatHandler(SocketManager manager) {
        this.manager = manager;
    }


    @Override
    public void call(Object... args) {
        // Requires args[0] to be a JSONObject containing a data object. A missing key throws
        // JSONException, which is printed and ends handling.
        JSONObject jsonObject = (JSONObject) args[0];
        try {
            jsonObject = jsonObject.getJSONObject("data");

            if (ActivityUtils.getTopActivity() != null) {
                Log.e("SocketEvent", "confirmChat1" + jsonObject);
                String fromUser = jsonObject.getString("from_user");
                String roomId = jsonObject.getString("room");
                int chatType = jsonObject.getInt("chat_type");
                String nickname = jsonObject.getString("nickname");
                String avatar = jsonObject.getString("avatar");

                Log.e("SocketEvent", "confirmChat1" + chatType);
                // While a chat is busy the invitation is ignored without any reply or log.
                if (!ChatFlags.chatBusy) {
                    if (chatType == 0) {
                        // The integer arguments 1, 0 here differ from the 1, 1 passed by
                        // MatchingChatHandler; the final argument is the room id.
                        VideoChatActivity.start(ActivityUtils.getTopActivity(), fromUser, nickname, avatar, chatType,
                                1, 0, roomId);
                    } else {
                        VoiceChatActivity.startVoiceChat(ActivityUtils.getTopActivity(), fromUser, nickname, avatar, chatType,
                                1, 0, roomId);
                    }

                }
            } else {
                Log.e("SocketEvent", "获取栈顶activity失败");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
