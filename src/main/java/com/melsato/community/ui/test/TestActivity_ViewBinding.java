/*
 * Assigns the activity's iv field from the inflated view and clears it on unbind. A second unbind
 * throws IllegalStateException because target has already been nulled.
 */
package com.melsato.community.ui.test;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    // Binding fails at once if R.id.iv is absent or is not an ImageView.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
