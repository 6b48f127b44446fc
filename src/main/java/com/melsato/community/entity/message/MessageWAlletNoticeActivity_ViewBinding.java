/*
 * Binds and releases the three view fields of MessageWAlletNoticeActivity. The constructor looks
 * each view up by id in a source view, by default the window's decor view, and casts it to the
 * field's type. unbind then nulls those fields and drops its reference to the activity.
 */
package com.melsato.community.entity.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class MessageWAlletNoticeActivity_ViewBinding implements Unbinder {
  private MessageWAlletNoticeActivity target;

  @UiThread
  public MessageWAlletNoticeActivity_ViewBinding(MessageWAlletNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageWAlletNoticeActivity target = this.target;
    // Because target is cleared below, a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rv_wallet_notice_list = null;
    target.tv_all_bill = null;
  }

  @UiThread
  public MessageWAlletNoticeActivity_ViewBinding(MessageWAlletNoticeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout, so every bound id must
    // exist in activity_message_dynamic.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv_wallet_notice_list = Utils.findRequiredViewAsType(source, R.id.rv_wallet_notice_list, "field 'rv_wallet_notice_list'", RecyclerView.class);
    target.tv_all_bill = Utils.findRequiredViewAsType(source, R.id.tv_all_bill, "field 'tv_all_bill'", TextView.class);
  }
}
