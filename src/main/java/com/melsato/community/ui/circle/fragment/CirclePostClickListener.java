/*
 * Opens the post detail screen for a tapped row, passing the post's id.
 */
package com.melsato.community.ui.circle.fragment;

import android.view.View;

import com.melsato.community.entity.Post;
import com.melsato.community.ui.detail.PostContentActivity;

class CirclePostClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    final CircleListFragment fragment;

    CirclePostClickListener(CircleListFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        Post post = (Post) adapter.getItem(position);
        // When the adapter returns null for the row, a toast asks the user to contact the
        // administrator instead of opening a detail screen with no id.
        if (post!=null){
            PostContentActivity.start(fragment.getActivity(),post.id);
        }else{
            fragment.showToast("数据错误，请联系管理员！ ");
        }
    }
}
