/*
 * Click handler that asks the activity's camera helper to run its focus mode.
 */
package com.melsato.community.ui.video;

import android.view.View;

class FocusClickListener implements View.OnClickListener {

   final PostShortVideoActivity activity;

   FocusClickListener(PostShortVideoActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.cameraHelp.callFocusMode();
   }
}
