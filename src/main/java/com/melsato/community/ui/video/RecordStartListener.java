/*
 * Prepares and starts one recording segment. doInBackground builds timestamped .h264 and .pcm
 * output paths and a RecordUtil sized to the camera and rotated for its facing. onFinish starts
 * the recorder only if the record button is still pressed, marking a split on the progress bar and
 * starting the time loop.
 */
package com.melsato.community.ui.video;

import com.lansosdk.videoeditor.LanSongFileUtil;
import com.zhaoss.weixinrecorded.util.RecordUtil;
import com.zhaoss.weixinrecorded.util.RxJavaUtil;

class RecordStartListener implements RxJavaUtil.OnRxAndroidListener<Boolean> {

    final PostShortVideoActivity activity;

    RecordStartListener(PostShortVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(Boolean aVoid) {
        if (activity.recordButton.isPressed()) {
            activity.frameListener = activity.recordUtil.start();
            // Resetting segmentTime and lastTime here gives the loop a fresh zero for this
            // segment.
            activity.segmentTime = 0;
            activity.progressView.setSplit();
            activity.lastTime = System.currentTimeMillis();
            activity.runLoopPro();
        } else {
            // If the press ended during setup, the recorder is released and cleared, so a short
            // press leaves no recorder open.
            activity.recordUtil.release();
            activity.recordUtil = null;
        }
    }

    @Override
    public Boolean doInBackground() {
        activity.videoPath = LanSongFileUtil.DEFAULT_DIR + System.currentTimeMillis() + ".h264";
        activity.audioPath = LanSongFileUtil.DEFAULT_DIR + System.currentTimeMillis() + ".pcm";
        boolean isFrontCamera = activity.cameraHelp.getCameraId() == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        int rotation = isFrontCamera ? 270 : 90;
        activity.recordUtil = new RecordUtil(activity.videoPath, activity.audioPath, activity.cameraHelp.getWidth(), activity.cameraHelp.getHeight(), rotation, isFrontCamera);
        return true;
    }

    @Override
    public void onError(Throwable e) {
    }
}
