/*
 * Resizes the activity's surface view to a 0.5625 (9:16) width-to-height ratio, keeping whichever
 * side already fits so that the other side grows.
 */
package com.melsato.community.ui.video;

import android.view.ViewGroup;

class AspectRatioRunnable implements Runnable {

    final PostShortVideoActivity activity;

    AspectRatioRunnable(PostShortVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int width = activity.surfaceView.getWidth();
        int height = activity.surfaceView.getHeight();
        float w = width;
        float h = height;
        float oldRatio = w / h;
        float NEW_RATIO = 0.5625f;
        ViewGroup.LayoutParams layoutParams = activity.surfaceView.getLayoutParams();
        // For example, 1080x1800 gives 0.6, so the height becomes 1080/0.5625 = 1920; 900x1920
        // gives about 0.469, so the width becomes 1920*0.5625 = 1080.
        if (oldRatio > NEW_RATIO) {
            //如果更宽 就消费高
            layoutParams.width = width;
            layoutParams.height = (int) (w / NEW_RATIO);
        } else {
            layoutParams.width = (int) (h * NEW_RATIO);
            layoutParams.height = height;
        }
        activity.surfaceView.setLayoutParams(layoutParams);
    }
}
