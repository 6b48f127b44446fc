/*
 * Plays one video full screen. createContentView builds a VideoView as the whole content and lets
 * it extend into a display cutout. initView, called by the base onCreate, loads the URL from the
 * "video_url" extra, attaches a standard controller and starts playback. A press on the video arms
 * a Timer whose LongPressTask opens a forward dialog after two seconds. Back finishes the activity
 * directly rather than first offering it to the player.
 */
package com.melsato.community.ui.dkplayer;

import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.melsato.community.R;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.Timer;
import java.util.TimerTask;

public class FullScreenActivity extends BaseActivity<VideoView> {
    private StandardVideoController controller;
    private Timer timer;
    private TimerTask timerTask;
    private long touchStartMillis = 0;
    private long touchEndMillis = 0;
    /**
     * Package-visible so LongPressTask can clear it when it fires; each press sets it true and a
     * move sets it false.
     */
    boolean show = true;

    private void enableShortEdgeCutout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
        }
    }

    @Override
    protected View createContentView() {
        mVideoView = new VideoView<>(this);
        enableShortEdgeCutout();
        return mVideoView;
    }

    @Override
    protected void initView() {
        super.initView();
        String videoUrl = getIntent().getStringExtra("video_url");
        mVideoView.setUrl(videoUrl);
        controller = new StandardVideoController<>(this);

        mVideoView.setVideoController(controller);

        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        mVideoView.start();
        mVideoView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mVideoView.setOnClickListener(v -> {
            Log.e("-----","点击屏幕");
        });

        mVideoView.setOnLongClickListener(v -> {
            Log.e("-----","接触屏幕");
            return true;
        });

        // Holding a finger still for two seconds opens the forward dialog; moving or lifting cancels it.
        mVideoView.setOnTouchListener((v, event) -> {
            Log.e("-----","接触屏幕");
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    Log.e("-----","按下");
                    timer = new Timer();
                    timerTask = new LongPressTask(this);
                    show = true;
                    // First run after 2000 ms, then every 86,400,000 ms (24 hours) until
                    // cancelled; a fresh Timer is needed per press because a cancelled Timer
                    // cannot schedule again.
                    timer.schedule(timerTask, 2000, 86400000);
                    break;
                case MotionEvent.ACTION_MOVE:
                    show = false;
                    timer.cancel();
                    timerTask.cancel();
                    Log.e("-----","移动");
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    timer.cancel();
                    timerTask.cancel();
                    Log.e("-----","抬起");
                    break;
            }
            // Returning true consumes the event, so the view's own onTouchEvent, and with it the
            // click and long-click listeners set above, is not reached.
            return true;
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the timer thread before teardown so a pending long-press task does not run after
        // the activity goes away.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Called from LongPressTask; builds a full-width, bottom-aligned dialog whose buttons
     * ForwardDialogBinder wires.
     */
    final void showForwardDialog(){
        CustomDialog.build(this,
                R.layout.dialog_bottom_2,
                new ForwardDialogBinder(this))
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT)
                )
                .setAlign(BaseDialog.ALIGN.BOTTOM)
                .show();
    }
}
