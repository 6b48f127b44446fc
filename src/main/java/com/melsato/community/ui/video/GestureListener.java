/*
 * Maps record-view gestures to capture actions: a tap requests a photo, pressing down starts a
 * recording segment, and lifting ends it.
 */
package com.melsato.community.ui.video;

import com.zhaoss.weixinrecorded.view.RecordView;

class GestureListener implements RecordView.OnGestureListener {

    final PostShortVideoActivity activity;

    GestureListener(PostShortVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // A photo is requested only before any video segment exists; the next preview frame picks
        // up the flag.
        if (activity.videoPaths.size() == 0) {
            activity.takePhoto.set(true);
        }
    }

    @Override
    public void onDown() {
        // start
        activity.recording.set(true);
        activity.startRecord();
        activity.goneRecordLayout();
    }

    @Override
    public void onUp() {
        // The flag check keeps upEvent to one call per press.
        if (activity.recording.get()) {
            activity.recording.set(false);
            activity.upEvent();
        }
    }
}
