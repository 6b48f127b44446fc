/*
 * Prepares the activity's shared MediaPlayer to loop the video at path and draw it scaled to fit.
 * A reused player is reset first, since setDataSource needs the idle state. Prepare runs
 * synchronously; VideoPreparedListener then starts playback on the view's surface, and
 * VideoSizeChangedListener reports the dimensions.
 */
package com.melsato.community.ui.camera;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

final class PlayVideoTask implements Runnable {
	final TakepicActivity activity;
	final   String path;
	PlayVideoTask(TakepicActivity activity,   String path) {
		this.activity = activity;
		this.path = path;
	}


	@Override
	public void run() {
		try {
			// 初始化 MediaPlayer
			if (activity.mediaPlayer == null) activity.mediaPlayer = new MediaPlayer();
			else activity.mediaPlayer.reset();
			// mediaPlayer 媒资 播放渲染 AudioManager.STREAM_MUSIC
			activity.mediaPlayer.setDataSource(path);
			activity.mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
			activity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// 添加 OnVideoSizeChangedListener 视频size changed listener
			activity.mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeChangedListener(this));
			// 添加 OnPreparedListener media 准备完成 listener
			activity.mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));
			// 避免单次从头到尾播放  设置循环播放
			activity.mediaPlayer.setLooping(true);
			// 同步执行mediaPlayer prepare
			activity.mediaPlayer.prepare();
		} catch (IOException e) {
			// A bad path or a failed prepare is only printed.
			e.printStackTrace();
		}
	}
}
