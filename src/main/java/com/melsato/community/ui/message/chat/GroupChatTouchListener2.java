/*
 * Turns a press-and-hold on a view into repeated handler messages: a press stores the touch point
 * in the activity and starts a Timer that fires every 100 ms, and the timer stops when the finger
 * moves more than 15 pixels away or the gesture ends or is cancelled.
 */
package com.melsato.community.ui.message.chat;

import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

class GroupChatTouchListener2 implements View.OnTouchListener {

  float moveDistance;

  final GroupChatActivity activity;

  GroupChatTouchListener2(GroupChatActivity activity) {
    this.activity = activity;
    moveDistance = 0.0f;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        //按下
        activity.touchX = event.getX();
        activity.touchY = event.getY();

        activity.timer = new Timer();
        activity.timer.schedule(new GroupChatLongPressTask(this), 0, 100);
        break;
      case MotionEvent.ACTION_MOVE:
        //移动
        moveDistance = (float)Math.sqrt(Math.pow(event.getX() - activity.touchX, 2) + Math.pow(event.getY() - activity.touchY, 2));
        if ( moveDistance > 15) {    //移动有效距离
          if (activity.timer != null){
            activity.timer.cancel();    //如果移动超出了有效距离，则暂停计时任务
            activity.timer = null;
          }
        }
        break;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        if (activity.timer != null){
          activity.timer.cancel();
          activity.timer = null;
        }

        break;
    }
    // Returning true consumes every event, so the view's own click handling never sees them.
    return true;
  }
}
