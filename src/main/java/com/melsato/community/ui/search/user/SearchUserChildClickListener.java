/*
 * Handles taps on child views inside search result rows; for the follow button it flips the row's
 * local follow state and label at once, then asks SearchUserFragment to send the follow request.
 */
package com.melsato.community.ui.search.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.melsato.community.R;
import com.melsato.community.entity.User;
import com.melsato.community.utils.DateTimeUtils;

class SearchUserChildClickListener implements com.chad.library.adapter.base.listener.OnItemChildClickListener {
  final SearchUserFragment fragment;
  SearchUserChildClickListener(SearchUserFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
    //  快速点击
    if (DateTimeUtils.isRapidRepeat()) {
      return;
    }
    // getItem(position) is cast to User, so every item in the adapter must be a User.
    User user = ((User) adapter.getItem(position));
    switch (view.getId()) {
      case R.id.tv_follow:
        //  关注/取消关注
        TextView followView = (AppCompatTextView) view;
        // Any follow_status other than "1", null included, counts as not followed; for example "0"
        // becomes "1" with the gray 已关注 label.
        if (TextUtils.equals(user.follow_status, "1")) {
          user.follow_status = "0";
          followView.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.theme_red));
          followView.setText("关注TA");
        } else {
          user.follow_status = "1";
          followView.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.grayTextColor));
          followView.setText("已关注");
        }
        // The same request goes out in both branches, after the local state has already changed.
        fragment.followUser(user.userid);
        break;
      default:
        break;
    }
  }
}
