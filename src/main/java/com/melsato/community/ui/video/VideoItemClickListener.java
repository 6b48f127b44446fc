/*
 * Handles taps on child views of a video list item for VideoFragment2. A logged-out user gets a
 * toast and nothing else. Otherwise the tapped Post is read from the adapter and, unless
 * isRapidRepeat returns true, the view id selects the action: open the circle, open a comment
 * popup, toggle follow, toggle like, share, or open the author's home page.
 */
package com.melsato.community.ui.video;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.melsato.community.R;
import com.melsato.community.entity.Post;
import com.melsato.community.ui.circle.CircleActivity;
import com.melsato.community.ui.mine.share.ShareActivity;
import com.melsato.community.ui.user.UserHomeActivity;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.ToastUtils;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.widget.CommentPopup;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;

class VideoItemClickListener implements OnItemChildClickListener {
    final VideoFragment2 fragment;

    VideoItemClickListener(VideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A login status of 0 stops here, before the adapter item is read.
        if (UserPrefs.getLoginStatus(fragment.getContext()) == 0) {
            ToastUtils.showToast(fragment.getContext(), "请先登录");
            return;
        }
        final Post post = (Post) adapter.getItem(position);
        int circleId = post.circleid;
        long userid = post.userid;
        // When DateTimeUtils.isRapidRepeat() returns true, no branch below runs for this tap.
        if (DateTimeUtils.isRapidRepeat()) return;
        switch (view.getId()) {
            case R.id.iv_circle_icon:
                CircleActivity.start(fragment.getActivity(), circleId);
                break;
            case R.id.ivComment:
                // The comment icon is cast to a text view and handed to the popup. The count
                // listener is set after show and writes new counts back into this post.
                final AppCompatTextView commentView = (AppCompatTextView) view;
                final CommentPopup popup = new CommentPopup(fragment.getActivity(), post, commentView);
                final XPopup.Builder builder = new XPopup.Builder(fragment.getActivity());
                builder.hasShadowBg(false);
                builder.asCustom(popup);
                popup.show();
                popup.setListener(new CommentCountListener(this, post));
                break;
            case R.id.ivFollow:
                final AppCompatImageView attention = (AppCompatImageView) view;
                // The local follow_status flips first. "1" becomes "0" and the attention icon is
                // shown; any other value becomes "1" and the image is cleared with resource 0. The
                // follow request is sent in both cases.
                if (TextUtils.equals(post.follow_status, "1")) {
                    //取消关注
                    post.follow_status = "0";
                    attention.setImageResource(R.mipmap.ic_vedio_attention);
                } else {
                    //关注
                    post.follow_status = "1";
                    attention.setImageResource(0);
                }
                fragment.sendFollow(userid);
                break;
            case R.id.ivLike:
                fragment.toggleLike(post, adapter, view, position);
                break;
            case R.id.ivShare:
                ShareActivity.start(fragment.getActivity());
                break;
            case R.id.ivAvatar:
            case R.id.tvUsername:
                // Avatar and username share one branch, which passes 2 and the post's user id to
                // UserHomeActivity.start.
                UserHomeActivity.start(fragment.getActivity(), 2, userid);
                break;
        }
    }
}
