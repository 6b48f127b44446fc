/*
 * Binds GroupChatActivity's chat screen views by id: the toolbar, header texts, message list,
 * emoji and more panels, the input bar, and the audio-mode checkbox. It also resolves the black
 * color at bind time. Click views all forward to the activity's single onClick method, so that
 * method has to tell them apart by view id. The checkbox forwards its checked changes to
 * onAudioModeChange. unbind clears every field and detaches each listener, using the view
 * references saved during binding.
 */
package com.melsato.community.ui.message.chat;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsato.community.widget.CustomLinearLayout;
import com.zhaoss.weixinrecorded.R;

public class GroupChatActivity_ViewBinding implements Unbinder {
  private GroupChatActivity target;

  /**
   * These seven view fields exist only so that unbind can remove the listeners after the matching
   * target fields are nulled.
   */
  private View viewSendTv;

  private View viewCbAudioMode;

  private View viewEmojiIv;

  private View viewIvMore;

  private View viewClickFirst;

  private View viewClickSecond;

  private View viewClickThird;

  public GroupChatActivity_ViewBinding(final GroupChatActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, 2131297449, "field 'toolbar'", Toolbar.class);
    target.tv_username = Utils.findRequiredViewAsType(source, 2131297792, "field 'tv_username'", TextView.class);
    target.tv_gg = Utils.findRequiredViewAsType(source, 2131297613, "field 'tv_gg'", TextView.class);
    // iv_more and ivMore are separate fields bound to different ids. Only ivMore receives a click
    // listener here.
    target.iv_more = Utils.findRequiredViewAsType(source, 2131296882, "field 'iv_more'", ImageView.class);
    target.chatRv = Utils.findRequiredViewAsType(source, 2131297272, "field 'chatRv'", RecyclerView.class);
    target.emojiRv = Utils.findRequiredViewAsType(source, 2131297275, "field 'emojiRv'", RecyclerView.class);
    // emojiRl and mRoot are bound as plain View without a type check, so any view type at those
    // ids is accepted.
    target.emojiRl = Utils.findRequiredView(source, 2131297224, "field 'emojiRl'");
    target.moreRv = Utils.findRequiredViewAsType(source, 2131297282, "field 'moreRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131296540, "field 'cbAudioMode' and method 'onAudioModeChange'");
    target.cbAudioMode = Utils.castView(view, 2131296540, "field 'cbAudioMode'", AppCompatCheckBox.class);
    viewCbAudioMode = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onAudioModeChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, 2131296852, "field 'emojiIv' and method 'onClick'");
    target.emojiIv = Utils.castView(view, 2131296852, "field 'emojiIv'", ImageView.class);
    viewEmojiIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296818, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, 2131296818, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297748, "field 'sendTv' and method 'onClick'");
    target.sendTv = Utils.castView(view, 2131297748, "field 'sendTv'", TextView.class);
    viewSendTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.speakTouchTv = Utils.findRequiredViewAsType(source, 2131297762, "field 'speakTouchTv'", Button.class);
    target.chatInputEt = Utils.findRequiredViewAsType(source, 2131296662, "field 'chatInputEt'", EditText.class);
    target.tvSilent = Utils.findRequiredViewAsType(source, 2131297758, "field 'tvSilent'", LinearLayout.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, 2131296419, "field 'bottomBar'", CustomLinearLayout.class);
    target.ivEmojiDel = Utils.findRequiredViewAsType(source, 2131296854, "field 'ivEmojiDel'", ImageView.class);
    target.mRoot = Utils.findRequiredView(source, 2131297017, "field 'mRoot'");
    // The next three views have no field in the activity. They are looked up only to attach the
    // shared onClick handler, and their views are kept for unbind.
    view = Utils.findRequiredView(source, 2131296847, "method 'onClick'");
    viewClickFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296827, "method 'onClick'");
    viewClickSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296826, "method 'onClick'");
    viewClickThird = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    // The color is resolved from the context once during binding, so later theme or configuration
    // changes do not update target.black.
    target.black = ContextCompat.getColor(context, R.color.black);
  }

  @Override
  public void unbind() {
    GroupChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_username = null;
    target.tv_gg = null;
    target.iv_more = null;
    target.chatRv = null;
    target.emojiRv = null;
    target.emojiRl = null;
    target.moreRv = null;
    target.cbAudioMode = null;
    target.emojiIv = null;
    target.ivMore = null;
    target.sendTv = null;
    target.speakTouchTv = null;
    target.chatInputEt = null;
    target.tvSilent = null;
    target.bottomBar = null;
    target.ivEmojiDel = null;
    target.mRoot = null;

    ((CompoundButton) viewCbAudioMode).setOnCheckedChangeListener(null);
    viewCbAudioMode = null;
    viewEmojiIv.setOnClickListener(null);
    viewEmojiIv = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewSendTv.setOnClickListener(null);
    viewSendTv = null;
    viewClickFirst.setOnClickListener(null);
    viewClickFirst = null;
    viewClickSecond.setOnClickListener(null);
    viewClickSecond = null;
    viewClickThird.setOnClickListener(null);
    viewClickThird = null;
  }
}
