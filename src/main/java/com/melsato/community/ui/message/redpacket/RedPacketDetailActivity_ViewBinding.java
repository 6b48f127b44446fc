/*
 * Binds RedPacketDetailActivity's eight views by id: the constructor looks up each required view
 * in the root view and casts it to its type, and unbind clears all eight fields and the activity
 * reference.
 */
package com.melsato.community.ui.message.redpacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class RedPacketDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private RedPacketDetailActivity activity;

  public RedPacketDetailActivity_ViewBinding(RedPacketDetailActivity activity, View source) {
    this.activity = activity;
    // A missing id or a view of another type makes the lookup throw, with the quoted field name in
    // the message.
    activity.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    activity.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    activity.iv_user_avatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'iv_user_avatar'", ImageView.class);
    activity.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    activity.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    activity.tv_red_packet_count = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_count, "field 'tv_red_packet_count'", TextView.class);
    activity.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    activity.rv_red_packet_receive = Utils.findRequiredViewAsType(source, R.id.rv_red_packet_receive, "field 'rv_red_packet_receive'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RedPacketDetailActivity target = this.activity;
    // The activity reference doubles as the bound flag, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binder no longer holds the activity.
    this.activity = null;
    target.iv_back = null;
    target.iv_more = null;
    target.iv_user_avatar = null;
    target.tv_year = null;
    target.tv_username = null;
    target.tv_red_packet_count = null;
    target.tv_money = null;
    target.rv_red_packet_receive = null;
  }
}
