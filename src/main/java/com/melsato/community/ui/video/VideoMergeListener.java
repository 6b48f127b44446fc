/*
 * Runs the short-video merge for PostShortVideoActivity through RxJavaUtil's listener.
 * doInBackground builds the final video file from the recorded segments and synthesized audio, and
 * onFinish or onError then updates the activity.
 */
package com.melsato.community.ui.video;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.lansosdk.videoeditor.LanSongFileUtil;
import com.zhaoss.weixinrecorded.util.RxJavaUtil;
import com.zhaoss.weixinrecorded.util.Utils;

import java.io.IOException;

class VideoMergeListener implements RxJavaUtil.OnRxAndroidListener<String> {
    final PostShortVideoActivity activity;

    VideoMergeListener(PostShortVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(String h264Path) {
        Log.e("-----视频路径", h264Path);
        // The progress dialog closes first. The edit screen receives the path and
        // activity.videoDuration and is started with request code 100, and this activity then
        // finishes.
        activity.closeProgressDialog();
        Intent intent = new Intent(activity.mContext, ShortVideoEditActivity.class);
        intent.putExtra("intent_path", h264Path);
        intent.putExtra("videoDuration", activity.videoDuration);
        activity.startActivityForResult(intent, 100);
        activity.finish();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // A failure also closes the dialog and shows a toast, but leaves the activity open for
        // another try.
        activity.closeProgressDialog();
        Toast.makeText(activity.getApplicationContext(), "视频编辑失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public String doInBackground() throws IOException {
        //合并视频碎片形成一个h264文件
        String h264Path = LanSongFileUtil.DEFAULT_DIR + System.currentTimeMillis() + ".h264";
        // Segments are joined in the order of videoPaths. Each file name comes from its own
        // System.currentTimeMillis call.
        Utils.mergeFile(activity.videoPaths.toArray(new String[0]), h264Path);
        //h264转Mp4
        String mp4 = LanSongFileUtil.DEFAULT_DIR + System.currentTimeMillis() + ".mp4";
        // The merged h264 stream is wrapped into an mp4. Audio from syntPcm is then encoded to AAC
        // and merged with it, and the path that merge returns is the result.
        activity.videoEditor.h264ToMp4(h264Path, mp4);
        //编码音乐
        String pcm_aac = activity.videoEditor.executePcmEncodeAac(activity.syntPcm(), 44100, 1);
        //合并视频和音乐
        return activity.videoEditor.executeVideoMergeAudio(mp4, pcm_aac);
    }
}
