/*
 * Runs a one-to-one voice call screen that reads the call parameters from its launch extras and
 * decides whether the local user is placing, receiving or joining a call. It drives the call
 * through socket events and a VideoChatClient. initView prepares identities, the UI and the audio
 * route, and it asks for microphone permission. initHelper creates the client and, depending on
 * the call type, sends the call request or starts the room, with startCall as the entry point from
 * the connect button. The static ChatFlags.chatBusy flag is raised in initView and lowered in
 * onDestroy, which also tears down the float-window binding, the client, the audio settings and
 * the heartbeat before ending the call.
 */
package com.melsato.community.ui.message.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.base.BaseActivity;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.session.ChatFlags;
import com.melsato.community.session.SocketManager;
import com.melsato.community.ui.message.chat.service.FloatWindowService;
import com.melsato.community.utils.PermissionManager;
import com.melsato.community.utils.ToastUtils;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.utils.videoChat.VideoChatClient;
import com.melsato.community.utils.videoChat.VideoChatConfig;

import io.socket.client.Socket;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceChatActivity extends BaseActivity {
    /**
     * Only the microphone is requested, from initView. The result comes back through
     * onRequestPermissionsResult into PermissionManager and then to permissionCallback.
     */
    private static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.RECORD_AUDIO};

    @BindView(R.id.head)
    ImageView imgChatHead;
    @BindView(R.id.tv_to_chat_name)
    TextView tvToChatName;
    @BindView(R.id.tv_chat_state)
    TextView tvChatState;
    @BindView(R.id.rl_wait_for_chat)
    RelativeLayout rlWaitForChat;
    @BindView(R.id.tv_btn_voice)
    TextView tvBtnVoice;
    @BindView(R.id.tv_btn_hand_free)
    TextView tvBtnHandFree;
    @BindView(R.id.tv_btn_put_away)
    TextView tvBtnPutAway;
    @BindView(R.id.ll_voice_chat_set)
    LinearLayout llVoiceChatSet;
    @BindView(R.id.ll_disconnect)
    LinearLayout ll_disconnect;
    @BindView(R.id.ll_connect)
    LinearLayout ll_connect;
    @BindView(R.id.iv_video_left)
    View iv_video_left;
    @BindView(R.id.surface_svc_view)
    GLSurfaceView glView;
    @BindView(R.id.video_chat_disconnect)
    ImageView disconnectBtn;
    @BindView(R.id.video_chat_connect)
    ImageView connectBtn;

    private int chatType;
    private String toChatId;
    private String toNickname;
    private String toAvatar;
    private long myUserId;
    private String myNickname;
    private String myAvatar;
    int myRole;

    /**
     * Chosen in initView: voiceTypeCall when room_type is 1, otherwise voiceTypeCaller for type 0
     * and voiceTypeCallee for any other type.
     */
    public enum CallType {
        voiceTypeCaller, //作为打电话方
        voiceTypeCallee, //作为接电话方
        voiceTypeCall,
    }

    private String fromUserId;
    private String toUserId;

    private String nickname;
    private String avatar;

    /**
     * Holds the value of the type extra. A value of 0 makes the local user the sender in
     * fromUserId and in the request, while any other value makes the other party the sender.
     */
    int callDirection;
    /**
     * Replaced in initView by the room extra, which is null when the launcher passed none.
     */
    String roomId = "";
    int roomType;
    Timer heartbeatTimer;

    private VoiceChatActivity.CallType callType;

    /**
     * Set to 2 when room_type is 1 and to 1 otherwise; it is sent as connect_type in the charging
     * event.
     */
    private int connectType;

    private AudioManager audioManager;
    Intent floatWindowIntent;


    /**
     * True only after a successful bindService call to FloatWindowService that has not been
     * undone. It gates both binding and the unbind calls in onRestart and onDestroy.
     */
    private boolean serviceBound = false;

    /**
     * A single instance is used because unbindService must receive the same connection object that
     * was passed to bindService.
     */
    private ServiceConnection serviceConnection = new VoiceChatServiceConnection(this);


    VideoChatClient chatHelper;
    boolean ringing;
    long connectTime;
    boolean timerRunning;
    int unusedCode;
    /**
     * Set by connectClick. cancelCall uses it to choose between cancelling an unanswered incoming
     * call and closing the room.
     */
    boolean connected;
    /**
     * Passed unchanged to closeRoom by cancelCall; this class only reads it.
     */
    int closeReason = 0;
    String unusedRoomInfo;

    PermissionManager.PermissionCallback permissionCallback = new VoiceChatCallListener(this);

    Runnable uiUpdateRunnable = new VoiceChatInitRunnable(this);

    /**
     * A TimerTask can be scheduled only once, so startHeartbeat must not run twice for the same
     * activity. onDestroy cancels the task and sets it to null.
     */
    TimerTask heartbeatTask = new VoiceChatTimerTask(this);

    /**
     * Emits charging with connect_type, a fixed type of 1 and the other user's id. The server's
     * answer goes to VoiceChatStatusCallback.
     */
    final void sendChargingRequest() {
        Log.e("charging", "=============");
        SocketManager.getInstance();
        Socket socket = SocketManager.socket;
        JSONObject params = new JSONObject();
        try {
            params.put("connect_type", connectType);
            params.put("type", 1);
            params.put("to_user", toChatId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        socket.emit("charging", params, new VoiceChatStatusCallback(this));
    }

    /**
     * Ends a call in one of two ways. An incoming call that was never answered is cancelled on the
     * server with cancelVideoChat for this room and room type. Any other case (answered, outgoing
     * or room call) closes the room through the client when one exists. For example, a callee who
     * leaves without pressing connect sends cancelVideoChat, while a caller closes the room with
     * closeReason 0. ringing is cleared either way.
     */
    private void cancelCall() {
        if (!this.connected && this.callType == CallType.voiceTypeCallee) {
            JSONObject args = new JSONObject();
            try {
                args.put("room", roomId);
                args.put("room_type", roomType);
                SocketManager.getInstance();
                SocketManager.socket.emit("cancelVideoChat", args, new VoiceChatEndCallback(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (this.chatHelper != null) {
            this.chatHelper.closeRoom(this.roomType, closeReason);
        }
        this.ringing = false;
    }


    /**
     * Without the overlay permission, the dialog's positive button opens the system
     * overlay-permission screen for this package with request code 0, which onActivityResult
     * handles. The negative button only dismisses the dialog. With the permission, the call screen
     * is minimized at once.
     */
    private void checkOverlayPermission() {
        if (!Settings.canDrawOverlays(this)) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("提示").setMessage("暂无开启浮动窗口的权限,是否去开启。").setPositiveButton("开启",
                    (dialogInterface, which) -> startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 0)).setNegativeButton("返回", (dialogInterface, which) -> {
            }).show();
        } else {
            minimizeToFloatWindow();
        }
    }

    /**
     * Only an incoming call shows the connect row. The disconnect row is visible for all three
     * types, and a null callType leaves both rows as they are.
     */
    private void updateButtonVisibility() {
        if (this.callType == CallType.voiceTypeCaller) {
            ll_connect.setVisibility(View.GONE);
            ll_disconnect.setVisibility(View.VISIBLE);
        } else if (this.callType == CallType.voiceTypeCallee) {
            ll_connect.setVisibility(View.VISIBLE);
            ll_disconnect.setVisibility(View.VISIBLE);
        } else if (this.callType == CallType.voiceTypeCall) {
            ll_connect.setVisibility(View.GONE);
            ll_disconnect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The from and to fields were arranged in initView according to callDirection. The connection
     * check only logs, so the event is emitted whether or not the socket is connected, and the
     * reply is handled by VoiceChatJoinCallback.
     */
    private void sendVideoChatRequest() {
        SocketManager.getInstance();
        Socket socket = SocketManager.socket;
        JSONObject args = new JSONObject();
        try {
            args.put("from_user", fromUserId);
            args.put("to_user", toUserId);
            args.put("nickname", nickname);
            args.put("avatar", avatar);
            args.put("chat_type", chatType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (socket.connected()) {
            Log.e("----", "args====" + "链接成功");
        } else {
            Log.e("----", "args====" + "链接不成功");
        }
        socket.emit("videoChat", args, new VoiceChatJoinCallback(this));
    }

    @SuppressLint("HandlerLeak")
    final void startUiUpdateTimer() {
        // Sends a single message with what 0 to a new handler after one second; any repetition is
        // up to that handler.
        Handler handler = new VoiceChatTimerHandler(this);
        Message message = Message.obtain(handler, 0);
        handler.sendMessageDelayed(message, 1000L);
    }

    final void startHeartbeat() {
        heartbeatTimer = new Timer();
        // The first run comes one second after this call, then every 60 seconds at a fixed rate.
        heartbeatTimer.scheduleAtFixedRate(heartbeatTask, 1000L, 60000L);
    }

    /**
     * The intent names this activity and a state of "1" for FloatWindowService, and it is built
     * only while unbound. BIND_AUTO_CREATE creates the service if needed, serviceBound keeps the
     * result of bindService, and the task is moved to the background even when binding fails.
     */
    private void minimizeToFloatWindow() {
        if (!serviceBound) {
            floatWindowIntent = new Intent(getApplicationContext(), FloatWindowService.class);
            floatWindowIntent.putExtra("KEY_ACTIVITY_NAME", VoiceChatActivity.class.getName());
            floatWindowIntent.putExtra("KEY_ACTIVITY_STATE", "1");
        }
        if (!serviceBound) {
            serviceBound = bindService(floatWindowIntent, serviceConnection, BIND_AUTO_CREATE);
            moveTaskToBack(true);
        }
    }

    @Keep
    final void initHelper() {
        // The display size in pixels goes into the client configuration together with fixed
        // settings.
        Point size = new Point();
        this.getWindowManager().getDefaultDisplay().getSize(size);
        VideoChatConfig config = new VideoChatConfig(false, false, size.x, size.y, 30, 1, "VP9", true, 1, "opus", true);
        this.chatHelper = new VideoChatClient(this, config, new VoiceChatCallListener2(this));
        // A caller sends the videoChat request, and each call type then posts its own runnable to
        // the UI thread.
        if (callType == CallType.voiceTypeCaller) {
            this.sendVideoChatRequest();
            this.runOnUiThread(new VoiceChatDisconnectRunnable(this));
        } else if (callType == CallType.voiceTypeCallee) {
            this.runOnUiThread(new VoiceChatReconnectRunnable(this));
        } else if (callType == CallType.voiceTypeCall) {
            this.runOnUiThread(new VoiceChatConnectedRunnable(this));
        }

        // For a room call the room starts now. Because chatHelper was just assigned, startCall
        // goes straight to startVideoChat and does not call initHelper again.
        if (roomType == 1) {
            this.startCall(this.roomId);
        }

        if (this.chatHelper != null) {
            this.chatHelper.cancelCall();
        }

        Log.e("----", "类创建成功");
    }

    /**
     * Starts the room when the client exists, and otherwise builds the client. initHelper starts
     * the room only when roomType is 1, so for other types this call just creates the client.
     */
    final void startCall(String room) {
        VideoChatClient ch = this.chatHelper;
        if (ch != null) {
            ch.startVideoChat(room, this.roomType);
        } else {
            this.initHelper();
        }
    }

    /**
     * Answers an incoming call. Setting connected makes a later cancelCall close the room instead
     * of sending cancelVideoChat, and only the disconnect row stays visible.
     */
    @OnClick(R.id.video_chat_connect)
    void connectClick() {
        // 更新呼叫数据
        this.connected = true;
        this.ll_connect.setVisibility(View.GONE);
        this.ll_disconnect.setVisibility(View.VISIBLE);

        this.startCall(this.roomId);
    }

    @OnClick(R.id.video_chat_disconnect)
    void disconnectClick() {
        // Finishing leads to onDestroy, which releases everything and ends the call through
        // cancelCall.
        this.finish();
    }

    @Override
    protected int getContentViewResId() {
        return 2131493199;
    }

    @Override
    protected void initView() {
        // The keys mirror those written by startVoiceChat, and getInt returns 0 for a missing int
        // extra.
        Bundle bundle = getIntent().getExtras();
        toChatId = bundle.getString("chatToId");
        toNickname = bundle.getString("nickname");
        toAvatar = bundle.getString("avatar");
        chatType = bundle.getInt("chat_type");
        callDirection = bundle.getInt("type");
        roomId = bundle.getString("room");
        roomType = bundle.getInt("room_type");

        // Stays true until onDestroy resets it.
        ChatFlags.chatBusy = true;

        myUserId = UserPrefs.getUserId(this);
        myNickname = UserPrefs.getUserName(this);
        myAvatar = UserPrefs.getAvatar(this);
        myRole = UserPrefs.getGender(this);

        // For example, room_type 0 and type 1 give connectType 1 and voiceTypeCallee, while
        // room_type 1 gives connectType 2 and voiceTypeCall whatever the type is.
        if (this.roomType == 1) {
            this.connectType = 2;
            this.callType = CallType.voiceTypeCall;
        } else {
            this.connectType = 1;
            this.callType = this.callDirection == 0 ? CallType.voiceTypeCaller : CallType.voiceTypeCallee;
        }

        // For an outgoing call (type 0) the local user is the sender with their own name and
        // avatar. Otherwise the other user is the sender and the local user is the receiver.
        if (callDirection == 0) {
            this.fromUserId = String.valueOf(this.myUserId);
            this.toUserId = this.toChatId;
            this.nickname = this.myNickname;
            this.avatar = this.myAvatar;
        } else {
            this.fromUserId = this.toChatId;
            this.toUserId = String.valueOf(this.myUserId);
            this.nickname = this.toNickname;
            this.avatar = this.toAvatar;
        }
        // The header always shows the other party's avatar and name, whichever side placed the
        // call.
        ImageLoader.loadWithPlaceholder(mContext, ServerConfig.getInstance().resolveUrl(toAvatar),
                2131624178, 2131624178, imgChatHead, 2);
        tvToChatName.setText(toNickname);
        // The status text depends only on the call direction.
        if (callDirection == 0) {
            tvChatState.setText(2131821024);
        } else {
            tvChatState.setText(2131821067);
        }

        // Must follow the callType decision above, which it reads.
        this.updateButtonVisibility();
        PermissionManager.getInstance().requestPermissions(this,
                REQUIRED_PERMISSIONS, permissionCallback);

        // Keeps the GL context across pauses and keeps the screen on for the whole call.
        this.glView.setPreserveEGLContextOnPause(true);
        this.glView.setKeepScreenOn(true);


        // Starts in ringtone mode with the mic unmuted and the speakerphone off. onDestroy returns
        // them to normal.
        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_RINGTONE);
        audioManager.setMicrophoneMute(false);
        audioManager.setSpeakerphoneOn(false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 comes from checkOverlayPermission. The result only shows a failure or
        // success toast, so the user must tap again to minimize.
        if (requestCode == 0) {
            if (!Settings.canDrawOverlays(this)) {
                ToastUtils.showToast(this,"授权失败");
            } else {
                ToastUtils.showToast(this,"授权成功");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown runs in this order: float-window binding, then the client and its socket
        // listeners, the audio route, the heartbeat, the busy flag, and finally cancelCall.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }

        if (this.chatHelper != null) {
            this.chatHelper.release();
            this.chatHelper.removeSocketListeners();
        }
        // The audio mode, mic and speakerphone are returned to normal when the call screen closes.
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setMicrophoneMute(false);
            audioManager.setSpeakerphoneOn(false);
            audioManager = null;
        }

        // Timer.cancel stops future heartbeat runs; the task is also cancelled, and both are set
        // to null.
        if (!(heartbeatTimer == null)) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
        if (!(heartbeatTask == null)) {
            heartbeatTask.cancel();
            heartbeatTask = null;
        }

        ChatFlags.chatBusy = false;

        // Runs after the client's release and uses connected and callType to choose between
        // cancelVideoChat and closeRoom.
        this.cancelCall();

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets PermissionManager deliver the microphone result to permissionCallback.
        PermissionManager.getInstance().onRequestPermissionsResult(this,
                requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        // Coming back to the activity drops the float-window service binding and clears
        // serviceBound, so a later minimize binds again.
        super.onRestart();
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    /**
     * The voice and hands-free buttons toggle microphone mute and speakerphone on the AudioManager
     * set up in initView, and they swap their icon and label to match. Put-away and iv_video_left
     * both go to the overlay check.
     */
    @OnClick({R.id.tv_btn_voice, R.id.tv_btn_hand_free, R.id.tv_btn_put_away, R.id.iv_video_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_video_left:
                checkOverlayPermission();
                break;
            case R.id.tv_btn_voice:
                if (!audioManager.isMicrophoneMute()) {
                    audioManager.setMicrophoneMute(true);
                    tvBtnVoice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getDrawable(2131624055), null, null);
                    tvBtnVoice.setText(2131821029);
                } else {
                    audioManager.setMicrophoneMute(false);
                    tvBtnVoice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getDrawable(2131624054), null, null);
                    tvBtnVoice.setText(2131821028);
                }

                break;
            case R.id.tv_btn_hand_free:
                if (!audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(true);
                    tvBtnHandFree.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getDrawable(2131624041), null, null);
                    tvBtnHandFree.setText(2131821023);
                } else {
                    audioManager.setSpeakerphoneOn(false);
                    tvBtnHandFree.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getDrawable(2131624044), null, null);
                    tvBtnHandFree.setText(2131821021);
                }
                break;
            case R.id.tv_btn_put_away:
                checkOverlayPermission();
                break;
            default:
                break;
        }
    }

    /**
     * Launch helper whose extras initView reads back, where type 0 marks an outgoing call.
     * String.valueOf on a null toChatId stores the text "null".
     */
    public static void startVoiceChat(Context context, String toChatId, String toNickname, String toAvatar, int chatType, int type, int roomType, String roomId) {
        Intent intent = new Intent(context, VoiceChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("chatToId", String.valueOf(toChatId));
        bundle.putString("nickname", toNickname);
        bundle.putString("avatar", toAvatar);
        bundle.putInt("chat_type", chatType);
        bundle.putInt("type", type);
        bundle.putInt("room_type", roomType);
        bundle.putString("room", roomId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
