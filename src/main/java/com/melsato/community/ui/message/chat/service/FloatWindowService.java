/*
 * Shows a small draggable overlay whose layout is chosen by a state extra; a WebRTC renderer is
 * set up only when that state is "0". onCreate registers with EventBus. onBind reads the calling
 * activity's name and state, builds and adds the window, then wires its touch handlers. A
 * ChatEvent either starts the one-second TimerHandler loop that writes elapsed time into timeView,
 * or, for an ended chat, returns to the named activity. A MediaStream post attaches the first
 * video track to the renderer. Tapping the window brings that activity's task to the front and
 * tears the window down.
 */
package com.melsato.community.ui.message.chat.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.melsato.community.R;
import com.melsato.community.entity.event.ChatEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.MediaStream;
import org.webrtc.RendererCommon;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoRendererGui;

public class FloatWindowService extends Service implements View.OnTouchListener {
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private LayoutInflater inflater;
    private View floatView;
    /**
     * Class name that bringActivityToFront compares with each running task's base activity.
     */
    private String activityName;
    /**
     * "1" selects layout_float; anything else, including null when the extras are absent, selects
     * layout_float_apply. Only "0" also sets up the video renderer.
     */
    private String activityState;
    private GLSurfaceView glSurfaceView;
    private VideoRenderer.Callbacks rendererCallbacks;
    TextView timeView;
    /**
     * Start time on the SystemClock.elapsedRealtime clock; 0 means unset, and TimerHandler
     * replaces it with the current time.
     */
    long connectTime;
    private int downRawX;//移动手指的开始位置
    private int downRawY;
    private int rawX;//移动后手指的坐标
    private int rawY;
    private int downX;//按下后手指位置
    private int downY;
    private int upX;//抬起的后手指的位置
    private int upY;
    private boolean moved;
    /**
     * Holds a reference back to this service and, once its first message arrives, reschedules
     * itself every second.
     */
    private Handler timerHandler = new TimerHandler(this);

    private void initTouchListeners() {
        View view = floatView.findViewById(R.id.layout_window);
        // Same drag/tap split as onTouch: a release that changed position is consumed, so the
        // click does not fire.
        view.setOnTouchListener(this::onTouch);
        view.setOnClickListener(clickedView -> bringActivityToFront());
    }

    private void initWindow() {
        windowManager = (WindowManager) this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = createLayoutParams();
        // RIGHT gravity makes x a distance from the right edge, which is why onTouch reverses the
        // horizontal delta.
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams.x = 10;
        layoutParams.y = 120;
        inflater = LayoutInflater.from(this.getApplicationContext());
        // 获取浮动窗口视图所在布局
        int layout_id = "1".equals(activityState) ? R.layout.layout_float : R.layout.layout_float_apply;
        floatView = inflater.inflate(layout_id, null);
        timeView = floatView.findViewById(R.id.text);
        // Renderer setup looks up the GL view inside floatView, so it runs after inflation and
        // before the window is added.
        if ("0".equals(activityState)) {
            initRenderer();
        }
        windowManager.addView(floatView, layoutParams);
    }

    private void bringActivityToFront() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            // Integer.MAX_VALUE asks for every task the system will report.
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
            if (runningTasks == null || runningTasks.isEmpty()) {
                return;
            }

            for (ActivityManager.RunningTaskInfo taskInfo : runningTasks) {
                ComponentName componentName = taskInfo.baseActivity;
                // TextUtils.equals accepts a null on either side, so a null activityName does not
                // throw here.
                if (componentName != null && TextUtils.equals(activityName, componentName.getClassName())) {
                    activityManager.moveTaskToFront(taskInfo.id, ActivityManager.MOVE_TASK_NO_USER_ACTION);
                    // Calls onDestroy directly to stop the timer, remove the overlay and
                    // unregister once the task is in front; the floatView null check makes a later
                    // removal attempt skip the view.
                    onDestroy();
                    return;
                }
            }
        }
    }

    private void initRenderer() {
        glSurfaceView = floatView.findViewById(R.id.gl_surface_view);
        //创建渲染
        Log.i("TAG", "--------" + glSurfaceView);
        VideoRendererGui.setView(glSurfaceView, () -> {
        });
        // VideoRendererGui takes position and size as percentages of the GL view, so 0,0,100,100
        // covers the whole surface. ASPECT_FILL keeps the aspect ratio by cropping, and false
        // turns off mirroring.
        rendererCallbacks = VideoRendererGui.create(
                0, 0, 100, 100,
                RendererCommon.ScalingType.SCALE_ASPECT_FILL, false);
    }

    public class WindowServiceBinder extends Binder {
        public FloatWindowService getService() {
            Log.i("binder", "getService----------------");
            return FloatWindowService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Without the name extra, both fields keep their previous values, which are null on a
        // first bind.
        if (intent.hasExtra("KEY_ACTIVITY_NAME")) {
            activityName = intent.getStringExtra("KEY_ACTIVITY_NAME");
            activityState = intent.getStringExtra("KEY_ACTIVITY_STATE");
        }
        initWindow();
        initTouchListeners();
        Log.i("binder", "onBind----------------" + activityState + "----" + activityName);
        return new WindowServiceBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        Log.i("binder", "onCreate----------------");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so TimerHandler stops rescheduling itself.
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        if (floatView != null) {
            windowManager.removeView(floatView);
            floatView = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceived(ChatEvent chatEvent){
        // An ended chat returns the user to the activity, which also destroys the window when a
        // matching task is found.
        if (chatEvent.isEndChat()){
            bringActivityToFront();
        }else {
            connectTime = chatEvent.getConnectTime();
            // The first tick comes after one second, and each tick then schedules the next.
            timerHandler.sendMessageDelayed(Message.obtain(timerHandler, 0), 1000);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("binder", "onStartCommand----------------");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: //按下
                moved = false;
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                downX = (int) event.getX(); //获取手指开始位置
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE://移动
                rawX = (int) event.getRawX();
                rawY = (int) event.getRawY();
                // With RIGHT gravity, x counts leftward from the right edge. Dragging right from
                // raw 300 to 320 adds 300-320=-20 to x, which moves the window right. y uses TOP
                // gravity and grows downward as usual.
                layoutParams.x += downRawX - rawX;
                layoutParams.y += rawY - downRawY;
                windowManager.updateViewLayout(floatView, layoutParams);
                downRawX = rawX;
                downRawY = rawY;
                break;
            case MotionEvent.ACTION_UP://弹起
                upX = (int) event.getX();
                upY = (int) event.getY();
                //当结束位置与开始位置的差不小于1的时候，moved为true
                if ((Math.abs(downX - upX) >= 1) || (Math.abs(downY - upY) >= 1)) {
                    moved = true;
                }
                break;
        }
        // Returning false on DOWN and MOVE lets the view still see the gesture; returning true on
        // a moved UP consumes it and cancels the click.
        return moved;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVideoRendererGui(MediaStream stream) {
        // Only the first video track is rendered, and a stream without video tracks is ignored.
        if (!stream.videoTracks.isEmpty() && stream.videoTracks.get(0) != null) {
            // Uses the callbacks built in initRenderer, which runs only when activityState was
            // "0".
            stream.videoTracks.get(0).addRenderer(new VideoRenderer(rendererCallbacks));
            Log.i("setVideoRendererGui", "-*-*-*-*-*-"+util.log.format.ObjectFormatter.format(stream.videoTracks.get(0)));
        }
    }

    private WindowManager.LayoutParams createLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return layoutParams;
    }
}
