/*
 * Handles taps on the follow rows of FollowMsgActivity. Avatar taps open the user's home page.
 * Button taps toggle follow_status and restyle the button's background, color and text at once,
 * then send the follow request. Rapid repeats are refused with a toast rather than dropped
 * silently.
 */
package com.melsato.community.ui.message.follow;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.melsato.community.R;
import com.melsato.community.entity.Follow;
import com.melsato.community.ui.user.UserHomeActivity;
import com.melsato.community.utils.DateTimeUtils;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

class FollowMsgItemClickListener implements OnItemChildClickListener {

    final FollowMsgActivity activity;

    FollowMsgItemClickListener(FollowMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (DateTimeUtils.isRapidRepeat()) {
            activity.showToast("不能频繁点击！");
        } else {
            // Read only on taps that are not rapid repeats, and cast to Follow for either child
            // view.
            Follow follows = (Follow) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.thumb:
                    UserHomeActivity.start(activity.context, 2, follows.userid);
                    break;
                case R.id.tv_follow:
                    AppCompatTextView commentTextView = (AppCompatTextView) view;
                    // TextUtils.equals is null-safe, so a missing status counts as not followed
                    // and the tap follows.
                    if (TextUtils.equals(follows.follow_status, "1")) {
                        follows.follow_status = "0";
                        commentTextView.setBackgroundResource(R.drawable.element_follow_status);
                        commentTextView.setTextColor(ContextCompat.getColor(activity.context, R.color.user_text));
                        commentTextView.setText("＋关注TA");
                    } else {
                        // Rows of lists other than 1002 start at "1" from showFollows, so they
                        // reach this branch only after an earlier tap set "0".
                        follows.follow_status = "1";
                        commentTextView.setBackgroundResource(R.drawable.element_follow_status_checked);
                        commentTextView.setTextColor(ContextCompat.getColor(activity.context, R.color.limit_times_bg));
                        commentTextView.setText("互相关注");
                    }
                    // Sent after the button is restyled; the request itself does not say which way
                    // the toggle went.
                    activity.setFollowStatus(follows.userid, activity.token);
                    break;
                default:
                    break;
            }
        }
    }
}
