/*
 * Connects MineFragment to its layout. The constructor looks up every required view in source by
 * id, stores the typed ones in the fragment's fields, and attaches a click listener to each
 * clickable id. The description strings name onClick as the handler. unbind reverses this by
 * setting the fragment's fields to null and removing every listener. Construction must therefore
 * come before any use of the fields, and unbind may run only once.
 */
package com.melsato.community.ui.mine;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class MineFragment_ViewBinding implements Unbinder {
	/**
	 * Non-null while bound; unbind sets it to null and uses that to reject a second call.
	 */
	private MineFragment target;

	/**
	 * Clickable views are kept only so unbind can remove their listeners.
	 */
	private View headView;
	private View joinVipView;
	private View helpView;
	private View followView;
	private View fansView;
	private View mallView;
	private View likeView, walletView, cashView, shareView, cardView, settingView, shopView, mallTabOneView;
	private View mallTabTwoView;
	private View mallTabThreeView;
	private View mallTabFourView;
	private View taskView;
	private View fabulousView;
	private View giftView;

	/**
	 * Utils.findRequiredView throws when an id is absent from source, so the layout must contain
	 * every id listed here.
	 */
	public MineFragment_ViewBinding(final MineFragment target, View source) {
		this.target = target;

		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
		target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", AppCompatImageView.class);
		target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", AppCompatTextView.class);
		target.tvLoginText = Utils.findRequiredViewAsType(source, R.id.tv_login_text, "field 'tvLoginText'", AppCompatTextView.class);
		// The head view is both a bound field and a click target. It is looked up once, cast for
		// the field, kept for unbind and then given its listener.
		View view = Utils.findRequiredView(source, R.id.iv_head_view, "field 'ivHeadView' and method 'onClick'");
		target.ivHeadView = Utils.castView(view, R.id.iv_head_view, "field 'ivHeadView'", AppCompatImageView.class);
		headView = view;
		view.setOnClickListener(new MineFragmentClickListener1(this, target));
		target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", AppCompatTextView.class);
		target.tvLikeNumber = Utils.findRequiredViewAsType(source, R.id.tv_like_number, "field 'tvLikeNumber'", AppCompatTextView.class);
		target.tvFollowNumber = Utils.findRequiredViewAsType(source, R.id.tv_follow_number, "field 'tvFollowNumber'", AppCompatTextView.class);
		target.tvFansNumber = Utils.findRequiredViewAsType(source, R.id.tv_fans_number, "field 'tvFansNumber'", AppCompatTextView.class);
		// Same pattern as the head view, for the join-VIP entry.
		view = Utils.findRequiredView(source, R.id.btn_join_vip, "field 'btnJoinVip' and method 'onClick'");
		target.btnJoinVip = Utils.castView(view, R.id.btn_join_vip, "field 'btnJoinVip'", RelativeLayout.class);
		joinVipView = view;
		view.setOnClickListener(new MineFragmentClickListener2(this, target));
		target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", AppCompatImageView.class);
		target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", AppCompatTextView.class);
		target.tvVipTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_title, "field 'tvVipTitle'", AppCompatTextView.class);
		target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", AppCompatTextView.class);

		// From here on the views are click-only: no field on the fragment, just a listener, and a
		// reference kept for unbind.
		helpView = Utils.findRequiredView(source, R.id.btn_help, "method 'onClick'");
		helpView.setOnClickListener(new MineFragmentClickListener3(this, target));
		followView = Utils.findRequiredView(source, R.id.follow_layout, "method 'onClick'");
		followView.setOnClickListener(new MineFragmentClickListener4(this, target));
		fansView = Utils.findRequiredView(source, R.id.fans_layout, "method 'onClick'");
		fansView.setOnClickListener(new MineFragmentClickListener5(this, target));
		mallView = Utils.findRequiredView(source, R.id.btn_vip, "method 'onClick'");
		mallView.setOnClickListener(new MineFragmentClickListener6(this, target));
		likeView = Utils.findRequiredView(source, R.id.btn_like, "method 'onClick'");
		likeView.setOnClickListener(new MineFragmentClickListener7(this, target));
		walletView = Utils.findRequiredView(source, R.id.btn_wallet, "method 'onClick'");
		walletView.setOnClickListener(new MineFragmentClickListener8(this, target));
		cashView = Utils.findRequiredView(source, R.id.btn_cash, "method 'onClick'");
		cashView.setOnClickListener(new MineFragmentClickListener9(this, target));
		shareView = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
		// ShareClickListener and CardClickListener both pass the clicked view to target.onClick.
		shareView.setOnClickListener(new ShareClickListener(this, target));
		cardView = Utils.findRequiredView(source, R.id.btn_card, "method 'onClick'");
		cardView.setOnClickListener(new CardClickListener(this, target));
		settingView = Utils.findRequiredView(source, R.id.btn_setting, "method 'onClick'");
		settingView.setOnClickListener(new MineFragmentClickListener10(this, target));
		shopView = Utils.findRequiredView(source, R.id.shop_tv, "method 'onClick'");
		shopView.setOnClickListener(new MineFragmentClickListener11(this, target));
		mallTabOneView = Utils.findRequiredView(source, R.id.tab_one, "method 'onClick'");
		mallTabOneView.setOnClickListener(new MineFragmentClickListener12(this, target));
		mallTabTwoView = Utils.findRequiredView(source, R.id.tab_two, "method 'onClick'");
		mallTabTwoView.setOnClickListener(new MineFragmentClickListener13(this, target));
		mallTabThreeView = Utils.findRequiredView(source, R.id.tab_three, "method 'onClick'");
		mallTabThreeView.setOnClickListener(new MineFragmentClickListener14(this, target));
		mallTabFourView = Utils.findRequiredView(source, R.id.tab_four, "method 'onClick'");
		mallTabFourView.setOnClickListener(new MineFragmentClickListener15(this, target));
		taskView = Utils.findRequiredView(source, R.id.btn_task, "method 'onClick'");
		taskView.setOnClickListener(new MineFragmentClickListener16(this, target));
		fabulousView = Utils.findRequiredView(source, R.id.fabulous, "method 'onClick'");
		fabulousView.setOnClickListener(new MineFragmentClickListener17(this, target));
		giftView = Utils.findRequiredView(source, R.id.btn_gift, "method 'onClick'");
		giftView.setOnClickListener(new MineFragmentClickListener18(this, target));
	}

	/**
	 * Sets every bound field on the fragment to null and detaches every click listener, so views
	 * that outlive the fragment no longer reach it.
	 */
	@Override
	public void unbind() {
		MineFragment target = this.target;
		// A second call finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Target is cleared before anything else, so any later call fails at the check above.
		this.target = null;

		target.tvName = null;
		target.tvVip = null;
		target.tvLogin = null;
		target.tvLoginText = null;
		target.ivHeadView = null;
		target.tvEdit = null;
		target.tvLikeNumber = null;
		target.tvFollowNumber = null;
		target.tvFansNumber = null;
		target.btnJoinVip = null;
		target.ivSex = null;
		target.tvBalance = null;
		target.tvVipTitle = null;
		target.tvVipTime = null;

		// Each listener is removed before the view reference is dropped; the listener holds the
		// fragment, and removing it stops the view from keeping the fragment alive.
		headView.setOnClickListener(null);
		headView = null;
		joinVipView.setOnClickListener(null);
		joinVipView = null;
		helpView.setOnClickListener(null);
		helpView = null;
		followView.setOnClickListener(null);
		followView = null;
		fansView.setOnClickListener(null);
		fansView = null;
		mallView.setOnClickListener(null);
		mallView = null;
		likeView.setOnClickListener(null);
		likeView = null;
		walletView.setOnClickListener(null);
		walletView = null;
		cashView.setOnClickListener(null);
		cashView = null;
		shareView.setOnClickListener(null);
		shareView = null;
		cardView.setOnClickListener(null);
		cardView = null;
		settingView.setOnClickListener(null);
		settingView = null;
		shopView.setOnClickListener(null);
		shopView = null;
		mallTabOneView.setOnClickListener(null);
		mallTabOneView = null;
		mallTabTwoView.setOnClickListener(null);
		mallTabTwoView = null;
		mallTabThreeView.setOnClickListener(null);
		mallTabThreeView = null;
		mallTabFourView.setOnClickListener(null);
		mallTabFourView = null;
		taskView.setOnClickListener(null);
		taskView = null;
		fabulousView.setOnClickListener(null);
		fabulousView = null;
		giftView.setOnClickListener(null);
		giftView = null;
	}
}
