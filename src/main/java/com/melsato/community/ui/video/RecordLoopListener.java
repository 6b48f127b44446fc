/*
 * Drives the periodic loop that runs while a segment records. Each tick adds the elapsed time to
 * the current segment and updates the progress bar against a 15-second total. The loop continues
 * while takeWhile holds, and onFinish files the segment's paths and duration.
 */
package com.melsato.community.ui.video;

import android.util.Log;

import com.zhaoss.weixinrecorded.util.RxJavaUtil;

class RecordLoopListener implements RxJavaUtil.OnRxLoopListener {

    final PostShortVideoActivity activity;

    RecordLoopListener(PostShortVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Removes the split mark that RecordStartListener added when this segment began.
        activity.progressView.removeSplit();
    }

    @Override
    public void onExecute() {
        long currentRecordTime = System.currentTimeMillis();
        // Time is measured from lastTime, which RecordStartListener sets at start, so the length
        // of a tick does not change the total.
        activity.segmentTime += (currentRecordTime - activity.lastTime);
        activity.lastTime = currentRecordTime;
        long time = activity.segmentTime;
        for (long t : activity.segmentDurations) {
            time += t;
        }
        // For example, earlier segments of 4000 and 5000 ms plus 3000 ms now give 12000/15000 =
        // 0.8; past 15000 ms, recording ends and the next button is clicked.
        float a = time, b = 15 * 1000;
        if (a <= b) {
            activity.progressView.setProgress(a / b);
        } else {
            activity.upEvent();
            activity.nextButton.callOnClick();
        }
        Log.e("-----onExecute", "" + activity.segmentTime);
        activity.runOnUiThread(() -> activity.timeText.setText("" + activity.segmentTime));
    }

    @Override
    public void onFinish() {
        activity.videoPaths.add(activity.videoPath);
        activity.audioPaths.add(activity.audioPath);
        activity.segmentDurations.add(activity.segmentTime);
        activity.initRecorderState();
        Log.e("-----onFinish", "" + activity.segmentTime);
    }

    @Override
    public Boolean takeWhile() {
        return activity.recordUtil != null && activity.recordUtil.isRecording();
    }
}
