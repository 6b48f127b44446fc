/*
 * Once the player is prepared, points its output at the surface of the activity's video view and
 * starts playback, which loops as PlayVideoTask set it up.
 */
package com.melsato.community.ui.camera;

import android.media.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	final PlayVideoTask task;
	VideoPreparedListener(PlayVideoTask task) {
		this.task = task;
	}


	@Override
	public void onPrepared(MediaPlayer mp) {
		task.activity.mediaPlayer.setSurface(task.activity.takepicVv.getHolder().getSurface());
		task.activity.mediaPlayer.start();
	}
}
