/*
 * Dispatches taps on child views inside a post row by view id. The actions are opening the post's
 * circle, toggling follow, opening the author's home page, liking, showing a report popup and
 * opening the share screen. Taps that come in rapid succession are dropped before any dispatch.
 */
package com.melsato.community.ui.circle.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.melsato.community.entity.Post;
import com.melsato.community.ui.circle.CircleActivity;
import com.melsato.community.ui.mine.share.ShareActivity;
import com.melsato.community.ui.user.UserHomeActivity;
import com.melsato.community.utils.DateTimeUtils;

class CircleChildClickListener implements com.chad.library.adapter.base.listener.OnItemChildClickListener {
    final CircleListFragment fragment;

    CircleChildClickListener(CircleListFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        Post post = (Post) adapter.getItem(position);
        // Returns early when DateTimeUtils reports a rapid repeat, so a double tap does not start
        // the same action twice.
        if (DateTimeUtils.isRapidRepeat())
            return;
        switch (view.getId()){
            case 2131296478:
                CircleActivity.start(fragment.getActivity(),post.circleid);
                break;
            case 2131296489:
                TextView textView = (AppCompatTextView) view;
                // Toggles follow_status between "1" and "0" and swaps the label and colour in
                // place. Any value other than "1", including null, counts as not followed and
                // becomes "1".
                if (TextUtils.equals(post.follow_status,"1")){
                    post.follow_status = "0";
                    textView.setTextColor(ContextCompat.getColor(fragment.getActivity(), 2131100012));
                    textView.setText("关注TA");
                }else{
                    post.follow_status = "1";
                    textView.setTextColor(ContextCompat.getColor(fragment.getActivity(), 2131100024));
                    textView.setText("已关注");
                }
                // The local status and label have already flipped by the time this request is
                // made, and only the author's user id is passed.
                fragment.followUser(post.userid);
                break;
            case 2131296492:
                UserHomeActivity.start(fragment.getActivity(), 2,post.userid);
                break;
            case 2131296498:
                fragment.onLikeClicked(post,adapter,view,position);
                break;
            case 2131296499:
                com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(fragment.getContext());
                builder.atView(view);
                // Anchors a one-item popup list to the tapped view; choosing the report entry
                // hands this post to ReportOptionListener.
                builder.asAttachList(new String[]{"举报"}, new int[]{2131624153},new ReportOptionListener(this,post)).show();
                break;
            case 2131296519:
                ShareActivity.start(fragment.getActivity());
                break;
        }
    }
}
