/*
 * Looks up each required view by id and assigns it directly into the activity's package-visible
 * fields, so the views are ready once the constructor returns. Publish, delete address and open
 * type are both fields and click sources: each is found with findRequiredView and cast with
 * castView. Close and delete video only get listeners. Every listener is a debounced wrapper that
 * calls the same onClick, which dispatches on the view id, and unbind reverses all of this once.
 */
package com.melsato.community.ui.release;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.ui.view.imageshowpickerview.ImageShowPickerView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds ReleaseNewsActivity's views and routes five clicks to onClick; there is no base binding to
 * call.
 */
public class ReleaseNewsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private ReleaseNewsActivity target;

  /**
   * The five click views are kept so unbind can remove their listeners; close and delete video
   * have no field on the activity.
   */
  private View closeView;

  private View deleteVideoView;

  private View openTypeView;

  private View publishView;

  private View deleteAddressView;

  public ReleaseNewsActivity_ViewBinding(final ReleaseNewsActivity target, View source) {
    this.target = target;

    View view;
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // The lookup description names both the field and the method, so an error for a missing view
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_publish_dynamic, "field 'tv_publish_dynamic' and method 'onClick'");
    // castView checks the found view against TextView before assigning it, and the same View
    // object is kept in publishView for unbinding.
    target.tv_publish_dynamic = Utils.castView(view, R.id.tv_publish_dynamic, "field 'tv_publish_dynamic'", TextView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_toolbar_center_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_center_title, "field 'tv_toolbar_center_title'", TextView.class);
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.pickerView, "field 'pickerView'", ImageShowPickerView.class);
    target.tfl_type = Utils.findRequiredViewAsType(source, R.id.tfl_type, "field 'tfl_type'", TagFlowLayout.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.ctlVideoContent = Utils.findRequiredViewAsType(source, R.id.ctl_video_content, "field 'ctlVideoContent'", ConstraintLayout.class);
    target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    deleteAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_type, "field 'openTypeTv' and method 'onClick'");
    target.openTypeTv = Utils.castView(view, R.id.tv_open_type, "field 'openTypeTv'", TextView.class);
    openTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // Close and delete video are looked up only for their clicks, and no activity field holds
    // them.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_video, "method 'onClick'");
    deleteVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every activity field and detaches all five listeners, whose wrappers capture the
   * activity, so the views stop referring to it. A second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ReleaseNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_address = null;
    target.et_content = null;
    target.tv_publish_dynamic = null;
    target.tv_toolbar_center_title = null;
    target.pickerView = null;
    target.tfl_type = null;
    target.tv_duration = null;
    target.ctlVideoContent = null;
    target.ivVideoCover = null;
    target.iv_delete = null;
    target.iv_avatar = null;
    target.openTypeTv = null;
    target.tv_name = null;

    publishView.setOnClickListener(null);
    publishView = null;
    openTypeView.setOnClickListener(null);
    openTypeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    deleteVideoView.setOnClickListener(null);
    deleteVideoView = null;
    deleteAddressView.setOnClickListener(null);
    deleteAddressView = null;
  }
}
