/*
 * Handles taps on the controls inside a post row. It looks up the tapped post, ignores rapid
 * repeats and dispatches by view id: it opens the circle or the author's home, toggles follow or
 * like, opens the report menu or opens sharing. Follow state is flipped on the Post and on the
 * button before the request goes out, so the row changes without waiting for the server.
 */
package com.melsato.community.ui.search.posts;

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

class PostItemChildClickListener implements com.chad.library.adapter.base.listener.OnItemChildClickListener {
    final SearchPostListFragment fragment;

    PostItemChildClickListener(SearchPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        final Post post = (Post) adapter.getItem(position);
        // When isRapidRepeat reports true, the tap is dropped before any branch runs.
        if (DateTimeUtils.isRapidRepeat()) return;
        switch (view.getId()) {
            case R.id.circletype:
                CircleActivity.start(fragment.getActivity(), post.circleid);
                break;
            case R.id.follow:
                AppCompatTextView tvFollow = (AppCompatTextView) view;
                // follow_status is a string flag. The value "1" flips to "0", and any other value,
                // including null, flips to "1", because TextUtils.equals is null-safe.
                if (TextUtils.equals(post.follow_status, "1")) {
                    post.follow_status = "0";
                    tvFollow.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.red));
                    tvFollow.setText("");
                } else {
                    post.follow_status = "1";
                    tvFollow.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.pink));
                    tvFollow.setText("");
                }
                // The request carries only the user id, not the new state. Its result comes back
                // through MessageSuccessConsumer or MessageErrorConsumer.
                fragment.requestFollow(post.userid);
                break;
            case R.id.thumb:
                UserHomeActivity.start(fragment.getActivity(), 2, post.userid);
                break;
            case R.id.likes:
                fragment.onLikeClick(post, adapter, view, position);
                break;
            case R.id.report:
                com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(fragment.getActivity());
                builder.atView(view);
                // A one-entry attached menu. Choosing the entry opens the reason list through
                // ReportMenuListener, which holds this post.
                builder.asAttachList(new String[]{""}, new int[]{R.mipmap.ic_complaint},
                        new ReportMenuListener(this, post))
                        .show();
                break;
            case R.id.btn_share:
                ShareActivity.start(fragment.getActivity());
                break;
        }
    }
}
