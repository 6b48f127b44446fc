/*
 * Runs a one-to-one or matched video call screen. initView reads the extras packed by start(),
 * picks caller, callee or matched mode, fixes which user is sender and receiver, fills the header
 * and requests camera and microphone access. initHelper builds the VideoChatClient and opens the
 * call for the chosen mode over the shared SocketManager socket; the answer button joins the room
 * and the hang-up row declines or closes it. ChatFlags.chatBusy stays true while the screen
 * exists, and onDestroy releases the engine, audio mode, floating-window binding and heartbeat
 * timer.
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
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.base.BaseActivity;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.session.ChatFlags;
import com.melsato.community.session.SocketManager;
import com.melsato.community.ui.message.chat.service.FloatWindowService;
import com.melsato.community.ui.view.RotatingCircleView;
import com.melsato.community.utils.PermissionManager;
import com.melsato.community.utils.ToastUtils;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.utils.videoChat.VideoChatClient;
import com.melsato.community.utils.videoChat.VideoChatConfig;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import io.socket.client.Socket;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.MediaStream;
import org.webrtc.RendererCommon;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoRendererGui;

public class VideoChatActivity extends BaseActivity {
  /**
   * Requested together in initView; the outcome arrives through permissionCallback.
   */
  private static final String[] PERMISSIONS = new String[]{
      Manifest.permission.CAMERA,
      Manifest.permission.RECORD_AUDIO,
  };
  static final String TAG = "VideoChatActivity";
  private AudioManager audioManager;
  /**
   * Passed unchanged to callEngine.closeRoom on hang-up. Like the other package-private state
   * below, it is reachable by the helper classes that receive this activity.
   */
  int hangupReason;
  /**
   * Set true by connectClick in this class; disconnectClick uses it to tell a declined incoming
   * call from a hang-up.
   */
  boolean connected;
  boolean activeCall;
  private String nickname;
  String chatType;
  private String avatar;
  private String toUserId;
  private String fromUserId;
  private String chatToId;
  /**
   * Sent as chat_type in the videoChat request.
   */
  private int chatTypeValue;
  //1：视频通话。2：匹配的视频通话。如果是匹配就加入roomId所在房间
  private int connectType;
  @BindView(R.id.gl_view)
  GLSurfaceView glView;
  @BindView(R.id.iv_bg)
  ImageView iv_bg;
  @BindView(R.id.svgaVideo)
  SVGAImageView svgaView;
  @BindView(R.id.ll_connect)
  LinearLayout ll_connect;
  @BindView(R.id.ll_disconnect)
  LinearLayout ll_disconnect;
  @BindView(R.id.img_chat_head)
  RotatingCircleView imgChatHead;
  @BindView(R.id.img_live_user_head)
  ImageView imgLiveUserHead;

  @BindView(R.id.disconnect_btn)
  ImageView disconnectBtn;
  @BindView(R.id.connect_btn)
  ImageView connectBtn;

  @BindView(R.id.tv_btn_focus)
  TextView tvBtnFocus;
  @BindView(R.id.tv_btn_gift)
  ImageView tvBtnGift;
  @BindView(R.id.tv_btn_hangUp)
  ImageView tvBtnHangUp;
  @BindView(R.id.tv_chat_state)
  TextView tvChatState;

  @BindView(R.id.iv_video_left)
  ImageView iv_video_left;

  @BindView(R.id.iv_setCamera)
  ImageView ivSetCamera;
  @BindView(R.id.tv_chat_userName)
  TextView tvChatUserName;
  @BindView(R.id.rlVideoOnChatSet)
  RelativeLayout rlVideoOnChatSet;
  @BindView(R.id.rlWaitForChat)
  RelativeLayout rlWaitForChat;
  @BindView(R.id.tvToName)
  TextView tvToChatName;

  @BindView(R.id.tv_videoChat_time)
  TextView tvVideoChatTime;

  @BindView(R.id.tv_ui_btn_fenestrule)
  TextView tvBtnFenestrule;

  @BindView(R.id.bt_qh)
  Button bt_qh;

  private boolean cameraOff;
  //*状态类型
  public enum CallType {
    videoTypeCaller, videoTypeCallee, videoMatchCall
  }

  /**
   * Chosen once in initView; it decides which buttons updateCallButtons shows and which branch
   * initHelper takes.
   */
  private CallType callType;

  long connectTime;
  boolean timerRunning = true;
  /**
   * Toggled by bt_qh. True shows the remote video full screen with the local preview inset; false
   * shows the reverse.
   */
  private boolean viewsSwapped = false;
  VideoRenderer localRenderer;
  VideoRenderer remoteRenderer;

  //*服务相关
  Intent serviceIntent;
  /**
   * Holds bindService's result. It keeps moveToFloatWindow from binding twice and tells onRestart
   * and onDestroy whether unbindService is needed, since unbinding a connection that is not bound
   * throws.
   */
  private boolean serviceBound = false;

  //* 状态
  int roomState;

  //* 当前类型
  int callDirection;

  //* 房间类型。单聊，匹配聊聊
  int roomType;

  //* 判断用户类型
  int versionCode;

  //* 心跳定时器
  Timer heartbeatTimer;


  //* 房间
  String roomId = "";

  VideoChatClient callEngine;
  MediaStream localStream;
  MediaStream remoteStream;
  /**
   * Scaling mode shared by every renderer that swapVideoViews creates.
   */
  RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FILL;
  VideoRenderer.Callbacks remoteCallbacks;
  VideoRenderer.Callbacks localCallbacks;

  /**
   * The same instance must be passed to bindService in moveToFloatWindow and to unbindService in
   * onRestart and onDestroy.
   */
  private ServiceConnection floatServiceConnection = new FloatWindowConnection(this);

  ServiceConnection serviceConnection = new VideoWindowConnection(this);

  @Override
  protected int getContentViewResId() {
    return R.layout.activity_livevideo_chat;
  }

  /**
   * Wraps initHelper so that code holding this activity can post it to run later.
   */
  Runnable uiRunnable = new Runnable() {
    @Override
    public void run() {
      initHelper();
    }
  };
  /**
   * If overlay drawing is not allowed, a dialog sends the user to the system overlay settings with
   * request code 0. onActivityResult only shows a toast, so the user must tap again to minimize.
   * If drawing is already allowed, the call moves to the floating window at once.
   */
  private void checkOverlayPermission() {
    if (!Settings.canDrawOverlays(this)) {
      androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
      builder.setTitle("提示");
      builder.setMessage("暂无开启浮动窗口的权限,是否去开启。");
      builder.setPositiveButton("开启", (dialogInterface, i) -> {

        // 开启悬浮窗设置界面
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri
                .parse("package:"
                        + getPackageName()));
        startActivityForResult(intent, 0);
      });
      // Does nothing beyond dismissing the dialog.
      builder.setNegativeButton("返回", (dialogInterface, i) -> {

      });
      builder.show();
    } else {
      moveToFloatWindow();
    }
  }
    /**
     * Only an incoming call shows the answer row; caller and matched calls show just the hang-up
     * row. A null callType leaves visibility unchanged.
     */
    private void updateCallButtons() {
        if (callType == CallType.videoTypeCaller) {
            ll_connect.setVisibility(View.GONE);
            ll_disconnect.setVisibility(View.VISIBLE);
        } else if (callType == CallType.videoTypeCallee) {
            ll_connect.setVisibility(View.VISIBLE);
            ll_disconnect.setVisibility(View.VISIBLE);
        } else if (callType == CallType.videoMatchCall) {
            ll_connect.setVisibility(View.GONE);
            ll_disconnect.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Packs the call parameters as the extras that initView reads: callTypeValue becomes type (0
     * means outgoing) and connectTypeValue becomes room_type (1 means matched). chatToId passes
     * through String.valueOf, so a null id arrives as the text "null".
     */
    public static void start(Context context, String chatToId, String nickname, String avatar, int chatType, int callTypeValue, int connectTypeValue, String roomId) {
        Intent intent = new Intent(context, VideoChatActivity.class);
        Bundle b = new Bundle();
        b.putString("chatToId", String.valueOf(chatToId));
        b.putString("nickname", nickname);
        b.putString("avatar", avatar);
        b.putInt("chat_type", chatType);
        //*视频聊天 type值
        b.putInt("type", callTypeValue);
        b.putString("room", roomId);
        b.putInt("room_type", connectTypeValue);
        intent.putExtras(b);
        context.startActivity(intent);
    }


    private void initSvgaView() {
        svgaView.setCallback(new VideoChatSvgaCallback(this));
    }

    /**
     * Emits videoChat with the sender and receiver ids, the nickname, the avatar and chat_type;
     * the server's reply goes to RoomResponseCallback. The connection state is only logged, and
     * the emit runs either way. A JSONException is only printed, leaving the object partly filled.
     */
    private void requestVideoChat() {
        // Called before the static SocketManager.socket field is read; its return value is
        // ignored.
        SocketManager.getInstance();
        Socket socket = SocketManager.socket;
            JSONObject object = new JSONObject();
            try {
                object.put("from_user", fromUserId);
                object.put("to_user", toUserId);
                object.put("nickname", nickname);
                object.put("avatar", avatar);
                object.put("chat_type", chatTypeValue);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (socket.connected()) {
                Log.e(TAG, "args====" + "链接成功");
            } else {
                Log.e(TAG, "args====" + "链接不成功");
            }
            socket.emit("videoChat", object, new RoomResponseCallback(this));
    }
    /**
     * Emits charging with connect_type, a fixed type of 0 and chatToId, which is the other party
     * in both call directions; the ack goes to CallStatusCallback.
     */
    final void requestCharging() {
        SocketManager.getInstance();
        Socket socket = SocketManager.socket;
        JSONObject object = new JSONObject();
        try {
            object.put("connect_type", connectType);
            object.put("type", 0);
            object.put("to_user", chatToId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        socket.emit("charging", object, new CallStatusCallback(this));
    }
    @SuppressLint("HandlerLeak")
    final void postDelayedHandler() {
        Handler myHandler;
        myHandler = new VideoChatTimerHandler(this);
        myHandler.sendMessageDelayed(Message.obtain(myHandler, 0), 1 * 1000);
    }

  /**
   * The first heartbeat fires after 1 s and then every 60 s at a fixed rate. Timer rejects a task
   * that was already scheduled or cancelled, so this can run at most once with the single
   * heartbeatTask. The background image is hidden through post, which runs the change on the UI
   * thread.
   */
  final void startHeartbeat() {
    heartbeatTimer = new Timer();
    heartbeatTimer.scheduleAtFixedRate(heartbeatTask, 1000, 60 * 1000);
    if (localStream != null) {
      iv_bg.post(
          () ->
          {
            iv_bg.setVisibility(View.GONE);
          }
      );
    }
  }

  TimerTask heartbeatTask = new VideoChatTimeoutTask(this);

    /**
     * Binds FloatWindowService with this activity's class name and a state of "0" as extras, then
     * moves the whole task to the back. If bindService returns false, serviceBound stays false and
     * the next call tries again, while the task is still moved back.
     */
    private void moveToFloatWindow() {

        if (!serviceBound) {
            serviceIntent = new Intent(getApplicationContext(), FloatWindowService.class);
            serviceIntent.putExtra("KEY_ACTIVITY_NAME", VideoChatActivity.class.getName());
            serviceIntent.putExtra("KEY_ACTIVITY_STATE", "0");
        }
        if (!serviceBound) {
            serviceBound = bindService(serviceIntent, floatServiceConnection, Context.BIND_AUTO_CREATE);
            moveTaskToBack(true);//后台运行
        }
    }

  /**
   * The asset name comes from position; for example, 3 decodes "3.svga". The result goes to
   * VideoChatSvgaListener.
   */
  final void loadSvgaAnimation(int position) {
    SVGAParser svgaParser = new SVGAParser(mContext);
    String tempStr = position + ".svga";
    svgaParser.decodeFromAssets(tempStr, new VideoChatSvgaListener(this));

  }

  PermissionManager.PermissionCallback permissionCallback = new VideoCallbackListener(this);

    /**
     * The engine is configured with the screen size in pixels and the VP9 and opus codecs. It is
     * built before the mode branch because joinRoom does nothing without it.
     */
    final void initHelper() {

        final Point displaySize = new Point();
        getWindowManager().getDefaultDisplay().getSize(displaySize);
        VideoChatConfig config = new VideoChatConfig(true, false,
                displaySize.x, displaySize.y, 30, 1, "VP9", true, 1, "opus", true);
        callEngine = new VideoChatClient(this, config, new VideoChatCallbackAdapter(this));
        if (callType == CallType.videoTypeCaller) {
            requestVideoChat();
            runOnUiThread(new VideoChatShowDisconnectedRunnable(this));
        } else if (callType == CallType.videoTypeCallee) {
            runOnUiThread(new VideoChatResetUiRunnable(this));
        } else if (callType == CallType.videoMatchCall) {
            runOnUiThread(new VideoChatMarkConnectedRunnable(this));
        }
        // A matched room joins without waiting for an answer. Other calls join later from
        // connectClick.
        if (roomType == 1) {
            joinRoom(roomId, roomType);
        }
        if (callEngine != null) {
            callEngine.cancelCall();
        }
        Log.e(TAG, "类创建成功");
    }

    /**
     * Does nothing if initHelper has not yet built the engine.
     */
    final void joinRoom(String roomId, int type) {
        if (callEngine != null) {

            callEngine.startVideoChat(roomId, type);
        }
    }

    /**
     * Answers the call. Setting connected makes a later disconnect close the room instead of
     * declining it.
     */
    @OnClick(R.id.connect_btn)
    void connectClick() {
        connected = true;
        ll_connect.setVisibility(View.GONE);
        ll_disconnect.setVisibility(View.VISIBLE);
        joinRoom(roomId, roomType);
    }

    /**
     * An unanswered incoming call is declined by emitting cancelVideoChat with room and room_type;
     * every other case closes the room through the engine. Both paths clear chatPending and finish
     * the activity.
     */
    @OnClick(R.id.ll_disconnect)
    void disconnectClick() {
        if (!connected && callType == CallType.videoTypeCallee) {
            //* 拒绝接电话
            JSONObject data = new JSONObject();
            try {
                data.put("room", roomId);
                data.put("room_type", roomType);
                SocketManager.getInstance();
                Socket socket = SocketManager.socket;
                // Emitted without an ack. If a JSONException is thrown earlier, this emit is
                // skipped.
                socket.emit("cancelVideoChat", data);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (callEngine != null) {

                callEngine.closeRoom(roomType,hangupReason);
            }
        }
        //* 标记空闲。从而可以让别人可以电话我
        ChatFlags.chatPending = false;
        activeCall = false;
        finish();
    }

    @Override
    protected void initView() {
        ChatFlags.chatBusy = true;
        Intent intent = getIntent();
        // Extras are required here; start() always supplies them.
        Bundle bundle = intent.getExtras();
        chatToId = bundle.getString("chatToId");
        // The local nickname and avatar are the extras, and they drive the header name and image.
        // The fields of the same name are set by direction below.
        String nickname = bundle.getString("nickname");
        String avatar = bundle.getString("avatar");
        chatTypeValue = bundle.getInt("chat_type");
        callDirection = bundle.getInt("type");
        roomId = bundle.getString("room");
        roomType = bundle.getInt("room_type");

        long fromUserId = UserPrefs.getUserId(this);
        String fromName = UserPrefs.getUserName(this);
        String fromAvatar = UserPrefs.getAvatar(this);
        versionCode = UserPrefs.getGender(this);
        // For example, room_type 1 gives connectType 2 and a matched call. room_type 0 with type 0
        // gives connectType 1 and a caller; room_type 0 with type 1 gives a callee.
        if (roomType == 1) {
            connectType = 2;
            callType = CallType.videoMatchCall;
        } else {
            connectType = 1;
            callType = callDirection == 0 ? CallType.videoTypeCaller : CallType.videoTypeCallee;
        }

        // For an outgoing call with own id 42 and chatToId "7", the ids are "42" to "7" and the
        // own profile is used. For an incoming call, the ids are "7" to "42" and the extras'
        // profile is used.
        if (callDirection == 0) {
            this.fromUserId = String.valueOf(fromUserId);
            toUserId = chatToId;

            this.nickname = fromName;
            this.avatar = fromAvatar;
        } else {
            this.fromUserId = chatToId;
            toUserId = String.valueOf(fromUserId);

            this.nickname = nickname;
            this.avatar = avatar;
        }
        if (avatar != null) {
            ImageLoader.loadWithPlaceholder(
                mContext,
                ServerConfig.getInstance().resolveUrl(avatar),
                R.drawable.displaypicture,
                R.drawable.displaypicture,
                imgChatHead,
                2
            );
            ImageLoader.loadWithPlaceholder(
                mContext,
                ServerConfig.getInstance().resolveUrl(avatar),
                R.drawable.displaypicture,
                R.drawable.displaypicture,
                imgLiveUserHead,
                2
            );
        }

        tvToChatName.setText(nickname);
        tvChatUserName.setText(nickname);
        if (callDirection == 0) {
            tvChatState.setText(R.string.live_not_start_yet);
        } else {
            tvChatState.setText(R.string.live_chat_call_up);

        }

        updateCallButtons();


        // The grant result arrives through onRequestPermissionsResult and is handed on to
        // permissionCallback.
        PermissionManager.getInstance().requestPermissions(this, PERMISSIONS, permissionCallback);

        // Keeping the EGL context when paused spares the renderers from being rebuilt after the
        // task returns from the background.
        glView.setPreserveEGLContextOnPause(true);
        glView.setKeepScreenOn(true);
        audioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        // Ringtone mode while the call is set up; onDestroy restores MODE_NORMAL.
        audioManager.setMode(AudioManager.MODE_RINGTONE);
        audioManager.setMicrophoneMute(false);

        initSvgaView();
    }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Request code 0 comes only from the overlay settings screen opened by checkOverlayPermission.
    if (requestCode == 0) {

      if (!Settings.canDrawOverlays(this)) {
        // SYSTEM_ALERT_WINDOW permission not granted...
        ToastUtils.showToast(this, "授权失败");
      } else {
        ToastUtils.showToast(this, "授权成功");
      }
    }
  }

  @Override
  protected void onDestroy() {


    // The engine is released and its socket listeners are removed before the audio is reset.
    if (callEngine != null) {

      callEngine.release();
      callEngine.removeSocketListeners();
    }
    // The audio mode and speakerphone are returned to normal when the call screen closes.
    if (audioManager != null) {
      audioManager.setMode(AudioManager.MODE_NORMAL);
      audioManager.setSpeakerphoneOn(false);
      audioManager = null;
    }

    if (serviceBound) {
      unbindService(floatServiceConnection);
      serviceBound = false;
    }

    if (heartbeatTimer != null) {
      heartbeatTimer.cancel();
      heartbeatTimer = null;
    }

    // The task is cancelled as well as its Timer; the field is nulled afterward.
    if (heartbeatTask != null) {
      heartbeatTask.cancel();
      heartbeatTask = null;
    }
    // disconnectClick then also clears ChatFlags.chatPending, so both flags end false once the
    // screen is gone.
    ChatFlags.chatBusy = false;
    disconnectClick();
    super.onDestroy();
  }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the activity drops the floating-window binding, so the next minimize binds
        // again.
        if (serviceBound) {
            unbindService(floatServiceConnection);
            serviceBound = false;
        }
    }

    @OnClick({R.id.tv_ui_btn_fenestrule, R.id.iv_setCamera, R.id.tv_btn_focus, R.id.tv_btn_gift, R.id.tv_btn_hangUp, R.id.iv_video_left, R.id.bt_qh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_hang_up_text:
                if (callEngine != null) {
                    callEngine.closeRoom(roomType,hangupReason);
                }
                finish();
                break;

            case R.id.bt_qh:
                // Both streams must have arrived before the views can be swapped.
                if (localStream != null && remoteStream != null) {
                    viewsSwapped = !viewsSwapped;
                    swapVideoViews(viewsSwapped);
                }
                break;
            case R.id.iv_set_camera:
                // cameraOff is flipped and the engine switches cameras.
                cameraOff = !cameraOff;
                callEngine.switchCamera();

                break;
            case R.id.iv_video_left:
                // The floating window is offered only once the local stream exists; otherwise a
                // toast is shown.
                if (localStream != null) {
                    checkOverlayPermission();
                } else {
                    ToastUtils.showToast(this, "视频尚未接通");
                }
                break;
            default:
                break;
        }
    }

  /**
   * Both streams need at least one video track. The old renderers and their GUI callbacks are
   * removed before new ones are created, so the previous layout stops drawing.
   * VideoRendererGui.create takes percentages: (0, 0, 100, 100) fills the screen, and (66, 0, 33,
   * 25) is a top-right inset a third wide and a quarter tall, mirrored by the last argument.
   */
  private void swapVideoViews(boolean flag) {
    remoteStream.videoTracks.get(0).removeRenderer(remoteRenderer);
    localStream.videoTracks.get(0).removeRenderer(localRenderer);

    VideoRendererGui.remove(remoteCallbacks);
    VideoRendererGui.remove(localCallbacks);
    if (flag) {
      remoteCallbacks = VideoRendererGui.create(0, 0, 100, 100, scalingType, false);
      localCallbacks = VideoRendererGui.create(66, 0, 33, 25, scalingType, true);
    } else {
      localCallbacks = VideoRendererGui.create(0, 0, 100, 100, scalingType, false);
      remoteCallbacks = VideoRendererGui.create(66, 0, 33, 25, scalingType, true);
    }
    Log.d(TAG, "GLThread：" + Looper.getMainLooper().getThread().getState());

    localRenderer = new VideoRenderer(localCallbacks);
    remoteRenderer = new VideoRenderer(remoteCallbacks);

    localStream.videoTracks.get(0).addRenderer(localRenderer);
    remoteStream.videoTracks.get(0).addRenderer(remoteRenderer);

    dumpThreads();
  }

  /**
   * Writes the thread count, then each live thread's name, id, state and full stack trace, to the
   * debug log.
   */
  private void dumpThreads() {
    Map<Thread, StackTraceElement[]> map = Thread.getAllStackTraces();
    Log.d(TAG, "线程总数：" + map.size());
    String str;
    for (Map.Entry<Thread, StackTraceElement[]> entry : map.entrySet()) {
      Thread thread = entry.getKey();
      Log.d(TAG, "线程：" + thread.getName() + ",id=" + thread.getId() + ",state=" + thread.getState());
      str = "堆栈：";
      for (StackTraceElement s : entry.getValue()) {
        str += s.toString() + "\n";
      }
      Log.d(TAG, str);
    }
  }
}
