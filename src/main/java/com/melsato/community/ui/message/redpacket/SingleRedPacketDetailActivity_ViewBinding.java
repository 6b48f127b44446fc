/*
 * Binds the views of SingleRedPacketDetailActivity's layout to its fields with ButterKnife and
 * clears them again. The constructor looks up each of the eleven views in source and casts it to
 * the field's type; unbind nulls the same fields and the stored target, so it may run only once
 * per binding.
 */
package com.melsato.community.ui.message.redpacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SingleRedPacketDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as already cleared.
   */
  private SingleRedPacketDetailActivity target;

  public SingleRedPacketDetailActivity_ViewBinding(SingleRedPacketDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or of another type, naming the quoted
    // field in its message, so layout and fields must match for the activity to bind.
    target.toolbar = Utils.findRequiredViewAsType(source, 2131297452, "field 'toolbar'", Toolbar.class);
    target.iv_record = Utils.findRequiredViewAsType(source, 2131296901, "field 'iv_record'", ImageView.class);
    target.iv_user_avatar = Utils.findRequiredViewAsType(source, 2131296938, "field 'iv_user_avatar'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, 2131297792, "field 'tv_username'", TextView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, 2131296936, "field 'iv_type'", ImageView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, 2131297661, "field 'tv_money'", TextView.class);
    target.tv_red_packet_count = Utils.findRequiredViewAsType(source, 2131297724, "field 'tv_red_packet_count'", TextView.class);
    target.tv_greetings = Utils.findRequiredViewAsType(source, 2131297615, "field 'tv_greetings'", TextView.class);
    target.rv_redPacket_receive = Utils.findRequiredViewAsType(source, 2131297285, "field 'rv_redPacket_receive'", RecyclerView.class);
    target.ll_money = Utils.findRequiredViewAsType(source, 2131297007, "field 'll_money'", LinearLayout.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, 2131297777, "field 'tv_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    SingleRedPacketDetailActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException, because the
    // first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no view references
    // after unbinding.
    target.toolbar = null;
    target.iv_record = null;
    target.iv_user_avatar = null;
    target.tv_username = null;
    target.iv_type = null;
    target.tv_money = null;
    target.tv_red_packet_count = null;
    target.tv_greetings = null;
    target.rv_redPacket_receive = null;
    target.ll_money = null;
    target.tv_tips = null;
  }
}
