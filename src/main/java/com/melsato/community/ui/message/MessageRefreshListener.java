package com.melsato.community.ui.message;

import com.scwang.smartrefresh.layout.a.k_2;
import com.scwang.smartrefresh.layout.e.c_2;

/**
 * Pull-to-refresh callback. It requests the reload first, then calls e() on the fragment's layout.
 */
class MessageRefreshListener implements c_2 {
  final MessageFragment fragment;

  MessageRefreshListener(MessageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(k_2 refreshLayout) {
    fragment.refreshConversations();
    fragment.layout.e();
  }
}
