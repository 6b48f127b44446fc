/*
 * Binds VoiceChatActivity's view fields to its layout and wires six clickable views to listener
 * objects. It keeps those six views so unbind can detach them again. The constructor runs once
 * against the inflated root. unbind clears the activity's fields and then the listeners, and it
 * throws if called a second time.
 */
package com.melsato.community.ui.message.chat;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class VoiceChatActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is the already-unbound check.
     */
    private VoiceChatActivity target;
    private View voiceButtonView;
    private View handFreeButtonView;
    private View putAwayButtonView;
    private View videoLeftView;
    private View connectButtonView;
    private View disconnectButtonView;

    /**
     * Each required lookup fails with an error quoting the description string if the id is missing
     * or the view has another class. The voice, hands-free, put-away and iv_video_left views all
     * name onViewClicked, which in the activity switches on the view id, so each listener instance
     * serves one id.
     */
    public VoiceChatActivity_ViewBinding(VoiceChatActivity target, View source) {
        this.target = target;
        target.imgChatHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'imgChatHead'", ImageView.class);
        target.tvToChatName = Utils.findRequiredViewAsType(source, R.id.tv_to_chat_name, "field 'tvToChatName'", TextView.class);
        target.tvChatState = Utils.findRequiredViewAsType(source, R.id.tv_chat_state, "field 'tvChatState'", TextView.class);
        target.rlWaitForChat = Utils.findRequiredViewAsType(source, R.id.rl_wait_for_chat, "field 'rlWaitForChat'", RelativeLayout.class);
        View voiceView = Utils.findRequiredView(source, R.id.tv_btn_voice, "field 'tvBtnVoice' and method 'onViewClicked'");
        target.tvBtnVoice = Utils.castView(voiceView, R.id.tv_btn_voice, "field 'tvBtnVoice'", TextView.class);
        voiceButtonView = voiceView;
        voiceView.setOnClickListener(new VoiceChatClickListener(this, target));
        View handFreeView = Utils.findRequiredView(source, R.id.tv_btn_hand_free, "field 'tvBtnHandFree' and method 'onViewClicked'");
        target.tvBtnHandFree = Utils.castView(handFreeView, R.id.tv_btn_hand_free, "field 'tvBtnHandFree'", TextView.class);
        handFreeButtonView = handFreeView;
        handFreeView.setOnClickListener(new VoiceChatClickListener2(this, target));
        View putAwayView = Utils.findRequiredView(source, R.id.tv_btn_put_away, "field 'tvBtnPutAway' and method 'onViewClicked'");
        target.tvBtnPutAway = Utils.castView(putAwayView, R.id.tv_btn_put_away, "field 'tvBtnPutAway'", TextView.class);
        putAwayButtonView = putAwayView;
        putAwayView.setOnClickListener(new VoiceChatClickListener3(this, target));
        target.llVoiceChatSet = Utils.findRequiredViewAsType(source, R.id.ll_voice_chat_set, "field 'llVoiceChatSet'", LinearLayout.class);
        target.ll_disconnect = Utils.findRequiredViewAsType(source, R.id.ll_disconnect, "field 'll_disconnect'", LinearLayout.class);
        target.ll_connect = Utils.findRequiredViewAsType(source, R.id.ll_connect, "field 'll_connect'", LinearLayout.class);
        // iv_video_left is declared as a plain View in the activity, so no cast is needed and any
        // view class at this id is accepted.
        View leftView = Utils.findRequiredView(source, R.id.iv_video_left, "field 'iv_video_left' and method 'onViewClicked'");
        target.iv_video_left = leftView;
        videoLeftView = leftView;
        leftView.setOnClickListener(new VoiceChatClickListener4(this, target));
        target.glView = Utils.findRequiredViewAsType(source, R.id.surface_svc_view, "field 'glView'", GLSurfaceView.class);
        View connectView = Utils.findRequiredView(source, R.id.video_chat_connect, "field 'connectBtn' and method 'connectClick'");
        target.connectBtn = Utils.castView(connectView, R.id.video_chat_connect, "field 'connectBtn'", ImageView.class);
        connectButtonView = connectView;
        // connectBtn and disconnectBtn are the images whose handlers are connectClick and
        // disconnectClick. Here the disconnect image itself is clickable, while the ll_disconnect
        // layout is bound without a listener.
        connectView.setOnClickListener(new ConnectClickListener(this, target));
        View disconnectView = Utils.findRequiredView(source, R.id.video_chat_disconnect, "field 'disconnectBtn' and method 'disconnectClick'");
        target.disconnectBtn = Utils.castView(disconnectView, R.id.video_chat_disconnect, "field 'disconnectBtn'", ImageView.class);
        disconnectButtonView = disconnectView;
        disconnectView.setOnClickListener(new DisconnectClickListener(this, target));
    }

    @Override
    public void unbind() {
        // The local copy lets the method keep clearing the activity's fields after target is set
        // to null.
        VoiceChatActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imgChatHead = null;
        target.tvToChatName = null;
        target.tvChatState = null;
        target.rlWaitForChat = null;
        target.tvBtnVoice = null;
        target.tvBtnHandFree = null;
        target.tvBtnPutAway = null;
        target.llVoiceChatSet = null;
        target.ll_disconnect = null;
        target.ll_connect = null;
        target.iv_video_left = null;
        target.glView = null;
        target.connectBtn = null;
        target.disconnectBtn = null;
        // Detaching the listeners releases their references to this binding and the activity. The
        // stored views are non-null only if the constructor completed.
        voiceButtonView.setOnClickListener(null);
        voiceButtonView = null;
        handFreeButtonView.setOnClickListener(null);
        handFreeButtonView = null;
        putAwayButtonView.setOnClickListener(null);
        putAwayButtonView = null;
        videoLeftView.setOnClickListener(null);
        videoLeftView = null;
        connectButtonView.setOnClickListener(null);
        connectButtonView = null;
        disconnectButtonView.setOnClickListener(null);
        disconnectButtonView = null;
    }
}
