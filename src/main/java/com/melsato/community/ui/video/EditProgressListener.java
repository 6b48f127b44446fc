/*
 * Turns editor progress callbacks into the activity's progress label, counting one finished edit
 * each time a step reports 100 percent.
 */
package com.melsato.community.ui.video;

import com.lansosdk.videoeditor.VideoEditor;
import com.lansosdk.videoeditor.onVideoEditorProgressListener;

class EditProgressListener implements onVideoEditorProgressListener {

    final PostShortVideoActivity activity;

    EditProgressListener(PostShortVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(VideoEditor v, int percent) {
        if (percent == 100) {
            activity.editFinished += 1;
        }
        // Progress is the number of finished edits as a share of editTotal, scaled to a
        // percentage.
        int progress = (int) ((activity.editFinished / activity.editTotal) * 100);
        activity.editProgressText.setText("视频编辑中" + progress + "%");
    }
}
