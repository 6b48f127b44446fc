/*
 * Binds the CameraActivity views by id and puts click listeners on the close and flip icons, both
 * routed to onViewClicked; unbind undoes all of it.
 */
package com.melsato.community.ui.camera;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.widget.AutoFitTextureView;
import com.melsato.community.widget.CameraShutterBtn;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  private View closeView;
  private View flipView;

  /**
   * Each lookup throws if the id is missing or of the wrong type, and the message names the field.
   */
  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    View view;
    target.captureIv = Utils.findRequiredViewAsType(source, R.id.capture_iv, "field 'captureIv'", CameraShutterBtn.class);
    target.mainTexture = Utils.findRequiredViewAsType(source, R.id.main_texture, "field 'mainTexture'", AutoFitTextureView.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    // The raw views are kept so that unbind can detach their listeners after the activity fields
    // are cleared.
    closeView = view;
    view.setOnClickListener(new CameraCloseClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.flip_iv, "field 'flipIv' and method 'onViewClicked'");
    target.flipIv = Utils.castView(view, R.id.flip_iv, "field 'flipIv'", ImageView.class);
    flipView = view;
    view.setOnClickListener(new CameraFlipClickListener(this, target));
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.captureIv = null;
    target.mainTexture = null;
    target.closeIv = null;
    target.flipIv = null;

    closeView.setOnClickListener(null);
    closeView = null;
    flipView.setOnClickListener(null);
    flipView = null;
  }
}
