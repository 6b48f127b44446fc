/*
 * Butter Knife binding for GiftMoreDialogFragment. It finds the cancel, receive and send views and
 * routes each click to the fragment's shared onClick(View), through three separate debouncing
 * listeners. The views are kept in fields so that unbind can remove the listeners. The binding
 * assigns no view fields on the fragment, and a second unbind throws.
 */
package com.melsato.community.ui.mine.gift;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class GiftMoreDialogFragment_ViewBinding implements Unbinder {
  private GiftMoreDialogFragment fragment;

  private View firstView;
  private View secondView;
  private View thirdView;

  public GiftMoreDialogFragment_ViewBinding(final GiftMoreDialogFragment fragment, View source) {
    this.fragment = fragment;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    firstView = view;
    view.setOnClickListener(new GiftMoreFirstClickListener(this, fragment));
    view = Utils.findRequiredView(source, R.id.tv_receive, "method 'onClick'");
    secondView = view;
    view.setOnClickListener(new GiftMoreSecondClickListener(this, fragment));
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    thirdView = view;
    view.setOnClickListener(new GiftMoreThirdClickListener(this, fragment));
  }

  @Override
  public void unbind() {
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    firstView.setOnClickListener(null);
    firstView = null;
    secondView.setOnClickListener(null);
    secondView = null;
    thirdView.setOnClickListener(null);
    thirdView = null;
  }
}
