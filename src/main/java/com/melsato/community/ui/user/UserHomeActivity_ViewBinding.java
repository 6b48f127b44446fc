/*
 * Binds the user home screen's views into the activity's fields and resolves the white colour. It
 * attaches debounced listeners to the edit, send and follow buttons, and all three call the
 * activity's onClick. unbind clears those fields and detaches the listeners. The superclass
 * binding is set up first and torn down last.
 */
package com.melsato.community.ui.user;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public class UserHomeActivity_ViewBinding extends BaseViewActivity_ViewBinding {
  /**
   * This field is null after unbind and serves as the guard that rejects a second unbind.
   */
  private UserHomeActivity target;

  /**
   * The button views are kept here so unbind can remove their listeners after the activity's own
   * fields have been nulled.
   */
  private View btnEditView;

  private View btnFollowView;

  private View btnSendView;

  public UserHomeActivity_ViewBinding(final UserHomeActivity target, View source) {
    // The base class binds its shared views before this class fills the screen-specific ones.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted string names the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.AppBarLayout = Utils.findRequiredViewAsType(source, R.id.AppBarLayout, "field 'AppBarLayout'", AppBarLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    View view;
    // Each clickable button is looked up once, cast to its field type, kept for unbind and given a
    // listener that holds both this binding and the activity.
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", AppCompatTextView.class);
    btnEditView = view;
    view.setOnClickListener(new EditClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", AppCompatTextView.class);
    btnSendView = view;
    view.setOnClickListener(new SendClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onClick'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", AppCompatTextView.class);
    btnFollowView = view;
    view.setOnClickListener(new FollowClickListener(this, target));
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", AppCompatImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", AppCompatTextView.class);
    target.tvLikeNumber = Utils.findRequiredViewAsType(source, R.id.tv_like_number, "field 'tvLikeNumber'", AppCompatTextView.class);
    target.tvFansNumber = Utils.findRequiredViewAsType(source, R.id.tv_fans_number, "field 'tvFansNumber'", AppCompatTextView.class);
    target.tvFollowNumber = Utils.findRequiredViewAsType(source, R.id.tv_follow_number, "field 'tvFollowNumber'", AppCompatTextView.class);
    target.tvLikeTxt = Utils.findRequiredViewAsType(source, R.id.tv_like_txt, "field 'tvLikeTxt'", AppCompatTextView.class);
    target.tvFansTxt = Utils.findRequiredViewAsType(source, R.id.tv_fans_txt, "field 'tvFansTxt'", AppCompatTextView.class);
    target.tvFollowTxt = Utils.findRequiredViewAsType(source, R.id.tv_follow_txt, "field 'tvFollowTxt'", AppCompatTextView.class);
    // The colour is resolved from the source view's context; ContextCompat.getColor picks the
    // right API for the platform level.
    Context context = source.getContext();
    target.white = ContextCompat.getColor(context, R.color.white);
  }

  @Override
  public void unbind() {
    UserHomeActivity target = this.target;
    // A second call reaches this line because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before anything else, so the binding counts as cleared from this point on.
    this.target = null;

    // Releases each view reference the constructor assigned to the activity.
    target.tabLayout = null;
    target.pager = null;
    target.AppBarLayout = null;
    target.rl = null;
    target.btnEdit = null;
    target.btnSend = null;
    target.btnFollow = null;
    target.iv = null;
    target.tvName = null;
    target.tvVip = null;
    target.ivSex = null;
    target.tvTitle = null;
    target.tvExplain = null;
    target.tvLikeNumber = null;
    target.tvFansNumber = null;
    target.tvFollowNumber = null;
    target.tvLikeTxt = null;
    target.tvFansTxt = null;
    target.tvFollowTxt = null;

    // Detaching the listeners drops each view's link to its listener, and each listener holds the
    // activity and this binding.
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnFollowView.setOnClickListener(null);
    btnFollowView = null;

    // Base teardown runs last, the reverse of the constructor's order.
    super.unbind();
  }
}
