/*
 * Shows a draggable overlay window that holds a WebRTC video surface. onCreate inflates the window
 * layout and adds it to the WindowManager. It then creates a GLSurfaceView, places it in the video
 * container and hands it to VideoRendererGui. onBind, which Android runs after onCreate, attaches
 * the drag and close listeners to that same container. The drag and close listeners share the
 * container's touches: a consumed release keeps the click from firing.
 */
package com.melsato.community.ui.message.chat.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Binder;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.melsato.community.R;

import org.webrtc.VideoRendererGui;

public class FloatVideoWindowService extends Service{
    /**
     * Package-visible so FloatVideoCloseListener can remove it and set it to null; onDestroy
     * removes it only while it is non-null.
     */
    View floatView;
    WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private LayoutInflater inflater;
    private RelativeLayout videoContainer;
    private GLSurfaceView glSurfaceView;
    private int downRawX;//移动手指的开始位置
    private int downRawY;
    private int rawX;//移动后手指的坐标
    private int rawY;
    private int downX;//按下后手指位置
    private int downY;
    private int upX;//抬起的后手指的位置
    private int upY;
    private boolean moved;

    @Override
    public IBinder onBind(Intent intent) {
        // Depends on onCreate, which Android runs first, having already inflated floatView and
        // added it to the window.
        initVideoViews();
        return new VideoServiceBinder();
    }

    public class VideoServiceBinder extends Binder {
        public FloatVideoWindowService getService() {
            return FloatVideoWindowService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // initWindow must run first, because initRenderer adds the surface to videoContainer,
        // which initWindow looks up.
        initWindow();
        initRenderer();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (floatView != null) {
            // removeViewImmediate detaches the view synchronously, before the service finishes
            // being destroyed.
            windowManager.removeViewImmediate(floatView);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initVideoViews() {
        videoContainer = floatView.findViewById(R.id.video_container);
        // Both listeners go on one view. DragTouchListener returns true on a release that changed
        // position, which stops the click, so only a tap closes the window.
        videoContainer.setOnTouchListener(new DragTouchListener());
        videoContainer.setOnClickListener(new FloatVideoCloseListener(FloatVideoWindowService.this));
    }

    private void initRenderer() {
        if (glSurfaceView == null) {
            // An existing surface is reused; attachSurfaceView first detaches it from any earlier
            // parent.
            glSurfaceView = new GLSurfaceView(this.getApplication());
        }
        attachSurfaceView(glSurfaceView);
        VideoRendererGui.setView(glSurfaceView, new VideoReadyRunnable(FloatVideoWindowService.this));
    }

    private class DragTouchListener implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Moves the window by the raw screen delta between successive MOVE events. Example:
            // with the window at x=70, y=210, a move from raw (300,500) to (320,490) gives x=90,
            // y=200. The raw start is then reset to the current point, so the next delta is
            // incremental.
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
                    // Gravity is LEFT|TOP, so x and y are offsets from the left and top edges and
                    // grow in the direction the finger moves.
                    layoutParams.x += rawX - downRawX;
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
            // Returning false on DOWN lets the view track the press as a possible click; returning
            // true on a moved UP consumes the release, so no click follows.
            return moved;
        }
    }

    private void initWindow() {
        windowManager = (WindowManager) this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = createLayoutParams();
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = 70;
        layoutParams.y = 210;
        inflater = LayoutInflater.from(this.getApplicationContext());
        // 获取浮动窗口视图所在布局
        floatView = inflater.inflate(R.layout.layout_video_float, null);
        // 渲染视图在onCreate中就要放入容器
        videoContainer = floatView.findViewById(R.id.video_container);
        windowManager.addView(floatView, layoutParams);
    }

    private WindowManager.LayoutParams createLayoutParams() {
        // Assigns the field as well as returning it, so the caller's assignment stores the same
        // object.
        layoutParams = new WindowManager.LayoutParams();
        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlays; earlier releases
        // use TYPE_PHONE.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // NOT_FOCUSABLE leaves key input with the app below, and NOT_TOUCH_MODAL passes touches
        // outside the window on to the windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return layoutParams;
    }

    private void attachSurfaceView(SurfaceView surfaceView) {
        // A view can have only one parent, and addView throws if the surface is still attached
        // elsewhere.
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        videoContainer.addView(surfaceView);
        // Places the GL surface above other surface views in the window while keeping it behind
        // the window itself.
        surfaceView.setZOrderMediaOverlay(true);
    }
}
