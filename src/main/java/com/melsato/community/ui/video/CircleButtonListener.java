/*
 * Connects the circular record button to the activity. A long press sets the recording flag,
 * starts recording and hides the record layout; finishing stops the recording.
 */
package com.melsato.community.ui.video;

import com.melsato.community.ui.view.CircleButtonView;

class CircleButtonListener implements CircleButtonView.CircleButtonLongClickListener {

   final PostShortVideoActivity activity;

   CircleButtonListener(PostShortVideoActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onRecordFinish() {
      // Checking the flag first keeps upEvent and message 1 from running twice for one recording.
      if (activity.recording.get()) {
         activity.recording.set(false);
         activity.upEvent();
         activity.handler.sendEmptyMessage(1);
      }
   }

   @Override
   public void onLongClick() {
      activity.recording.set(true);
      activity.startRecord();
      activity.goneRecordLayout();
   }

   @Override
   public void onRecordTooShort(int totalTime) {
   }
}
