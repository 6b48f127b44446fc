/*
 * Called when a month is confirmed in the picker. It formats the date as a four-digit year plus 年
 * and a two-digit month plus 月, and writes the result into the activity's tv_time.
 */
package com.melsato.community.ui.mine.gift;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.Date;

class GiftTimeSelectListener implements OnTimeSelectListener {
  final GiftActivity activity;

  GiftTimeSelectListener(GiftActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTimeSelect(Date date, View v) {  //选中回调
      // This SimpleDateFormat uses the device's default locale and time zone.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
      String time = sdf.format(date);
      activity.tv_time.setText(time);
      int type = activity.type;
  }
}
