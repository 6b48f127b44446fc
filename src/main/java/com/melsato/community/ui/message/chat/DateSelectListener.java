/*
 * Handles a tap on a day in the vertical calendar. A day marked current opens the chat-by-date
 * screen with that date and the activity's session id; any other day only shows a short "no
 * records" toast.
 */
package com.melsato.community.ui.message.chat;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.housaiying.varticalcalendarview.VerticalCalendarView;

/**
 * 日期选择回调
 */
class DateSelectListener implements VerticalCalendarView.OnDayClickListener {

    final GcSearchByDateActivity activity;

    DateSelectListener(GcSearchByDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDayClick(int day, int month, int year, boolean isCurrent) {
        // isCurrent alone decides whether the day can be searched; false skips building the date.
        if (isCurrent) {
            String yearStr = "" + year;
            // Month and day are zero-padded to two digits so the text is always yyyy-MM-dd: month
            // 5 becomes 05, day 9 becomes 09, and 12 stays 12.
            String monthStr = month < 10 ? ("0" + month) : (month + "");
            String dayStr = day < 10 ? ("0" + day) : (day + "");
            StringBuilder builder = new StringBuilder();
            builder.append(yearStr);
            builder.append("-");
            builder.append(monthStr);
            builder.append("-");
            builder.append(dayStr);
            String searchDate = builder.toString();
            Bundle bundle = new Bundle();
            bundle.putString("searchDate", searchDate);
            bundle.putString("sessionId", activity.sessionId);
            activity.startActivity(new Intent(activity, GcSearchChatByDateDtActivity.class).putExtras(bundle));
        } else {
            // The toast uses the activity's stored context rather than the activity itself.
            Toast.makeText(activity.mContext, "当天无记录", Toast.LENGTH_SHORT).show();
        }

    }
}
