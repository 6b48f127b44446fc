/*
 * When the player reports a size change, passes its current video width and height to the
 * activity's setVideoSize, reading them from the player rather than from the callback arguments.
 */
package com.melsato.community.ui.camera;

import android.media.MediaPlayer;

final class VideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {
	final PlayVideoTask task;
	VideoSizeChangedListener(PlayVideoTask task) {
		this.task = task;
	}


	@Override
	public void onVideoSizeChanged(  MediaPlayer mp,   int width,   int height) {
		task.activity.setVideoSize(task.activity.mediaPlayer.getVideoWidth(), task.activity.mediaPlayer.getVideoHeight());
	}
}
