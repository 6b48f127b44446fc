/*
 * Wires ChatActivity's views and listeners from an inflated layout, and undoes that wiring on
 * request. The constructor looks up each required view under source by id and stores typed views
 * in the activity's fields. Each clickable view gets a listener object built from this binding and
 * the activity. Views that carry a listener are also kept in this binding's own fields, because
 * unbind needs them to detach listeners after the activity's fields are cleared. The constructor
 * runs once, and unbind may run only once per instance.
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
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.zhaoss.weixinrecorded.R;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private ChatActivity target;

  /**
   * Each View field from here to longClickView holds a view that got a listener in the
   * constructor, so unbind can remove that listener later.
   */
  private View btnGiftView;

  private View cbAudioModeView;

  private View emojiIvView;

  private View sendTvView;

  private View tvRechargeView;

  private View clickListener2View;

  private View clickHandlerView;

  private View clickActionView;

  private View clickTargetView;

  private View chatClickView;

  private View chatClick2View;

  private View clickListenerView;

  private View tapView;

  private View pressView;

  private View longClickView;

  /**
   * If any id is missing under source, the ButterKnife lookup throws and binding stops partway,
   * leaving the earlier fields assigned. The quoted strings only describe the field or method for
   * that error message.
   */
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener: it is looked up untyped, cast
    // for the activity field, then saved here and given its listener.
    View view;
    target.chatRv = Utils.findRequiredViewAsType(source, 2131297272, "field 'chatRv'", RecyclerView.class);
    target.giftVp = Utils.findRequiredViewAsType(source, 2131297877, "field 'giftVp'", ViewPager.class);
    target.emojiRv = Utils.findRequiredViewAsType(source, 2131297275, "field 'emojiRv'", RecyclerView.class);
    target.giftsRl = Utils.findRequiredView(source, 2131297228, "field 'giftsRl'");
    target.emojiRl = Utils.findRequiredView(source, 2131297224, "field 'emojiRl'");
    target.moreRv = Utils.findRequiredViewAsType(source, 2131297282, "field 'moreRv'", RecyclerView.class);
    // Lookup and cast are split so the same object can be stored as an ImageView on the activity
    // and also kept as a plain View for unbind.
    view = Utils.findRequiredView(source, 2131296859, "field 'btnGift' and method 'onClick'");
    target.btnGift = Utils.castView(view, 2131296859, "field 'btnGift'", ImageView.class);
    btnGiftView = view;
    view.setOnClickListener(new ChatActivityHeaderClickListener(this, target));
    // This view gets a checked-change listener instead of a click listener, so it is cast to
    // CompoundButton; unbind must make the same cast to remove it.
    view = Utils.findRequiredView(source, 2131296540, "field 'cbAudioMode' and method 'onAudioModeChange'");
    target.cbAudioMode = Utils.castView(view, 2131296540, "field 'cbAudioMode'", AppCompatCheckBox.class);
    cbAudioModeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new ChatActivityAudioModeListener(this, target));
    view = Utils.findRequiredView(source, 2131296852, "field 'emojiIv' and method 'onClick'");
    target.emojiIv = Utils.castView(view, 2131296852, "field 'emojiIv'", ImageView.class);
    emojiIvView = view;
    view.setOnClickListener(new ChatActivityFooterClickListener(this, target));
    view = Utils.findRequiredView(source, 2131297748, "field 'sendTv' and method 'onClick'");
    target.sendTv = Utils.castView(view, 2131297748, "field 'sendTv'", TextView.class);
    sendTvView = view;
    view.setOnClickListener(new ChatActivityVoiceClickListener(this, target));
    target.speakTouchTv = Utils.findRequiredViewAsType(source, 2131297762, "field 'speakTouchTv'", Button.class);
    target.chatInputEt = Utils.findRequiredViewAsType(source, 2131296662, "field 'chatInputEt'", EditText.class);
    target.ivEmojiDel = Utils.findRequiredViewAsType(source, 2131296854, "field 'ivEmojiDel'", ImageView.class);
    target.tabLayoutGiftType = Utils.findRequiredViewAsType(source, 2131297336, "field 'tabLayoutGiftType'", SlidingTabLayout.class);
    target.mRoot = Utils.findRequiredView(source, 2131297017, "field 'mRoot'");
    target.toolbar = Utils.findRequiredViewAsType(source, 2131297449, "field 'toolbar'", Toolbar.class);
    target.tv_username = Utils.findRequiredViewAsType(source, 2131297792, "field 'tv_username'", TextView.class);
    view = Utils.findRequiredView(source, 2131297718, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = Utils.castView(view, 2131297718, "field 'tvRecharge'", TextView.class);
    tvRechargeView = view;
    view.setOnClickListener(new ChatActivityMoreClickListener(this, target));
    target.imgSvgaView = Utils.findRequiredViewAsType(source, 2131296773, "field 'imgSvgaView'", SVGAImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, 2131296833, "field 'ivBg'", ImageView.class);
    target.ll_right_icon = Utils.findRequiredViewAsType(source, 2131297016, "field 'll_right_icon'", LinearLayout.class);
    // From here on, views are bound only for their listeners and the activity has no field for
    // them, so these binding fields are the only references that let unbind detach them.
    view = Utils.findRequiredView(source, 2131296853, "method 'onClick'");
    clickListener2View = view;
    view.setOnClickListener(new ChatActivityClickListener2(this, target));
    view = Utils.findRequiredView(source, 2131296818, "method 'onClick'");
    clickHandlerView = view;
    view.setOnClickListener(new ChatActivityClickHandler(this, target));
    view = Utils.findRequiredView(source, 2131296819, "method 'onClick'");
    clickActionView = view;
    view.setOnClickListener(new ChatActivityClickAction(this, target));
    view = Utils.findRequiredView(source, 2131297667, "method 'onClick'");
    clickTargetView = view;
    view.setOnClickListener(new ChatActivityClickTarget(this, target));
    view = Utils.findRequiredView(source, 2131296945, "method 'onClick'");
    chatClickView = view;
    view.setOnClickListener(new ChatClickListener(this, target));
    view = Utils.findRequiredView(source, 2131296940, "method 'onClick'");
    chatClick2View = view;
    view.setOnClickListener(new ChatClickListener2(this, target));
    view = Utils.findRequiredView(source, 2131296838, "method 'onClick'");
    clickListenerView = view;
    view.setOnClickListener(new ChatActivityClickListener(this, target));
    view = Utils.findRequiredView(source, 2131296847, "method 'onClick'");
    tapView = view;
    view.setOnClickListener(new ChatActivityTapListener(this, target));
    view = Utils.findRequiredView(source, 2131296827, "method 'onClick'");
    pressView = view;
    view.setOnClickListener(new ChatActivityPressListener(this, target));
    view = Utils.findRequiredView(source, 2131296826, "method 'onClick'");
    longClickView = view;
    view.setOnClickListener(new ChatActivityLongClickListener(this, target));

    // The color is resolved through the source view's context, so it follows that context's
    // resources and theme.
    Context context = source.getContext();
    target.black = ContextCompat.getColor(context, R.color.black);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the field can be nulled before the clearing work; a
    // repeated call then finds null and throws.
    ChatActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the activity's fields drops its references to the bound views, so they are not used
    // after unbind.
    target.chatRv = null;
    target.giftVp = null;
    target.emojiRv = null;
    target.giftsRl = null;
    target.emojiRl = null;
    target.moreRv = null;
    target.btnGift = null;
    target.cbAudioMode = null;
    target.emojiIv = null;
    target.sendTv = null;
    target.speakTouchTv = null;
    target.chatInputEt = null;
    target.ivEmojiDel = null;
    target.tabLayoutGiftType = null;
    target.mRoot = null;
    target.toolbar = null;
    target.tv_username = null;
    target.tvRecharge = null;
    target.imgSvgaView = null;
    target.ivBg = null;
    target.ll_right_icon = null;

    // Each listener is removed before its reference is dropped. These binding fields are the only
    // handle left: the activity's own fields were nulled above, and the last ten views never had
    // one.
    btnGiftView.setOnClickListener(null);
    btnGiftView = null;
    ((CompoundButton) cbAudioModeView).setOnCheckedChangeListener(null);
    cbAudioModeView = null;
    emojiIvView.setOnClickListener(null);
    emojiIvView = null;
    sendTvView.setOnClickListener(null);
    sendTvView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    clickListener2View.setOnClickListener(null);
    clickListener2View = null;
    clickHandlerView.setOnClickListener(null);
    clickHandlerView = null;
    clickActionView.setOnClickListener(null);
    clickActionView = null;
    clickTargetView.setOnClickListener(null);
    clickTargetView = null;
    chatClickView.setOnClickListener(null);
    chatClickView = null;
    chatClick2View.setOnClickListener(null);
    chatClick2View = null;
    clickListenerView.setOnClickListener(null);
    clickListenerView = null;
    tapView.setOnClickListener(null);
    tapView = null;
    pressView.setOnClickListener(null);
    pressView = null;
    longClickView.setOnClickListener(null);
    longClickView = null;
  }
}
