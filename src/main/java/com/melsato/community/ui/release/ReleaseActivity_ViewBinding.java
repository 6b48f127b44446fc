/*
 * Wires ReleaseActivity's recycler view, text field, video image and circle label into the
 * activity's fields, and sends clicks on the upload view to target.onClick through a debounced
 * listener. The base binding runs first in the constructor and last in unbind, so its own bindings
 * are set up before this class's and torn down after them. unbind may run once; a second call
 * finds target null and throws IllegalStateException.
 */
package com.melsato.community.ui.release;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;

public class ReleaseActivity_ViewBinding extends BaseViewActivity_ViewBinding {
  private ReleaseActivity target;

  /**
   * Kept only so unbind can detach the click listener from the upload view, which has no field on
   * the activity.
   */
  private View uploadView;

  public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rv'", RecyclerView.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", AppCompatEditText.class);
    target.ivVideoImage = Utils.findRequiredViewAsType(source, R.id.iv_video_image, "field 'ivVideoImage'", AppCompatImageView.class);
    target.tv_circle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'tv_circle'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.upload, "method 'onClick'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.etText = null;
    target.ivVideoImage = null;
    target.tv_circle = null;

    uploadView.setOnClickListener(null);
    uploadView = null;

    super.unbind();
  }
}
