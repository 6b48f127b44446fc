/*
 * Connects GroupChatSetupActivity's view fields to the views in its layout, and routes clicks and
 * switch toggles to the activity's handler methods. The constructor looks up each required view
 * and stores it on the target. For each interactive view, it also keeps a private reference so
 * that unbind can detach the listener later. Several rows share onOptionClick, and both switches
 * share onSwitchCompat, so those handlers must tell their sources apart by the view or button they
 * receive. unbind may run only once: a second call throws.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.ui.view.NineGridImageView;

public class GroupChatSetupActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null value is how a repeated unbind is detected.
   */
  private GroupChatSetupActivity target;

  /**
   * Each of these View fields holds a view that got a listener, so unbind can clear it. Some names
   * differ from their ids: viewNickname is rl_modfiy_group_name, viewBg is rl_qrcode, viewReport
   * is ll_report_type and viewChatSet is btnSearchChatRecord.
   */
  private View viewChangeHeadImg;

  private View viewOpenTopChat;

  private View viewOfflineNoPushMsg;

  private View viewGroupMgt;

  private View viewAllMembers;

  private View viewNickname;

  private View viewGroupNotice;

  private View viewBg;

  private View viewReport;

  private View viewChatSet;

  private View viewClearChat;

  private View viewQuit;

  /**
   * Views are resolved in order and each lookup throws if its id is absent from source, so a
   * missing view stops binding partway. The description string is what appears in that exception's
   * message.
   */
  public GroupChatSetupActivity_ViewBinding(final GroupChatSetupActivity target, View source) {
    this.target = target;

    View view;
    target.ivGroupHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_group_head_img, "field 'ivGroupHeadImg'", ImageView.class);
    // The view is found once and then cast, so the same instance fills the field and also receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_change_head_img, "field 'tvChangeHeadImg' and method 'onChangeHeadImg'");
    target.tvChangeHeadImg = Utils.castView(view, R.id.tv_change_head_img, "field 'tvChangeHeadImg'", TextView.class);
    viewChangeHeadImg = view;
    // The debouncing listener drops a rapid second click, so a double tap calls onChangeHeadImg
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeHeadImg(v);
      }
    });
    // This lookup uses a numeric id literal instead of an R.id constant. tvGroupName is a separate
    // field from tv_group_name, which is bound a few lines below.
    target.tvGroupName = Utils.findRequiredViewAsType(source, 2131297620, "field 'tvGroupName'", TextView.class);
    target.tvRoomNumber = Utils.findRequiredViewAsType(source, R.id.tv_room_number, "field 'tvRoomNumber'", TextView.class);
    target.membersRv = Utils.findRequiredViewAsType(source, R.id.members_rv, "field 'membersRv'", RecyclerView.class);
    target.tvMembersNum = Utils.findRequiredViewAsType(source, R.id.tv_members_num, "field 'tvMembersNum'", TextView.class);
    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    target.tv_notice_set = Utils.findRequiredViewAsType(source, R.id.tv_notice_set, "field 'tv_notice_set'", TextView.class);
    // A checked-change listener also fires when code calls setChecked with a new state, so the
    // activity receives onSwitchCompat for programmatic changes made after binding, not just user
    // taps.
    view = Utils.findRequiredView(source, R.id.sc_isOpenTopChat, "field 'sc_isOpenTopChat' and method 'onSwitchCompat'");
    target.sc_isOpenTopChat = Utils.castView(view, R.id.sc_isOpenTopChat, "field 'sc_isOpenTopChat'", SwitchCompat.class);
    viewOpenTopChat = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onSwitchCompat(button, isChecked);
      }
    });
    // Both switches call the same onSwitchCompat. The handler gets the CompoundButton itself, so
    // it can branch on which switch changed.
    view = Utils.findRequiredView(source, R.id.sc_offlineNoPushMsg, "field 'sc_offlineNoPushMsg' and method 'onSwitchCompat'");
    target.sc_offlineNoPushMsg = Utils.castView(view, R.id.sc_offlineNoPushMsg, "field 'sc_offlineNoPushMsg'", SwitchCompat.class);
    viewOfflineNoPushMsg = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onSwitchCompat(button, isChecked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_ngrid_layout = Utils.findRequiredViewAsType(source, R.id.iv_ngrid_layout, "field 'iv_ngrid_layout'", NineGridImageView.class);
    // This row is both stored on the activity and wired to the shared onOptionClick handler.
    view = Utils.findRequiredView(source, R.id.rtl_asBtn_group_mgt, "field 'rtl_asBtn_group_mgt' and method 'onOptionClick'");
    target.rtl_asBtn_group_mgt = Utils.castView(view, R.id.rtl_asBtn_group_mgt, "field 'rtl_asBtn_group_mgt'", RelativeLayout.class);
    viewGroupMgt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptionClick(v);
      }
    });
    // The view is bound only for its click, with no activity field. Unlike the other handlers,
    // onViewAllMemberClick receives no view argument.
    view = Utils.findRequiredView(source, R.id.tv_all_members, "method 'onViewAllMemberClick'");
    viewAllMembers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewAllMemberClick();
      }
    });
    // The next five rows are click-only and all go to onOptionClick with the clicked view. Adding
    // a row here means onOptionClick needs a matching case for its id.
    view = Utils.findRequiredView(source, R.id.rl_modfiy_group_name, "method 'onOptionClick'");
    viewNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_group_notice, "method 'onOptionClick'");
    viewGroupNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qrcode, "method 'onOptionClick'");
    viewBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report_type, "method 'onOptionClick'");
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearchChatRecord, "method 'onOptionClick'");
    viewChatSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptionClick(v);
      }
    });
    // The clear-chat and quit actions each have their own handler, and both receive the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.tv_clear_chat, "method 'onClearChatClick'");
    viewClearChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearChatClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_quit, "method 'onQuitClick'");
    viewQuit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQuitClick(v);
      }
    });
  }

  /**
   * Clearing this.target before anything else means a second call hits the null check and throws.
   * The anonymous listeners hold the final target parameter, so detaching them is what stops the
   * bound views from referencing the activity after unbind.
   */
  @Override
  public void unbind() {
    GroupChatSetupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGroupHeadImg = null;
    target.tvChangeHeadImg = null;
    target.tvGroupName = null;
    target.tvRoomNumber = null;
    target.membersRv = null;
    target.tvMembersNum = null;
    target.tv_group_name = null;
    target.tv_notice_set = null;
    target.sc_isOpenTopChat = null;
    target.sc_offlineNoPushMsg = null;
    target.toolbar = null;
    target.iv_ngrid_layout = null;
    target.rtl_asBtn_group_mgt = null;

    viewChangeHeadImg.setOnClickListener(null);
    viewChangeHeadImg = null;
    ((CompoundButton) viewOpenTopChat).setOnCheckedChangeListener(null);
    viewOpenTopChat = null;
    ((CompoundButton) viewOfflineNoPushMsg).setOnCheckedChangeListener(null);
    viewOfflineNoPushMsg = null;
    viewGroupMgt.setOnClickListener(null);
    viewGroupMgt = null;
    viewAllMembers.setOnClickListener(null);
    viewAllMembers = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewGroupNotice.setOnClickListener(null);
    viewGroupNotice = null;
    viewBg.setOnClickListener(null);
    viewBg = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewChatSet.setOnClickListener(null);
    viewChatSet = null;
    viewClearChat.setOnClickListener(null);
    viewClearChat = null;
    viewQuit.setOnClickListener(null);
    viewQuit = null;
  }
}
