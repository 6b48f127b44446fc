/*
 * Butter Knife view binding for SelectFriendActivity. The constructor finds tv_send, toolbar and
 * rv in the source view, and throws if any of them is missing or has the wrong type. unbind nulls
 * those fields again. It may run only once: a second call throws IllegalStateException because the
 * target is already cleared.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.lxj.xpopup.widget.VerticalRecyclerView;

public class SelectFriendActivity_ViewBinding implements Unbinder {
  private SelectFriendActivity target;

  public SelectFriendActivity_ViewBinding(SelectFriendActivity target, View source) {
    this.target = target;

    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", VerticalRecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_send = null;
    target.toolbar = null;
    target.rv = null;
  }
}
