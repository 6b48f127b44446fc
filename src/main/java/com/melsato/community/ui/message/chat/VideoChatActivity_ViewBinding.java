/*
 * Connects a VideoChatActivity to its inflated layout. The constructor looks up each view by
 * resource id inside the given root and stores it in the matching field of the activity. It also
 * attaches a click listener to nine of those views. Each clickable view is kept in a field of this
 * binding as well, because unbind needs it to detach the listener after the activity's fields are
 * cleared. The constructor runs once after the layout exists, and unbind may run only once
 * afterwards, since a second call throws.
 */
package com.melsato.community.ui.message.chat;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.ui.view.RotatingCircleView;
import com.opensource.svgaplayer.SVGAImageView;

public class VideoChatActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind. A null value is how unbind detects that
     * the bindings were already cleared.
     */
    private VideoChatActivity target;
    /**
     * Clickable views kept only so unbind can remove their listeners. Each is null after unbind.
     */
    private View qhButtonView;
    private View focusButtonView;
    private View disconnectLayoutView;
    private View connectButtonView;
    private View videoLeftView;
    private View hangUpButtonView;
    private View fenestruleButtonView;
    private View giftButtonView;
    private View setCameraButtonView;

    /**
     * Every lookup goes through a required-view helper, so a missing id or a view of the wrong
     * class stops binding with an error that quotes the description string. That string names the
     * field and, for clickable views, the handler method.
     */
    public VideoChatActivity_ViewBinding(VideoChatActivity target, View source) {
        this.target = target;
        target.imgChatHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'imgChatHead'", RotatingCircleView.class);
        target.tvToChatName = Utils.findRequiredViewAsType(source, R.id.tv_to_chat_name, "field 'tvToChatName'", TextView.class);
        target.tvChatState = Utils.findRequiredViewAsType(source, R.id.tv_chat_state, "field 'tvChatState'", TextView.class);
        target.rlWaitForChat = Utils.findRequiredViewAsType(source, R.id.rl_wait_for_chat, "field 'rlWaitForChat'", RelativeLayout.class);
        target.glView = Utils.findRequiredViewAsType(source, R.id.surface_svc_view, "field 'glView'", GLSurfaceView.class);
        // For clickable views the plain View from findRequiredView is reused. The cast result goes
        // to the activity field, while the uncast reference is kept here for unbind.
        View connectView = Utils.findRequiredView(source, R.id.video_chat_connect, "field 'connectBtn' and method 'connectClick'");
        target.connectBtn = Utils.castView(connectView, R.id.video_chat_connect, "field 'connectBtn'", ImageView.class);
        connectButtonView = connectView;
        // Each listener gets both this binding and the target, and the click handling itself lives
        // in those listener classes.
        connectView.setOnClickListener(new VideoChatConnectListener(this, target));
        target.disconnectBtn = Utils.findRequiredViewAsType(source, R.id.video_chat_disconnect, "field 'disconnectBtn'", ImageView.class);
        target.imgLiveUserHead = Utils.findRequiredViewAsType(source, R.id.img_live_user_head, "field 'imgLiveUserHead'", ImageView.class);
        target.tvChatUserName = Utils.findRequiredViewAsType(source, R.id.tv_chat_user_name, "field 'tvChatUserName'", TextView.class);
        target.tvVideoChatTime = Utils.findRequiredViewAsType(source, R.id.tv_video_chat_time, "field 'tvVideoChatTime'", TextView.class);
        View focusView = Utils.findRequiredView(source, R.id.tv_btn_focus_text, "field 'tvBtnFocus' and method 'onViewClicked'");
        target.tvBtnFocus = Utils.castView(focusView, R.id.tv_btn_focus_text, "field 'tvBtnFocus'", TextView.class);
        focusButtonView = focusView;
        // Seven views (focus, camera, fenestrule, gift, hang-up, iv_video_left and bt_qh) name the
        // same onViewClicked method in their descriptions, yet each gets its own listener
        // instance.
        focusView.setOnClickListener(new VideoChatViewClickListener(this, target));
        View setCameraView = Utils.findRequiredView(source, R.id.iv_set_camera, "field 'ivSetCamera' and method 'onViewClicked'");
        target.ivSetCamera = Utils.castView(setCameraView, R.id.iv_set_camera, "field 'ivSetCamera'", ImageView.class);
        setCameraButtonView = setCameraView;
        setCameraView.setOnClickListener(new VideoChatViewClickListener2(this, target));
        View fenestruleView = Utils.findRequiredView(source, R.id.tv_btn_fenestrule_text, "field 'tvBtnFenestrule' and method 'onViewClicked'");
        target.tvBtnFenestrule = Utils.castView(fenestruleView, R.id.tv_btn_fenestrule_text, "field 'tvBtnFenestrule'", TextView.class);
        fenestruleButtonView = fenestruleView;
        fenestruleView.setOnClickListener(new VideoChatViewClickListener3(this, target));
        View giftView = Utils.findRequiredView(source, R.id.tv_btn_gift_text, "field 'tvBtnGift' and method 'onViewClicked'");
        // The cast class here is ImageView, so the view with this id must be an ImageView or a
        // subclass in the layout, whatever the field prefix suggests; the same holds for
        // tvBtnHangUp.
        target.tvBtnGift = Utils.castView(giftView, R.id.tv_btn_gift_text, "field 'tvBtnGift'", ImageView.class);
        giftButtonView = giftView;
        giftView.setOnClickListener(new VideoChatViewClickListener4(this, target));
        View hangUpView = Utils.findRequiredView(source, R.id.tv_btn_hang_up_text, "field 'tvBtnHangUp' and method 'onViewClicked'");
        target.tvBtnHangUp = Utils.castView(hangUpView, R.id.tv_btn_hang_up_text, "field 'tvBtnHangUp'", ImageView.class);
        hangUpButtonView = hangUpView;
        hangUpView.setOnClickListener(new VideoChatClickListener(this, target));
        target.rlVideoOnChatSet = Utils.findRequiredViewAsType(source, R.id.rl_video_on_chat_set, "field 'rlVideoOnChatSet'", RelativeLayout.class);
        target.svgaView = Utils.findRequiredViewAsType(source, R.id.svg_view, "field 'svgaView'", SVGAImageView.class);
        // The ll_disconnect layout as a whole is clickable and names disconnectClick, while
        // disconnectBtn is bound above without any listener.
        View disconnectView = Utils.findRequiredView(source, R.id.ll_disconnect, "field 'll_disconnect' and method 'disconnectClick'");
        target.ll_disconnect = Utils.castView(disconnectView, R.id.ll_disconnect, "field 'll_disconnect'", LinearLayout.class);
        disconnectLayoutView = disconnectView;
        disconnectView.setOnClickListener(new VideoChatDisconnectClickListener(this, target));
        target.ll_connect = Utils.findRequiredViewAsType(source, R.id.ll_connect, "field 'll_connect'", LinearLayout.class);
        View leftView = Utils.findRequiredView(source, R.id.iv_video_left, "field 'iv_video_left' and method 'onViewClicked'");
        target.iv_video_left = Utils.castView(leftView, R.id.iv_video_left, "field 'iv_video_left'", ImageView.class);
        videoLeftView = leftView;
        leftView.setOnClickListener(new VideoChatViewClickListener5(this, target));
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        View qhView = Utils.findRequiredView(source, R.id.bt_qh, "field 'bt_qh' and method 'onViewClicked'");
        target.bt_qh = Utils.castView(qhView, R.id.bt_qh, "field 'bt_qh'", Button.class);
        qhButtonView = qhView;
        qhView.setOnClickListener(new VideoChatSwitchClickListener(this, target));
    }

    @Override
    public void unbind() {
        // The local copy lets the method keep clearing the activity's fields after this binding
        // stops pointing at the activity.
        VideoChatActivity target = this.target;
        if (target == null) {
            // A second call reaches this throw because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imgChatHead = null;
        target.tvToChatName = null;
        target.tvChatState = null;
        target.rlWaitForChat = null;
        target.glView = null;
        target.connectBtn = null;
        target.disconnectBtn = null;
        target.imgLiveUserHead = null;
        target.tvChatUserName = null;
        target.tvVideoChatTime = null;
        target.tvBtnFocus = null;
        target.ivSetCamera = null;
        target.tvBtnFenestrule = null;
        target.tvBtnGift = null;
        target.tvBtnHangUp = null;
        target.rlVideoOnChatSet = null;
        target.svgaView = null;
        target.ll_disconnect = null;
        target.ll_connect = null;
        target.iv_video_left = null;
        target.iv_bg = null;
        target.bt_qh = null;
        // Listeners are removed only after the activity fields are cleared. Setting each listener
        // to null drops the listener's reference to this binding and the activity, and nulling the
        // stored view drops this binding's own reference. These calls need the stored views, which
        // are non-null only once the constructor has completed.
        connectButtonView.setOnClickListener(null);
        connectButtonView = null;
        focusButtonView.setOnClickListener(null);
        focusButtonView = null;
        setCameraButtonView.setOnClickListener(null);
        setCameraButtonView = null;
        fenestruleButtonView.setOnClickListener(null);
        fenestruleButtonView = null;
        giftButtonView.setOnClickListener(null);
        giftButtonView = null;
        hangUpButtonView.setOnClickListener(null);
        hangUpButtonView = null;
        disconnectLayoutView.setOnClickListener(null);
        disconnectLayoutView = null;
        videoLeftView.setOnClickListener(null);
        videoLeftView = null;
        qhButtonView.setOnClickListener(null);
        qhButtonView = null;
    }
}
