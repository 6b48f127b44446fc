/*
 * Connects RechargeAgentWebActivity to its layout. The constructor finds the content frame and the
 * toolbar by id and resolves the black colour through ContextCompat using the source view's
 * context. It implements Unbinder itself rather than extending a parent binding; unbind clears the
 * two view fields and leaves the colour int as it is.
 */
package com.melsato.community.ui.wallet.recharge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class RechargeAgentWebActivity_ViewBinding implements Unbinder {
  private RechargeAgentWebActivity target;

  public RechargeAgentWebActivity_ViewBinding(RechargeAgentWebActivity target, View source) {
    this.target = target;

    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    Context context = source.getContext();
    // The colour is resolved once, at bind time, from another library's colour resource.
    target.black = ContextCompat.getColor(context, com.zhaoss.weixinrecorded.R.color.black);
  }

  @Override
  public void unbind() {
    RechargeAgentWebActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_content = null;
    target.toolbar = null;
  }
}
