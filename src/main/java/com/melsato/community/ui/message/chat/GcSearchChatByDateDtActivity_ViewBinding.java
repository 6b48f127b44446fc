/*
 * Assigns the toolbar and message list of GcSearchChatByDateDtActivity from the inflated layout,
 * throwing if either view is missing, and nulls both fields in unbind. No listeners are attached,
 * so unbinding only clears fields, and a second unbind throws.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class GcSearchChatByDateDtActivity_ViewBinding implements Unbinder {
  private GcSearchChatByDateDtActivity target;

  public GcSearchChatByDateDtActivity_ViewBinding(GcSearchChatByDateDtActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.recordRv = Utils.findRequiredViewAsType(source, R.id.group_record_rv, "field 'recordRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GcSearchChatByDateDtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.recordRv = null;
  }
}
