/*
 * Binds the recipient-selection screen's toolbar and vertical list to their views, and releases
 * them again. The constructor looks up each view by id under the given root and assigns it into
 * the activity; unbind nulls the same fields and works once only.
 */
package com.melsato.community.ui.message.redpacket;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.lxj.xpopup.widget.VerticalRecyclerView;

public class SelectExclusiveActivity_ViewBinding implements Unbinder {
  private SelectExclusiveActivity target;

  public SelectExclusiveActivity_ViewBinding(SelectExclusiveActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", VerticalRecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectExclusiveActivity target = this.target;
    // A null target means an earlier unbind already ran, so a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rv = null;
  }
}
