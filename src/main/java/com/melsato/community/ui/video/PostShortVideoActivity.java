package com.melsato.community.ui.video;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melsato.community.R;
import com.melsato.community.base.BaseActivity;
import com.melsato.community.dialog.MessageDialog2;
import com.melsato.community.ui.view.CircleButtonView;
import com.lansosdk.videoeditor.LanSongFileUtil;
import com.lansosdk.videoeditor.VideoEditor;
import com.zhaoss.weixinrecorded.util.CameraHelp;
import com.zhaoss.weixinrecorded.util.RecordUtil;
import com.zhaoss.weixinrecorded.util.RxJavaUtil;
import com.zhaoss.weixinrecorded.util.Utils;
import com.zhaoss.weixinrecorded.view.LineProgressView;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Records a short video in segments (hold the button; up to 15 s in all) from the Camera1 preview,
 * or takes a photo with a tap before anything is recorded. "Next" merges the segments and their
 * audio into one mp4 and opens ShortVideoEditActivity; a photo goes to ReleaseNewsActivity.
 */
public class PostShortVideoActivity extends BaseActivity {

    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    CircleButtonView recordButton;
    LineProgressView progressView;
    TextView timeText;
    View nextButton;
    private View closeButton;
    private View tipText;

    final CameraHelp cameraHelp = new CameraHelp();
    final VideoEditor videoEditor = new VideoEditor();

    /**
     * recording is true while the button is held; takePhoto asks PreviewFrameCallback for the next
     * frame. Both are read on the camera thread.
     */
    final AtomicBoolean recording = new AtomicBoolean(false);
    final AtomicBoolean takePhoto = new AtomicBoolean(false);

    RecordUtil recordUtil;
    RecordUtil.OnPreviewFrameListener frameListener;
    String videoPath;
    String audioPath;
    /**
     * One entry per finished segment, in recording order; RecordLoopListener.onFinish adds to all
     * three together.
     */
    final List<String> videoPaths = new ArrayList<>();
    final List<String> audioPaths = new ArrayList<>();
    final List<Long> segmentDurations = new ArrayList<>();
    /**
     * Milliseconds of the segment being recorded, and when it was last counted.
     */
    long segmentTime;
    long lastTime;
    /**
     * Total of all segments in milliseconds, passed on to the editor.
     */
    long videoDuration;

    /**
     * Editor jobs finished and in all (h264 to mp4, pcm to aac, merge), for the progress text.
     */
    float editFinished;
    float editTotal = 3;
    TextView editProgressText;
    private MessageDialog2 progressDialog;
    private Disposable loopDisposable;
    /**
     * Set when a merge is asked for while a segment is still being saved; initRecorderState then
     * merges.
     */
    private boolean mergeAfterSegment = false;

    final Handler handler = new RecordHandler(this);

    /**
     * Static with a weak reference, so queued messages do not keep the activity alive.
     */
    private static class RecordHandler extends Handler {
        private final WeakReference<PostShortVideoActivity> activityRef;

        private RecordHandler(PostShortVideoActivity activity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PostShortVideoActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Message 1: the round button was let go, so the recording is complete.
            if (msg.what == 1) {
                activity.mergeVideo();
            }
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_post_short_video;
    }

    @Override
    protected void initView() {
        surfaceView = findViewById(R.id.surface_svc_view);
        recordButton = findViewById(R.id.iv_record);
        progressView = findViewById(R.id.progressBar);
        timeText = findViewById(R.id.tv_time);
        nextButton = findViewById(R.id.btn_next);
        closeButton = findViewById(R.id.iv_close);
        tipText = findViewById(R.id.tip_tv);

        progressDialog = new MessageDialog2(this, "视频编辑中0%");
        progressDialog.setCancelable(false);
        editProgressText = progressDialog.messageView;
        videoEditor.setOnProgessListener(new EditProgressListener(this));

        surfaceView.getHolder().addCallback(new SurfaceCallback(this));
        surfaceView.setOnClickListener(new FocusClickListener(this));
        surfaceView.post(new AspectRatioRunnable(this));
        cameraHelp.setPreviewCallback(new PreviewFrameCallback(this));

        // Hold to record; a short tap takes a photo (GestureListener.onClick).
        GestureListener gestureListener = new GestureListener(this);
        recordButton.setOnClickListener(gestureListener::onClick);
        recordButton.setOnLongClickListener(new CircleButtonListener(this));

        // RecordLoopListener may press "next" from its timer thread, so the merge starts on the UI
        // thread.
        nextButton.setOnClickListener(v -> runOnUiThread(this::mergeVideo));
        closeButton.setOnClickListener(v -> finish());
        initRecorderState();
    }

    /**
     * Prepares a recorder for a new segment in the background; RecordStartListener starts it if the
     * button is still held.
     */
    void startRecord() {
        RxJavaUtil.run(new RecordStartListener(this));
    }

    /**
     * Counts the running segment every 20 ms until its recorder stops.
     */
    void runLoopPro() {
        loopDisposable = RxJavaUtil.loop(20, new RecordLoopListener(this));
    }

    /**
     * Ends the running segment: the recorder stops, so the loop finishes and saves the segment.
     */
    void upEvent() {
        if (recordUtil != null) {
            recordUtil.release();
            recordUtil = null;
        }
    }

    /**
     * State after a segment was saved: controls back, "next" only once something was recorded.
     */
    void initRecorderState() {
        frameListener = null;
        segmentTime = 0;
        closeButton.setVisibility(View.VISIBLE);
        tipText.setVisibility(videoPaths.isEmpty() ? View.VISIBLE : View.GONE);
        nextButton.setVisibility(videoPaths.isEmpty() ? View.GONE : View.VISIBLE);
        if (mergeAfterSegment) {
            mergeAfterSegment = false;
            mergeVideo();
        }
    }

    /**
     * Hides everything but the preview, progress and time while recording.
     */
    void goneRecordLayout() {
        closeButton.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
    }

    /**
     * Saves one NV21 preview frame as a photo in the background (PhotoSaveListener).
     */
    void shotPhoto(byte[] data) {
        showProgressDialog("图片处理中");
        RxJavaUtil.run(new PhotoSaveListener(this, data));
    }

    /**
     * Joins the audio of all segments, in order, into one PCM file and returns its path.
     */
    String syntPcm() throws IOException {
        String pcmPath = LanSongFileUtil.DEFAULT_DIR + System.currentTimeMillis() + ".pcm";
        Utils.mergeFile(audioPaths.toArray(new String[0]), pcmPath);
        return pcmPath;
    }

    /**
     * Merges all saved segments (VideoMergeListener). While a segment is still being saved the
     * merge waits for it.
     */
    void mergeVideo() {
        if (loopDisposable != null && !loopDisposable.isDisposed()) {
            mergeAfterSegment = true;
            return;
        }
        if (videoPaths.isEmpty()) {
            Toast.makeText(getApplicationContext(), "请先录制视频", Toast.LENGTH_SHORT).show();
            return;
        }
        videoDuration = 0;
        for (long duration : segmentDurations) {
            videoDuration += duration;
        }
        editFinished = 0;
        showProgressDialog("视频编辑中0%");
        RxJavaUtil.run(new VideoMergeListener(this));
    }

    private void showProgressDialog(String text) {
        editProgressText.setText(text);
        progressDialog.show();
    }

    void closeProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (loopDisposable != null) {
            loopDisposable.dispose();
        }
        upEvent();
        progressDialog.dismiss();
    }
}
