/*
 * Fills in the red packet dialog's custom view for ChatActivity and wires up its buttons. The
 * dialog and the tip image and text views are stored on the activity, so the activity shares them.
 * The isEmpty flag chooses between two states: the "too slow, all handed out" text with the tip
 * image hidden, or the sender's greeting. Tapping the tip image plays its frame animation and
 * requests the packet detail later. The open button and the close view both dismiss the dialog.
 */
package com.melsato.community.ui.message.chat;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsato.community.R;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.entity.message.RedpacketDetail;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.ui.message.redpacket.SingleRedPacketDetailActivity;
import com.melsato.community.utils.UserPrefs;
import com.kongzue.dialog.v3.CustomDialog;

class RedPacketDialogBinder implements CustomDialog.OnBindView {
  final ChatActivity activity;

  final boolean isEmpty;

  final RedpacketDetail detail;

  RedPacketDialogBinder(ChatActivity activity, boolean isEmpty, RedpacketDetail detail) {
    this.activity = activity;
    this.isEmpty = isEmpty;
    this.detail = detail;
  }

  @Override
  @SuppressLint("WrongConstant")
  public void onBind(CustomDialog dialog, View v) {
    activity.pendingDialog = dialog;
    activity.tipImage = v.findViewById(R.id.tip_iv);
    TextView openBtn = v.findViewById(R.id.open_tv);
    TextView tvFrom = v.findViewById(R.id.tv_from);
    activity.tipText = v.findViewById(R.id.tip_tv);
    ImageView riv = v.findViewById(R.id.riv);
    activity.tipImage.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    tvFrom.setText(activity.getString(R.string.hint_from, detail.userNickname));
    activity.tipText.setText(isEmpty ? "手慢了，红包派完了" : detail.greetings);
    ImageLoader.loadWithPlaceholder(activity.mContext, ServerConfig.getInstance().resolveUrl(detail.avatar),
        2131624178, 2131624178, riv, 3);
    // The cast requires tip_iv's drawable to be an AnimationDrawable; any other drawable throws
    // ClassCastException here, while the dialog binds.
    final AnimationDrawable anim = (AnimationDrawable) activity.tipImage.getDrawable();
    activity.tipImage.setOnClickListener(v1 -> {
      anim.start();
      // The detail request is posted 850 ms after the animation starts, so the animation plays
      // before the request begins.
      activity.tipImage.postDelayed(() -> activity.presenter.loadRedPacketDetail(UserPrefs.getToken(activity.mContext),
          detail.id, activity.redPacketGreetings), 850);
    });
    openBtn.setVisibility(View.VISIBLE);
    openBtn.setOnClickListener(v1 -> {
      // An empty packet calls the presenter's openRedPacket with the flag true. Otherwise the
      // single-packet detail screen opens for this session. In both cases the dialog is dismissed
      // afterwards.
      if (isEmpty) {
        activity.presenter.openRedPacket(UserPrefs.getToken(activity.mContext), detail.id, true);
      } else {
        SingleRedPacketDetailActivity.start(activity.mContext, detail, activity.sessionId);
      }
      dialog.doDismiss();
    });
    v.findViewById(R.id.casl).setOnClickListener(v1 -> dialog.doDismiss());
  }
}
