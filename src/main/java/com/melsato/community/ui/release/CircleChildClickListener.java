/*
 * Routes taps on child views of circle list rows. A tap on the row root stores that circle's id
 * and name on the release screen and closes the picker popup. A tap on the join view opens that
 * circle's own screen instead.
 */
package com.melsato.community.ui.release;

import android.view.View;

import com.melsato.community.R;
import com.melsato.community.entity.CircleType;
import com.melsato.community.ui.circle.CircleActivity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

class CircleChildClickListener implements OnItemChildClickListener {
  final ReleaseActivity activity;

  CircleChildClickListener(ReleaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    switch (view.getId()) {
      case R.id.rl_root:
        CircleType circle = (CircleType) adapter.getItem(position);
        // Id and label are set together so the name shown always matches the stored id.
        activity.circleId = circle.id;
        activity.tv_circle.setText(circle.circlename);
        activity.circlePopup.dismiss();
        break;
      case R.id.tv_join_circle:
        CircleType joinCircle = (CircleType) adapter.getItem(position);
        CircleActivity.start(activity.context, joinCircle.id);
        break;
    }
  }
}
