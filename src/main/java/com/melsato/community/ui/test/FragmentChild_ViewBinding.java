/*
 * Assigns the fragment's rv field from the inflated view and clears it again on unbind. Because
 * target is nulled on the first unbind, a second call throws IllegalStateException instead of
 * silently doing nothing.
 */
package com.melsato.community.ui.test;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class FragmentChild_ViewBinding implements Unbinder {
  private FragmentChild target;

  public FragmentChild_ViewBinding(FragmentChild target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if R.id.rv is missing or not a RecyclerView,
    // naming the field in its message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentChild target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
