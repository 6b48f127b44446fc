/*
 * Binds MessageFragment's fields to views found in its layout, attaches click listeners to three
 * views and resolves a colour. unbind later reverses this. The constructor runs once per layout,
 * and unbind must follow at most once. Every lookup is required, so a missing id fails at bind
 * time instead of leaving a null field.
 */
package com.melsato.community.ui.message;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value means the bindings have already been cleared.
   */
  private MessageFragment target;

  /**
   * These three view fields exist only so that unbind can detach the listeners set in the
   * constructor.
   */
  private View view2131296844;

  private View view2131296920;

  private View view2131296937;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception that includes the quoted description when the
    // id is absent or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_message, "field 'toolbar'", Toolbar.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.line_actions, "field 'rv'", RecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_content'", EditText.class);
    // This lookup checks that the view exists but does not check its type.
    target.tv_net_state = Utils.findRequiredView(source, R.id.tv_net_state, "field 'tv_net_state'");
    view = Utils.findRequiredView(source, R.id.btn_message_create, "method 'onClick'");
    // The view is stored before its listener is set, so unbind can reach every view that got a
    // listener.
    view2131296844 = view;
    view.setOnClickListener(new MessageClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_discover, "method 'onClick'");
    view2131296937 = view;
    view.setOnClickListener(new MessageClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    view2131296920 = view;
    view.setOnClickListener(new MessageClickListener3(this, target));
    Context context = source.getContext();
    // The grey colour is resolved once from the source view's context and kept as a plain int.
    target.grey = ContextCompat.getColor(context, R.color.grey);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a call that fails halfway through still counts as unbound.
    this.target = null;

    target.toolbar = null;
    target.layout = null;
    target.rv = null;
    target.et_content = null;
    target.tv_net_state = null;

    // Removing each listener drops that listener's reference to the fragment and to this binding.
    view2131296844.setOnClickListener(null);
    view2131296844 = null;
    view2131296937.setOnClickListener(null);
    view2131296937 = null;
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
  }
}
