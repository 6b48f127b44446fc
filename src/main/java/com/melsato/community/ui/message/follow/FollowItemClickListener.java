package com.melsato.community.ui.message.follow;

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
        // Rapid repeat taps are dropped silently.
        if (DateTimeUtils.isRapidRepeat()) {
            return;
        }
        // The adapter must hold only Follow items, or this cast throws.
        Follow follows = (Follow) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.thumb:
                UserHomeActivity.start(activity.context, 2, follows.userid);
                break;
            case R.id.tv_follow:
                AppCompatTextView commentTextView = (AppCompatTextView) view;
                // Reads and flips activity.followed, which all rows share. The label shown
                // therefore depends on earlier taps on any row, not on this row's own data.
                if (activity.followed) {
                    activity.followed = false;
                    commentTextView.setTextColor(activity.context.getResources().getColor(R.color.user_text));
                    commentTextView.setText("关注TA");
                } else {
                    activity.followed = true;
                    commentTextView.setTextColor(activity.context.getResources().getColor(R.color.city_name_color));
                    commentTextView.setText("已关注");
                }
                // Sent after the label has already changed, with no status argument. Only the user
                // id and token go out.
                activity.setFollowStatus(follows.userid, activity.token);
                break;
            default:
                break;
        }
    }
}
