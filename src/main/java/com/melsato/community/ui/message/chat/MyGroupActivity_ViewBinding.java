/*
 * Butter Knife binding for MyGroupActivity: it finds the toolbar and list by id in the source
 * view, sets the activity's fields, and unbind clears them.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.lxj.xpopup.widget.VerticalRecyclerView;

public class MyGroupActivity_ViewBinding implements Unbinder {
  private MyGroupActivity target;

  public MyGroupActivity_ViewBinding(MyGroupActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", VerticalRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyGroupActivity target = this.target;
    // Unbinding twice throws, since the first call sets target to null before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rv = null;
  }
}
