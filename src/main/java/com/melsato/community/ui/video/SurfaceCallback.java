/*
 * Ties the camera to the preview surface's lifetime: once the surface exists, its holder is stored
 * and the camera is opened on it, and the camera is released when the surface is destroyed.
 */
package com.melsato.community.ui.video;

import android.view.SurfaceHolder;

class SurfaceCallback implements SurfaceHolder.Callback {

   final PostShortVideoActivity activity;

   SurfaceCallback(PostShortVideoActivity activity) {
      this.activity = activity;
   }

   @Override
   public void surfaceCreated(SurfaceHolder holder) {
      activity.surfaceHolder = holder;
      activity.cameraHelp.openCamera(activity.mContext, 0, activity.surfaceHolder);
   }

   @Override
   public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
   }

   @Override
   public void surfaceDestroyed(SurfaceHolder holder) {
      activity.cameraHelp.release();
   }
}
