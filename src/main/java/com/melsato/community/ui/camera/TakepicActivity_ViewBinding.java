/*
 * Binds the TakepicActivity image, video view, and back and submit icons by id, and sends both
 * icon clicks to onClick; unbind clears them again.
 */
package com.melsato.community.ui.camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class TakepicActivity_ViewBinding implements Unbinder {
  private TakepicActivity target;

  private View backView;
  private View submitView;

  /**
   * Each lookup throws if the id is absent or of another type, and the message names the field.
   */
  public TakepicActivity_ViewBinding(TakepicActivity target, View source) {
    this.target = target;

    View view;
    target.takepicIv = Utils.findRequiredViewAsType(source, R.id.takepic_iv, "field 'takepicIv'", ImageView.class);
    target.takepicVv = Utils.findRequiredViewAsType(source, R.id.takepic_vv, "field 'takepicVv'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    // Keeping the raw views lets unbind detach the listeners after the activity's fields are set
    // to null.
    backView = view;
    view.setOnClickListener(new TakepicBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.submit_iv, "field 'submitIv' and method 'onClick'");
    target.submitIv = Utils.castView(view, R.id.submit_iv, "field 'submitIv'", ImageView.class);
    submitView = view;
    view.setOnClickListener(new TakepicSubmitClickListener(this, target));
  }

  @Override
  public void unbind() {
    TakepicActivity target = this.target;
    // A null target marks a finished unbind, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.takepicIv = null;
    target.takepicVv = null;
    target.backIv = null;
    target.submitIv = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
