/*
 * Binds BaseViewActivity's fields. The toolbar is looked up as a required view, which throws if
 * the layout lacks it, and three color ids are resolved to color ints through the source view's
 * context. unbind clears only the toolbar and forgets the target, so a second unbind throws
 * IllegalStateException.
 */
package com.melsato.community.base;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhaoss.weixinrecorded.R;

public class BaseViewActivity_ViewBinding implements Unbinder {
  private BaseViewActivity target;

  public BaseViewActivity_ViewBinding(BaseViewActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    Context context = source.getContext();
    target.red = ContextCompat.getColor(context, 2131099970);
    target.white = ContextCompat.getColor(context, 2131100069);
    target.black = ContextCompat.getColor(context, R.color.black);
  }

  @Override
  public void unbind() {
    BaseViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
