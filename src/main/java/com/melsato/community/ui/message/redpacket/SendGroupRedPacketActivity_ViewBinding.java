/*
 * Connects the fourteen annotated view fields of the group red packet screen to the views under a
 * given root, and disconnects them again. Each lookup is required, so a layout without one of
 * these ids or with a view of another class fails at construction. After unbind, every one of
 * these fields in the activity is null, and a further unbind throws.
 */
package com.melsato.community.ui.message.redpacket;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class SendGroupRedPacketActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and unbind relies on that null to detect a
   * repeat call.
   */
  private SendGroupRedPacketActivity target;

  public SendGroupRedPacketActivity_ViewBinding(SendGroupRedPacketActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing under source or the view is not of the
    // given class. The quoted field name appears in that failure message.
    target.et_red_packet_money = Utils.findRequiredViewAsType(source, R.id.et_red_packet_money, "field 'et_red_packet_money'", EditText.class);
    target.et_red_packet_blessing = Utils.findRequiredViewAsType(source, R.id.et_red_packet_blessing, "field 'et_red_packet_blessing'", EditText.class);
    target.et_red_packet_num = Utils.findRequiredViewAsType(source, R.id.et_red_packet_num, "field 'et_red_packet_num'", EditText.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_chat_right = Utils.findRequiredViewAsType(source, R.id.tv_chat_right, "field 'tv_chat_right'", TextView.class);
    target.tv_red_packet_type = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_type, "field 'tv_red_packet_type'", TextView.class);
    target.tv_group_number = Utils.findRequiredViewAsType(source, R.id.tv_group_number, "field 'tv_group_number'", TextView.class);
    target.ctl_one_red_packet_exclusive = Utils.findRequiredViewAsType(source, R.id.ctl_one_red_packet_exclusive, "field 'ctl_one_red_packet_exclusive'", ConstraintLayout.class);
    target.ctl_one_red_packet_num = Utils.findRequiredViewAsType(source, R.id.ctl_one_red_packet_num, "field 'ctl_one_red_packet_num'", ConstraintLayout.class);
    target.cl_content = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'cl_content'", ConstraintLayout.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.iv_user_avatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'iv_user_avatar'", ImageView.class);
    // Field order has no effect; each assignment is independent of the others.
    target.iv_redpacket_type = Utils.findRequiredViewAsType(source, R.id.iv_redpacket_type, "field 'iv_redpacket_type'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local so it can be cleared first, and the views are then released
    // through the local.
    SendGroupRedPacketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any activity code that still touches these views after unbind hits null
    // references.
    target.et_red_packet_money = null;
    target.et_red_packet_blessing = null;
    target.et_red_packet_num = null;
    target.btn_confirm = null;
    target.toolbar = null;
    target.tv_chat_right = null;
    target.tv_red_packet_type = null;
    target.tv_group_number = null;
    target.ctl_one_red_packet_exclusive = null;
    target.ctl_one_red_packet_num = null;
    target.cl_content = null;
    target.tv_user_name = null;
    target.iv_user_avatar = null;
    target.iv_redpacket_type = null;
  }
}
