/*
 * Fills GcSearchByDateActivity's calendar and toolbar fields from the inflated layout and nulls
 * them in unbind. A missing id or a view of another class throws IllegalStateException.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.housaiying.varticalcalendarview.VerticalCalendarView;

public class GcSearchByDateActivity_ViewBinding implements Unbinder {
  private GcSearchByDateActivity target;

  public GcSearchByDateActivity_ViewBinding(GcSearchByDateActivity target, View source) {
    this.target = target;

    target.calendarView = Utils.findRequiredViewAsType(source, R.id.verticalCalendarView, "field 'calendarView'", VerticalCalendarView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    GcSearchByDateActivity target = this.target;
    // target is cleared right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.toolbar = null;
  }
}
