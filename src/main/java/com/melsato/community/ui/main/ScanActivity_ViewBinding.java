/*
 * ButterKnife binding for ScanActivity, created by ButterKnife.bind in onCreate. It assigns the
 * barcode view and routes debounced clicks from the cancel, card and album buttons to
 * onViewClicked, keeping each button so that unbind can clear its listener.
 */
package com.melsato.community.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View backView;

  private View cardView;

  private View albumView;

  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    View view;
    target.dbv = Utils.findRequiredViewAsType(source, R.id.dbv, "field 'dbv'", DecoratedBarcodeView.class);
    // These three views are click targets only, found with findRequiredView, which fails if the
    // layout lacks them.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card, "method 'onViewClicked'");
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_code, "method 'onViewClicked'");
    albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    // Unbinding twice throws, since the first call sets target to null; after that first call, dbv
    // and all three listeners are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dbv = null;

    backView.setOnClickListener(null);
    backView = null;
    cardView.setOnClickListener(null);
    cardView = null;
    albumView.setOnClickListener(null);
    albumView = null;
  }
}
