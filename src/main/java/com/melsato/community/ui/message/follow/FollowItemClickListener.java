/*
 * Handles taps on a follow row's avatar and follow button. The avatar opens the user's home page.
 * The button flips the row's follow_status and label at once, then asks FollowActivity to send the
 * follow request. Taps that DateTimeUtils.isRapidRepeat flags are dropped without feedback.
 */
package com.melsato.community.ui.message.follow;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.melsato.community.R;
import com.melsato.community.entity.Follow;
import com.melsato.community.ui.user.UserHomeActivity;
import com.melsato.community.utils.DateTimeUtils;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

class FollowItemClickListener implements OnItemChildClickListener {

    final FollowActivity activity;

    FollowItemClickListener(FollowActivity followActivity) {
        this.activity = followActivity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (DateTimeUtils.isRapidRepeat()) {
            return;
        }
        // Read before the id switch, so every child tap casts the item at that position to Follow.
        Follow follows = (Follow) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.thumb:
                UserHomeActivity.start(activity.context, 2, follows.userid);
                break;
            case R.id.tv_follow:
                // The tv_follow view must be an AppCompatTextView for this cast.
                AppCompatTextView commentTextView = (AppCompatTextView) view;
                // Reads this row's own follow_status ("1": followed) and writes the new state
                // back onto the Follow item; activity.followed only records the last tap.
                if (TextUtils.equals(follows.follow_status, "1")) {
                    follows.follow_status = "0";
                    activity.followed = false;
                    commentTextView.setTextColor(activity.context.getResources().getColor(R.color.user_text));
                    commentTextView.setText("关注TA");
                } else {
                    // TextUtils.equals is null-safe, so any status other than "1", null included,
                    // lands here and becomes "1".
                    follows.follow_status = "1";
                    activity.followed = true;
                    commentTextView.setTextColor(activity.context.getResources().getColor(R.color.city_name_color));
                    commentTextView.setText("已关注");
                }
                // Sent after the local change, with the token the activity read on its last
                // resume.
                activity.setFollowStatus(follows.userid, activity.token);
                break;
            default:
                break;
        }
    }
}
