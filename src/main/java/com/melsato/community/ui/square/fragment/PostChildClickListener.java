/*
 * Dispatches clicks on views inside a post row by view id. thumb opens UserHomeActivity for the
 * post's user, follow and likes toggle state and send requests, and report opens a popup chain.
 * btn_share opens the share screen and circletype opens the post's circle. Clicks that
 * DateTimeUtils flags as a rapid repeat are ignored entirely.
 */
package com.melsato.community.ui.square.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.melsato.community.R;
import com.melsato.community.entity.Post;
import com.melsato.community.ui.circle.CircleActivity;
import com.melsato.community.ui.mine.share.ShareActivity;
import com.melsato.community.ui.user.UserHomeActivity;
import com.melsato.community.utils.DateTimeUtils;

class PostChildClickListener implements com.chad.library.adapter.base.listener.OnItemChildClickListener {
    final BasesSquareListFragment fragment;

    PostChildClickListener(BasesSquareListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // The row's Post is fetched before the repeat check; ids not listed below do nothing.
        Post data = (Post) adapter.getItem(position);
        if (!DateTimeUtils.isRapidRepeat()) {
            switch (view.getId()) {
                case R.id.thumb:
                    UserHomeActivity.start(fragment.getActivity(), 2, data.userid);
                    break;
                case R.id.follow:
                    AppCompatTextView tvFollow = (AppCompatTextView) view;
                    // Flips the follow state and label locally before the request; followUser is
                    // called the same way in both branches, sending only the user id.
                    if (TextUtils.equals(data.follow_status, "1")) {
                        //取消关注
                        data.follow_status = "0";
                        tvFollow.setTextColor(ContextCompat.getColor(fragment.getActivity(),R.color.font_12));
                        tvFollow.setText("关注TA");
                    } else {
                        //设置为关注
                        data.follow_status = "1";
                        tvFollow.setTextColor(ContextCompat.getColor(fragment.getActivity(),R.color.font_24));
                        tvFollow.setText("已关注");
                    }

                    fragment.followUser(data.userid);
                    break;
                case R.id.likes://点赞
                    fragment.toggleLike(data, adapter, view, position);
                    break;
                case R.id.report:
                    // Anchors a one-item menu to the report button; picking the item opens the
                    // reason list in ReportMenuListener.
                    com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(fragment.getContext());
                    popupBuilder.atView(view);
                    popupBuilder.asAttachList(new String[]{"举报"}, new int[]{R.mipmap.ic_report}, new ReportMenuListener(this, data)).show();
                    break;
                case R.id.btn_share://分享的跳转逻辑；
                    ShareActivity.start(fragment.getActivity());
                    break;
                case R.id.circletype://点击话题
                    CircleActivity.start(fragment.getActivity(), data.circleid);
                    break;
            }
        }
    }
}
