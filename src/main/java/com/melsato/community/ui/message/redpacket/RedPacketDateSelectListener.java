/*
 * Applies a year chosen in the picker: it stores the year as a four-digit string on the activity,
 * shows it, and reloads the records for the current direction.
 */
package com.melsato.community.ui.message.redpacket;

import android.view.View;

import com.melsato.community.utils.UserPrefs;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.Date;

class RedPacketDateSelectListener implements OnTimeSelectListener {

    final RedPacketDetailActivity activity;

    RedPacketDateSelectListener(RedPacketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        activity.year = format.format(date);
        activity.tv_year.setText(activity.year);
        // Direction 0 loads sent records, any other value loads received ones; the token is read
        // from preferences on each pick.
        if (activity.direction == 0) {
            activity.presenter.loadSendRecords(UserPrefs.getToken(activity.mContext), activity.direction, activity.year);
        } else {
            activity.presenter.loadReceiveRecords(UserPrefs.getToken(activity.mContext), activity.direction, activity.year);
        }
    }

}
