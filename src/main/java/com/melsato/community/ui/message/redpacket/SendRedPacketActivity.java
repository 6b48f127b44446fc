/*
 * Screen for sending a red packet to one user, whose id comes from the "toUserId" intent extra.
 * Confirm refuses a zero amount and asks the presenter for the balance. showBalance then opens a
 * pay-password dialog whose callback gets this activity, the sender's id and the sender's
 * nickname. The presenter answers through onSendSuccess, which closes the screen, or through
 * showError.
 */
package com.melsato.community.ui.message.redpacket;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.widget.filter.DecimalInputFilter;
import com.melsato.community.ui.set.pay.PayPasswordActivity;
import com.melsato.community.utils.KeyboardUtils;
import com.melsato.community.utils.ToastUtils;
import com.melsato.community.utils.UserPrefs;
import com.lzj.pass.dialog.PayPassView;
import com.lzj.pass.dialog.PayPassDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SendRedPacketActivity extends BaseMvpActivity<RedPacketSendPresenter> implements RedPacketSendView {

  @BindView(R.id.et_red_packet_money) EditText et_red_packet_money;
  @BindView(R.id.et_red_packet_blessing) EditText et_red_packet_blessing;
  @BindView(R.id.btn_confirm) Button btn_confirm;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.tv_chat_right) TextView tv_chat_right;
  /**
   * Holds the last balance from showBalance and feeds it to the pay dialog.
   */
  private double payAmount=0;

  private PayPassView payPassView;


  PayPassDialog payDialog;

  /**
   * Amount for the pay dialog. This class only reads it, and confirm refuses exactly 0.0.
   */
  double money;
  /**
   * The recipient's id. It is 0 when the extra is missing.
   */
  long toUserId;


  /**
   * Digits or comma groups of three, plus up to two decimals. For example "12.5" matches and
   * "12.345" does not.
   */
  final boolean isValidMoney(String str){
    Pattern p = Pattern.compile("^([0-9]+|[0-9]{1,3}(,[0-9]{3})*)(\\.[0-9]{1,2})?$");
    Matcher m = p.matcher(str);
    return m.matches();
  }

  @Override protected void initView() {
    toUserId = getIntent().getLongExtra("toUserId",0);
    InputFilter[] filters = { new DecimalInputFilter()};
    et_red_packet_money.setFilters(filters);
    et_red_packet_money.setFilters(filters);
    btn_confirm.setClickable(false);
    toolbar.setNavigationOnClickListener(v->finish());
    tv_chat_right.setOnClickListener(v->{
      RedPacketDetailActivity.start(mContext);
    });
    et_red_packet_money.addTextChangedListener(new RedPacketAmountWatcher(this));
    // Closes the keyboard first so the toast or the dialog is not covered.
    btn_confirm.setOnClickListener(v->{
      KeyboardUtils.hideKeyboard(this, et_red_packet_money);
      if(money==0){
        ToastUtils.showToast(mContext,"请输入红包金额");
        return ;
      }

      // Only requests the balance; the reply in showBalance opens the pay dialog.
      presenter.loadBalance(UserPrefs.getToken(mContext));
    });
  }

  @Override protected int getContentViewResId() {
    return 2131493021;
  }

  @Override public void showLoading() {

  }

  @Override protected RedPacketSendPresenter createPresenter() {
    return new RedPacketSendPresenterImpl();
  }

  @Override public void hideLoading() {

  }

  public static void start(Context context, long toUserId) {
    Intent intent=new Intent(context,SendRedPacketActivity.class);
    intent.putExtra("toUserId",toUserId);
    context.startActivity(intent);
  }

  /**
   * Code 20030 opens the pay-password screen. Other codes show the server message.
   */
  @Override public void showError(int errorCode, String errorMsg) {
    if (errorCode == 20030) {
      PayPasswordActivity.start(mContext);
    }else {
      ToastUtils.showToast(mContext, errorMsg );
    }
  }

  @Override public void onSendSuccess() {
    payDialog.dismiss();
    finish();
  }

  /**
   * A new dialog is built on each call and replaces payDialog, so onSendSuccess dismisses the
   * latest one.
   */
  private void showPayDialog(double money,double balance) {
    long userId = UserPrefs.getUserId(mContext);
    String nickname = UserPrefs.getUserName(mContext);
    payDialog = new PayPassDialog(this);
    payPassView = payDialog.getPayViewPass();
    payPassView.setMoneyText(getString(2131821054, money));
    payPassView.setBalanceText(getString(2131821000, balance));
    payPassView.setPayClickListener(new RedPacketPayCallback(this ,userId, nickname));
  }

  /**
   * Each balance reply opens a dialog for the current money value.
   */
  @Override public void showBalance(double balance) {
    payAmount = balance;
		showPayDialog(money,payAmount);
  }
}
