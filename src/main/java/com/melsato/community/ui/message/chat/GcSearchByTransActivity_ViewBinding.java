/*
 * Assigns three views from a GcSearchByTransActivity layout to the activity's fields in the
 * constructor and undoes that in unbind, which also detaches the cancel button's click handler.
 * Construction must come before unbind, and unbind can succeed only once per instance.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.widget.ClearEditText;

/**
 * Binds the views of GcSearchByTransActivity and routes cancel clicks to
 * CancelClickListener. unbind reverses both steps.
 */
public class GcSearchByTransActivity_ViewBinding implements Unbinder {
  private GcSearchByTransActivity target;

  /**
   * Kept so unbind can still reach the button and clear its listener after the activity's
   * btnCancel field has been nulled.
   */
  private View btnCancelView;

  public GcSearchByTransActivity_ViewBinding(final GcSearchByTransActivity target, View source) {
    this.target = target;

    View view;
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", ClearEditText.class);
    // Looked up as a plain View first so the same object can be cast into btnCancel and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onCancelBtnClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new CancelClickListener(this, target));
    target.recordRv = Utils.findRequiredViewAsType(source, 2131297291, "field 'recordRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GcSearchByTransActivity target = this.target;
    // target is nulled before anything else, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.btnCancel = null;
    target.recordRv = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
