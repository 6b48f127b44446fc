/*
 * Screen for sending a red packet to a group, either a lucky-draw packet split among a count of
 * members (type 2, the default) or one for a single chosen member (type 1). initView reads the
 * room, member count and group name from the intent and wires the views. Confirm checks the count
 * or the chosen recipient, then checks money, a field this class only reads. It then asks the
 * presenter for the balance. showBalance opens a pay-password dialog whose callback gets this
 * activity, and the presenter later reports back through onSendSuccess or showError.
 */
package com.melsato.community.ui.message.redpacket;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.widget.filter.DecimalInputFilter;
import com.melsato.community.ui.set.pay.PayPasswordActivity;
import com.melsato.community.utils.KeyboardUtils;
import com.melsato.community.utils.ToastUtils;
import com.melsato.community.utils.UserPrefs;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.lzj.pass.dialog.PayPassView;
import com.lzj.pass.dialog.PayPassDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SendGroupRedPacketActivity extends BaseMvpActivity<GroupRedPacketSendPresenter> implements GroupRedPacketSendView {

  @BindView(R.id.et_red_packet_money) EditText et_red_packet_money;
  @BindView(R.id.et_red_packet_blessing) EditText et_red_packet_blessing;
  @BindView(R.id.et_red_packet_num) EditText et_red_packet_num;
  @BindView(R.id.btn_confirm) Button btn_confirm;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.tv_chat_right) TextView tv_chat_right;
  @BindView(R.id.tv_red_packet_type) TextView tv_red_packet_type;
  @BindView(R.id.tv_group_number) TextView tv_group_number;
  /**
   * Last balance reported by showBalance; it is only passed on to the pay dialog.
   */
  private double payAmount = 0;

  @BindView(R.id.ctl_one_red_packet_exclusive) ConstraintLayout ctl_one_red_packet_exclusive;
  @BindView(R.id.ctl_one_red_packet_num) ConstraintLayout ctl_one_red_packet_num;
  @BindView(R.id.cl_content) ConstraintLayout cl_content;
  @BindView(R.id.tv_user_name) TextView tv_user_name;
  @BindView(R.id.iv_user_avatar) ImageView iv_user_avatar;
  @BindView(R.id.iv_redpacket_type) ImageView iv_redpacket_type;
  /**
   * Stays 0 until the selection screen returns a user, and a type 1 confirm is refused while it is
   * 0.
   */
  long exclusiveUserId;

  private PayPassView payPassView;

  /**
   * Upper bound for the type 2 count. If the "groupNum" extra is missing it is 0, so every
   * positive count gets the too-many toast.
   */
  private int groupMemberCount;

  PayPassDialog payDialog;

  /**
   * Amount shown in the pay dialog. Confirm refuses exactly 0.0.
   */
  double money;
  String groupName;

  int redPacketCount;
  long roomId;
  int redPacketType = 2; // 红包类型，1:指定红包，2:拼手气红包

  /**
   * Opens a full-width dialog anchored to the bottom. RedPacketTypeDialogBinder fills its content
   * and holds this activity.
   */
  private void showTypeDialog() {
    CustomDialog.build(this, 2131493077,
        new RedPacketTypeDialogBinder(this))
        .setCustomLayoutParams(new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
        .setAlign(BaseDialog.ALIGN.BOTTOM)
        .show();
  }

  /**
   * Accepts plain digits or comma groups of three, with up to two decimals. For example "1,234.5"
   * and "1234" match, while "12,34" (short group) and "1.234" (three decimals) do not.
   */
  final boolean isValidMoney(String str) {
    Pattern p = Pattern.compile("^([0-9]+|[0-9]{1,3}(,[0-9]{3})*)(\\.[0-9]{1,2})?$");
    Matcher m = p.matcher(str);
    return m.matches();
  }

  @Override protected void initView() {
    // Missing extras give roomId 0 and groupNum 0, and groupName may be null.
    roomId = getIntent().getLongExtra("roomId", 0);
    groupMemberCount = getIntent().getIntExtra("groupNum", 0);
    groupName = getIntent().getStringExtra("groupName");
    et_red_packet_num.setHint("填写个数");
    tv_group_number.setText("本群共" + groupMemberCount + "人");
    InputFilter[] filters = { new DecimalInputFilter() };
    et_red_packet_money.setFilters(filters);
    et_red_packet_money.setFilters(filters);
    tv_red_packet_type.setText("拼手气红包");
    iv_redpacket_type.setImageResource(2131624247);
    ctl_one_red_packet_exclusive.setVisibility(View.GONE);
    ctl_one_red_packet_num.setVisibility(View.VISIBLE);
    btn_confirm.setClickable(false);
    toolbar.setNavigationOnClickListener(v -> finish());
    tv_chat_right.setOnClickListener(v -> {
      RedPacketDetailActivity.start(mContext);
    });
    et_red_packet_money.addTextChangedListener(new GroupRedPacketAmountWatcher(this));
    // Each failed check shows a toast and returns before the balance request, so nothing is
    // charged while any check fails.
    btn_confirm.setOnClickListener(v -> {
      KeyboardUtils.hideKeyboard(this, et_red_packet_money);
      // Trimming lets " 3 " parse as 3.
      String trim = et_red_packet_num.getText().toString().trim();
      // Type 2 needs a positive count no larger than the member count. Type 1 needs a chosen
      // recipient. Either type then stops on a zero amount.
      if (redPacketType == 2) {
        if ("".equals(trim)) {
          ToastUtils.showToast(mContext, "请输入红包个数");
          return;
        } else {
          try {
            // Text that is not a whole number, or one outside int range such as "99999999999",
            // throws and gets the same toast as an empty field.
            redPacketCount = Integer.valueOf(trim);
          } catch (NumberFormatException e) {
            ToastUtils.showToast(mContext, "请输入红包个数");
            return;
          }
          if (redPacketCount <= 0) {
            ToastUtils.showToast(mContext, "请输入红包个数");
            return;
          }
          // With 5 members, 5 passes and 6 is refused.
          if (redPacketCount > groupMemberCount) {
            ToastUtils.showToast(mContext, "红包个数不能多于群成员数");
            return;
          }
        }
      } else if (redPacketType == 1) {
        if (exclusiveUserId == 0) {
          ToastUtils.showToast(mContext, "请选择指定领取人");
          return;
        }
      }

      // This check runs after the type checks, so a missing count or recipient is reported before
      // a missing amount.
      if (money == 0) {
        ToastUtils.showToast(mContext, "请输入红包金额");
        return;
      }
      // Nothing is sent yet: the balance reply arrives through showBalance, which opens the pay
      // dialog.
      presenter.loadBalance(UserPrefs.getToken(mContext));
    });

    tv_red_packet_type.setOnClickListener(v -> {
      showTypeDialog();
    });

    // Tapping the background closes the keyboard that the money field opened.
    cl_content.setOnClickListener(v -> KeyboardUtils.hideKeyboard(this, et_red_packet_money));
    ctl_one_red_packet_exclusive.setOnClickListener(v -> {
      Intent intent = new Intent(this, SelectExclusiveActivity.class);
      intent.putExtra("roomId", roomId);
      // Request code 99 is the only one onActivityResult reacts to.
      startActivityForResult(intent, 99);
    });
  }

  @Override protected int getContentViewResId() {
    return 2131493110;
  }

  @Override public void showLoading() {

  }

  @Override protected GroupRedPacketSendPresenter createPresenter() {
    return new GroupRedPacketSendPresenterImpl();
  }

  @Override public void hideLoading() {

  }

  /**
   * The extra keys here must match the ones initView reads.
   */
  public static void start(Context context, long roomId, int groupNum, String groupName) {
    Intent intent = new Intent(context, SendGroupRedPacketActivity.class);
    intent.putExtra("roomId", roomId);
    intent.putExtra("groupNum", groupNum);
    intent.putExtra("groupName", groupName);
    context.startActivity(intent);
  }

  @Override public void showError(int errorCode, String errorMsg) {
    // Code 20030 opens the pay-password screen and dismisses the pay dialog. Any other code shows
    // the server message as a toast.
    if (errorCode == 20030) {
      PayPasswordActivity.start(mContext);
      payDialog.dismiss();
    } else {
      ToastUtils.showToast(mContext, errorMsg);
    }
  }

  /**
   * Dismisses the pay dialog and closes this screen after the presenter reports a successful send.
   */
  @Override public void onSendSuccess() {
    payDialog.dismiss();
    finish();
  }

  /**
   * Builds a new dialog on every call and stores it in payDialog, so later dismiss calls reach the
   * newest one. Both texts are format resources filled with the amount and the balance.
   */
  private void showPayDialog(double money, double balance) {
    long userId = UserPrefs.getUserId(mContext);
    String nickname = UserPrefs.getUserName(mContext);
    payDialog = new PayPassDialog(this);
    payPassView = payDialog.getPayViewPass();
    payPassView.setMoneyText(getString(2131821054, money));
    payPassView.setBalanceText(getString(2131821000, balance));
    payPassView.setPayClickListener(
        new GroupRedPacketPayCallback(this, userId, nickname));
  }

  /**
   * Only result 200 for request 99 is taken. If userId is missing it stays 0, and confirm keeps
   * asking for a recipient.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 99 && resultCode == 200) {
      String avatar = data.getStringExtra("avatar");
      String nickName = data.getStringExtra("userName");
      exclusiveUserId = data.getLongExtra("userId", 0);
      tv_user_name.setText(nickName);
      ImageLoader.loadWithPlaceholder(mContext, avatar, 2131624180, 2131624180, iv_user_avatar, 3);
    }
  }

  /**
   * Called after loadBalance, so each confirm that passes the checks leads here and opens a fresh
   * pay dialog.
   */
  @Override public void showBalance(double balance) {
    payAmount = balance;
    showPayDialog(money, payAmount);
  }
}
