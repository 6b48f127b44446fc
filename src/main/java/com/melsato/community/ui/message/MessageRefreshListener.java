package com.melsato.community.ui.message;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh callback. It requests the reload first, then calls finishRefresh() on the
 * fragment's layout.
 */
class MessageRefreshListener implements OnRefreshListener {
  final MessageFragment fragment;

  MessageRefreshListener(MessageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    fragment.refreshConversations();
    fragment.layout.finishRefresh();
  }
}
