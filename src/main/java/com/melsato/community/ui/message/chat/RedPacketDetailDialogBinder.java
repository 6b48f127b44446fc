/*
 * Fills the red packet dialog in group chat from one RedpacketDetail and wires its open, detail
 * and close buttons. It stores the dialog, loading image and notice text on GroupChatActivity, so
 * the activity can reach them after binding.
 */
package com.melsato.community.ui.message.chat;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsato.community.api.ServerConfig;
import com.melsato.community.entity.message.RedpacketDetail;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.ui.message.redpacket.SingleRedPacketDetailActivity;
import com.melsato.community.utils.UserPrefs;
import com.kongzue.dialog.v3.CustomDialog;

class RedPacketDetailDialogBinder implements CustomDialog.OnBindView {
  final GroupChatActivity activity;
  final boolean isOver;
  final RedpacketDetail detail;

  RedPacketDetailDialogBinder(GroupChatActivity target, boolean over, RedpacketDetail redpacketDetail) {
    activity = target;
    isOver = over;
    detail = redpacketDetail;
  }

  @Override
  @SuppressLint({"WrongConstant"})
  public void onBind(CustomDialog dialog, View view) {
    activity.redPacketDialog = dialog;
    activity.loadingIv = view.findViewById(2131296862);
    TextView detailTv = view.findViewById(2131297554);
    TextView titleTv = view.findViewById(2131297720);
    activity.noticeTv = view.findViewById(2131297722);
    ImageView avatarIv = view.findViewById(2131296902);
    // When isOver is true the open image is GONE (8) and the notice shows a fixed message instead
    // of the sender's greetings; otherwise the image is VISIBLE (0).
    activity.loadingIv.setVisibility(isOver ? 8 : 0);
    titleTv.setText(activity.getString(2131821048, new Object[]{detail.userNickname}));
    activity.noticeTv.setText(isOver ? "手慢了，红包派完了" : detail.greetings);
    ImageLoader.loadWithPlaceholder(activity.mContext, ServerConfig.getInstance().resolveUrl(detail.avatar), 2131624178, 2131624178, avatarIv, 3);
    // The drawable must be an AnimationDrawable or this cast throws; the cast runs even when the
    // image is hidden.
    AnimationDrawable animation = (AnimationDrawable) activity.loadingIv.getDrawable();
    ImageView openIv = activity.loadingIv;
    openIv.setOnClickListener(
        (clickedView) -> {
          animation.start();
          // The 850 ms delay lets the animation play before presenter.loadRedpacketDetail is
          // called with the token, packet id and activity.greetings.
          activity.loadingIv.postDelayed(() -> {
            activity.presenter.loadRedpacketDetail(UserPrefs.getToken(activity.mContext), detail.id, activity.greetings);
          }, 850L);
        });
    detailTv.setVisibility(View.VISIBLE);
    RedpacketDetail packet = detail;
    detailTv.setOnClickListener((clickedView) -> {
      // If the packet is not openable, openRedpacket is requested with true; otherwise the
      // single-packet detail screen opens for this session. The dialog closes either way.
      if (!activity.isRedPacketOpenable) {
        activity.presenter.openRedpacket(UserPrefs.getToken(activity.mContext), packet.id, true);
      } else {
        SingleRedPacketDetailActivity.start(activity.mContext, packet, activity.sessionId);
      }

      dialog.doDismiss();
    });
    view.findViewById(2131296829).setOnClickListener((closeView) -> dialog.doDismiss());
  }
}
