/*
 * Connects the one-to-one red packet screen's money field, blessing field, confirm button, toolbar
 * and detail link to the views under a given root. Unbind clears those five fields once. Each
 * lookup is required, so a missing id or a wrong view class fails during construction.
 */
package com.melsato.community.ui.message.redpacket;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class SendRedPacketActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until the first unbind, and that null marks the binding as already cleared.
   */
  private SendRedPacketActivity target;

  public SendRedPacketActivity_ViewBinding(SendRedPacketActivity target, View source) {
    this.target = target;

    target.et_red_packet_money = Utils.findRequiredViewAsType(source, R.id.et_red_packet_money, "field 'et_red_packet_money'", EditText.class);
    target.et_red_packet_blessing = Utils.findRequiredViewAsType(source, R.id.et_red_packet_blessing, "field 'et_red_packet_blessing'", EditText.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_chat_right = Utils.findRequiredViewAsType(source, R.id.tv_chat_right, "field 'tv_chat_right'", TextView.class);
  }

  @Override
  public void unbind() {
    SendRedPacketActivity target = this.target;
    // A repeated unbind throws rather than nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null and must not be used.
    target.et_red_packet_money = null;
    target.et_red_packet_blessing = null;
    target.btn_confirm = null;
    target.toolbar = null;
    target.tv_chat_right = null;
  }
}
