/*
 * Butter Knife binder that assigns the RecyclerView, Toolbar and TextView fields of
 * GcSearchByMemberDtActivity from the layout and nulls them on unbind.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class GcSearchByMemberDtActivity_ViewBinding implements Unbinder {
  private GcSearchByMemberDtActivity target;

  public GcSearchByMemberDtActivity_ViewBinding(GcSearchByMemberDtActivity target, View source) {
    this.target = target;

    // The same literal id appears in the activity's @BindView; the lookup throws with this field
    // name if the view is absent or of another type.
    target.recordRv = Utils.findRequiredViewAsType(source, 2131297274, "field 'recordRv'", RecyclerView.class);
    target.toolbar_normal = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar_normal'", Toolbar.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
  }

  @Override
  public void unbind() {
    GcSearchByMemberDtActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordRv = null;
    target.toolbar_normal = null;
    target.tv_username = null;
  }
}
