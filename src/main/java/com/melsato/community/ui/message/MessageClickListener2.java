/*
 * Forwards debounced clicks on the iv_discover view to MessageFragment.onClick;
 * MessageFragment_ViewBinding attaches it and removes it again on unbind.
 */
package com.melsato.community.ui.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageClickListener2 extends DebouncingOnClickListener {
  final MessageFragment_ViewBinding binding;
  final MessageFragment fragment;

  MessageClickListener2(MessageFragment_ViewBinding binding, MessageFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
