/*
 * Handles taps on child views of a fan row. A tap on the avatar opens that user's home screen. A
 * tap on the status button flips the row's focus_fans_status, restyles the button to match and
 * asks the activity to send the follow request. Both actions are dropped, with a toast instead,
 * when DateTimeUtils.isRapidRepeat reports a repeated tap.
 */
package com.melsato.community.ui.mine.fans;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.melsato.community.R;
import com.melsato.community.entity.Fans;
import com.melsato.community.ui.user.UserHomeActivity;
import com.melsato.community.utils.DateTimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

class FansFocusClickListener implements OnItemChildClickListener {
  final FansListActivity activity;

  FansFocusClickListener(FansListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // The guard wraps both branches, so a repeated tap neither navigates nor toggles.
    if(!DateTimeUtils.isRapidRepeat()){
      Fans item = (Fans) adapter.getItem(position);
      switch (view.getId()){
        case R.id.iv_avatar:
          UserHomeActivity.start(activity.mContext, 2,item.userid);
          break;
        case R.id.tv_state:
          AppCompatTextView button = (AppCompatTextView) view;
          // Only the local flag picks the new look. "1" turns into "0" with the grey button, and
          // any other value, null included, turns into "1".
          if(TextUtils.equals(item.focus_fans_status,"1")){     //互关
            item.focus_fans_status = "0";
            button.setBackgroundResource(R.drawable.frame_grey_0_5_a1a1a1_btn);
            button.setTextColor(ContextCompat.getColor(activity.mContext,2131100069));
            button.setText("＋关注TA");
          }else {                            //未关注
            item.focus_fans_status = "1";
            button.setBackgroundResource(R.drawable.shape_gradient_btn);
            button.setTextColor(ContextCompat.getColor(activity.mContext,R.color.white));
            button.setText("互相关注");
          }
          // Both branches of the toggle make this same call, after the local state and button have
          // changed.
          activity.followUser(item.userid,activity.token);
          break;
      }
    }else {
      activity.showToast("不能频繁点击！");
    }
  }
}
