/*
 * Connects a ChatSetActivity to its inflated layout. The constructor looks up seven views by id
 * and stores them in the activity's fields, then gives three layouts debounced click listeners
 * that all call the activity's onClick. unbind undoes this by nulling the fields and detaching the
 * listeners, so it must come after construction and may run only once.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class ChatSetActivity_ViewBinding implements Unbinder {
  private ChatSetActivity target;

  /**
   * Kept only so unbind can remove the click listener again; the other two layout fields are kept
   * for the same reason.
   */
  private View addBlackLayout;

  private View addAttentionLayout;

  private View addBlowBlackLayout;

  public ChatSetActivity_ViewBinding(final ChatSetActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws IllegalStateException naming the quoted
    // field, so the layout and these fields must stay in step.
    target.iv_user_avatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'iv_user_avatar'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    target.tv_remark_name = Utils.findRequiredViewAsType(source, R.id.tv_remark_name, "field 'tv_remark_name'", TextView.class);
    target.sw_top_msg = Utils.findRequiredViewAsType(source, R.id.sw_top_msg, "field 'sw_top_msg'", Switch.class);
    target.sw_msg_disturb = Utils.findRequiredViewAsType(source, R.id.sw_msg_disturb, "field 'sw_msg_disturb'", Switch.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The "method 'onClick'" text is used only in the error message when the id is absent.
    view = Utils.findRequiredView(source, R.id.add_black_layout, "method 'onClick'");
    addBlackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three layouts reach the same onClick, so it has to tell them apart by the view it
        // receives.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_attention_layout, "method 'onClick'");
    addAttentionLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_blow_black_layout, "method 'onClick'");
    addBlowBlackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChatSetActivity target = this.target;
    // The first call sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_user_avatar = null;
    target.tv_user_name = null;
    target.tv_follow = null;
    target.tv_remark_name = null;
    target.sw_top_msg = null;
    target.sw_msg_disturb = null;
    target.toolbar = null;

    // Each anonymous listener holds the activity through the captured target parameter, so
    // detaching it lets go of that reference.
    addBlackLayout.setOnClickListener(null);
    addBlackLayout = null;
    addAttentionLayout.setOnClickListener(null);
    addAttentionLayout = null;
    addBlowBlackLayout.setOnClickListener(null);
    addBlowBlackLayout = null;
  }
}
