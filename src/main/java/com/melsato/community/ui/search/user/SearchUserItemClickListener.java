/*
 * Opens the tapped search result's profile: unless DateTimeUtils reports a rapid repeat click, it
 * reads the User at the row position and starts UserHomeActivity with 2 and that user's id.
 */
package com.melsato.community.ui.search.user;

import android.view.View;

import com.melsato.community.entity.User;
import com.melsato.community.ui.user.UserHomeActivity;
import com.melsato.community.utils.DateTimeUtils;

class SearchUserItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
  final SearchUserFragment fragment;
  SearchUserItemClickListener(SearchUserFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
    //  快速点击
    if (DateTimeUtils.isRapidRepeat()) {
      return;
    }
    User user = ((User) adapter.getItem(position));
    UserHomeActivity.start(fragment.getActivity(),2, user.userid);
  }
}
