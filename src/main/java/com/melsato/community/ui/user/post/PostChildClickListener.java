/*
 * Handles taps on the buttons inside a post row. These open the post's circle, toggle follow,
 * toggle like, open sharing, or show a one-item menu that leads to delete or report. Follow and
 * like change the post and the button at once, then send their request through the fragment.
 */
package com.melsato.community.ui.user.post;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.melsato.community.R;
import com.melsato.community.entity.Post;
import com.melsato.community.ui.circle.CircleActivity;
import com.melsato.community.ui.mine.share.ShareActivity;
import com.melsato.community.utils.DateTimeUtils;

class PostChildClickListener implements com.chad.library.adapter.base.listener.OnItemChildClickListener {
    final UserPostFragment fragment;

    PostChildClickListener(UserPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        Post post = (Post) adapter.getItem(position);
        // Rapid repeated taps are ignored for every button.
        if (DateTimeUtils.isRapidRepeat()) return;
        switch (view.getId()) {
            case R.id.circletype:
                CircleActivity.start(fragment.getActivity(), post.circleid);
                break;
            case R.id.follow: {
                AppCompatTextView tv = (AppCompatTextView) view;
                // follow_status "1" means followed: it flips to "0" with grey text. Any other
                // value flips to "1" with black text, so "0" or null both become "1".
                if (TextUtils.equals(post.follow_status, "1")) {
                    post.follow_status = "0";
                    tv.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color._666666));
                    tv.setText("关注TA");
                } else {
                    post.follow_status = "1";
                    tv.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.black));
                    tv.setText("已关注");
                }
                // The same follow request is sent in both branches; only the locally shown state
                // differs.
                fragment.requestFollow(post.userid);
                break;
            }
            case R.id.likes: {
                fragment.toggleLike(post, adapter, view, position);
                break;
            }
            case R.id.btn_share: {
                ShareActivity.start(fragment.getActivity());
                break;
            }
            case R.id.report: {
                String[] actions;
                int[] icons;
                // Own posts get a delete entry and other users' posts get a report entry; the
                // menu's listener branches on the same isSelf flag.
                if (fragment.isSelf) {
                    actions = new String[]{"删除"};
                    icons = new int[]{R.drawable.icon_44};
                } else {
                    actions = new String[]{"举报"};
                    icons = new int[]{R.drawable.icon_73};
                }
                new com.lxj.xpopup.XPopup.Builder(fragment.getActivity())
                        .atView(view)
                        .asAttachList(actions, icons, new PostMenuSelectListener(this, post))
                        .show();
                break;
            }
            default:
                break;
        }
    }
}
