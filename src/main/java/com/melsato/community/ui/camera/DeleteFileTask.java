/*
 * When run, deletes the file at the activity's videoPath; any exception is printed and the task
 * simply ends.
 */
package com.melsato.community.ui.camera;

import java.io.File;

final class DeleteFileTask implements Runnable {
	final TakepicActivity activity;
	DeleteFileTask(TakepicActivity activity) {
		this.activity = activity;
	}


	@Override
	public void run() {
		try {
			new File(activity.videoPath).delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
