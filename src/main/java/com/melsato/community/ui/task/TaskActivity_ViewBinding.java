/*
 * Binds TaskActivity's views and the grey color from the layout, and clears them again in unbind.
 * tv_new_bt is looked up once and serves as both a field and the click source through
 * TaskClickListener. TaskActivity.showTaskList later replaces or removes that listener. Calling
 * unbind twice throws.
 */
package com.melsato.community.ui.task;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class TaskActivity_ViewBinding implements Unbinder {
  private TaskActivity target;

  /**
   * Holds tv_new_bt so unbind can clear its click listener.
   */
  private View 控件视图;

  public TaskActivity_ViewBinding(TaskActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv_new = Utils.findRequiredViewAsType(source, R.id.rv_new, "field 'rv_new'", RecyclerView.class);
    target.tv_c_one = Utils.findRequiredViewAsType(source, R.id.tv_c_one, "field 'tv_c_one'", TextView.class);
    target.tv_c_tow = Utils.findRequiredViewAsType(source, R.id.tv_c_tow, "field 'tv_c_tow'", TextView.class);
    target.tv_c_three = Utils.findRequiredViewAsType(source, R.id.tv_c_three, "field 'tv_c_three'", TextView.class);
    target.tv_c_four = Utils.findRequiredViewAsType(source, R.id.tv_c_four, "field 'tv_c_four'", TextView.class);
    target.tv_c_five = Utils.findRequiredViewAsType(source, R.id.tv_c_five, "field 'tv_c_five'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    // One lookup serves both the field and the onClick binding; castView then checks that the view
    // is a TextView.
    View view = Utils.findRequiredView(source, R.id.tv_new_bt, "field 'tv_new_bt' and method 'onClick'");
    target.tv_new_bt = Utils.castView(view, R.id.tv_new_bt, "field 'tv_new_bt'", TextView.class);
    控件视图 = view;
    view.setOnClickListener(new TaskClickListener(this, target));
    // The color is resolved once, at bind time, from the source view's context.
    target.grey = ContextCompat.getColor(source.getContext(), R.color.grey);
  }

  @Override
  public void unbind() {
    TaskActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.progressBar = null;
    target.rv = null;
    target.rv_new = null;
    target.tv_c_one = null;
    target.tv_c_tow = null;
    target.tv_c_three = null;
    target.tv_c_four = null;
    target.tv_c_five = null;
    target.tv_end = null;
    target.tv_new_bt = null;

    // There is no super.unbind call here because this class implements Unbinder directly instead
    // of extending another binding.
    控件视图.setOnClickListener(null);
    控件视图 = null;
  }
}
