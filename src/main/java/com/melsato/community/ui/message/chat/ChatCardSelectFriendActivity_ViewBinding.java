/*
 * Binds ChatCardSelectFriendActivity's toolbar, send button and list from source by id, with
 * ButterKnife throwing if any view is missing; unbind clears them and may run only once.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lxj.xpopup.widget.VerticalRecyclerView;

public class ChatCardSelectFriendActivity_ViewBinding implements Unbinder {
  private ChatCardSelectFriendActivity target;

  public ChatCardSelectFriendActivity_ViewBinding(ChatCardSelectFriendActivity target, View source) {
    this.target = target;

    target.tv_send = Utils.findRequiredViewAsType(source, 2131297748, "field 'tv_send'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, 2131297449, "field 'toolbar'", Toolbar.class);
    target.rv = Utils.findRequiredViewAsType(source, 2131297267, "field 'rv'", VerticalRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatCardSelectFriendActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the target first makes a repeated unbind throw instead of clearing the fields twice.
    this.target = null;

    target.tv_send = null;
    target.toolbar = null;
    target.rv = null;
  }
}
