/*
 * Fills FullImageActivity's picture and back-button fields from the inflated layout and nulls them
 * in unbind; a missing or wrongly typed view throws IllegalStateException.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class FullImageActivity_ViewBinding implements Unbinder {
  private FullImageActivity target;

  public FullImageActivity_ViewBinding(FullImageActivity target, View source) {
    this.target = target;

    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    FullImageActivity target = this.target;
    // target is set to null just below, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
    target.iv_back = null;
  }
}
