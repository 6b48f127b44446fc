/*
 * Runs the withdrawal screen: it shows the amount passed in through start, lets the user pick a
 * bank card and enter an amount, and validates the input. It then opens a dialog whose callback
 * value is sent as pay_code in a signed request through CashPresenter. The type extra sets both
 * the balance wording and which request is built: plain withdrawal for type 1, task withdrawal for
 * any other value. The card arrives either from BankCardPopup through BankCardSelectListener or
 * from onActivityResult. When the presenter reports success, showSuccess opens CashSuccessActivity
 * with the confirmed amount and closes this screen.
 */
package com.melsato.community.ui.wallet.cash;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpViewActivity;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.BankCard;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.utils.StringUtils;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.widget.BankCardPopup;
import com.melsato.community.widget.util.DialogUtils;
import com.lxj.xpopup.XPopup;

public class CashActivity extends BaseMvpViewActivity<CashPresenter> implements CashView {

    private BankCardPopup bankCardPopup;
    /**
     * Package-private so that BankCardSelectListener can set it; it stays null until a card is
     * chosen, and submit stops while it is null.
     */
    BankCard bankCard;
    /**
     * The available amount as text from the intent; it caps the entered amount and fills the field
     * when the max button is pressed.
     */
    private String money;
    private int type;
    @BindView(R.id.et_cash_price)
    EditText etCashPrice;//提现金额
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;//银行
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    /**
     * Copied from inputPrice when the dialog callback fires and read later by showSuccess; it
     * starts at "0".
     */
    private String cashAmount="0";

    /**
     * The caller supplies the amount as text and the type; initView reads them back, with type
     * defaulting to 1 if it is absent.
     */
    public static void start(Context context, String money, int type) {
        Intent intent = new Intent(context, CashActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setTitle2("提现", true);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_cash;
    }


    @Override
    protected void initView() {
        money = getIntent().getStringExtra("money");
        type = getIntent().getIntExtra("type", 1);

        bankCardPopup = new BankCardPopup(context);
        String content;
        // Type 1 selects the balance wording and any other value the task income wording; money is
        // inserted as given.
        if (type == 1) {
            content = "当前零余额" + money + "元,";
        } else {
            content = "当前任务收入共" + money + "元,";
        }
        tv_balance.setText(content);
    }

    @Override
    protected CashPresenter createPresenter() {
        return new CashPresenterImpl();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts a card only when both the request and result codes are 101 and data is present;
        // any other result is ignored.
        if (requestCode == 101 && resultCode == 101) {
            if (data != null) {
                bankCard = (BankCard) data.getSerializableExtra("BankCard");
                tvBankName.setText(bankCard.getBank_name() + "(" + StringUtils.takeLast(bankCard.getCard_num(), 4) + ")");
            }
        }
    }
    public String inputPrice;

    @OnClick({R.id.tv_max, R.id.btn_bank_card, R.id.tv_submit})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_max://最大金额
                // A non-numeric money string fills the field with "0" instead.
                etCashPrice.setText(StringUtils.isNumeric(money) ? money : "0");
                break;
            case R.id.btn_bank_card://选择银行卡
                XPopup.Builder popupBuilder = new XPopup.Builder(context);
                popupBuilder.hasShadowBg(false);
                // The popup is shown before its listener is attached, and a new
                // BankCardSelectListener is set on every click.
                popupBuilder.asCustom(bankCardPopup);
                bankCardPopup.show();
                bankCardPopup.setListener(new BankCardSelectListener(this));
                break;
            case R.id.tv_submit:
                if (bankCard == null) {
                    showToast("请选择银行卡！");
                    return;
                }
                // Kept on a field, not a local, because the dialog callback reads it later.
                inputPrice = etCashPrice.getText().toString();
                if (TextUtils.isEmpty(inputPrice)) {
                    showToast("请输入金额！");
                    return;
                }
                try {
                    Double.parseDouble(inputPrice);
                } catch (NumberFormatException e) {
                    showToast("请输入金额！");
                    return;
                }
                // Checks run in this order: card, empty text, unparsable text, amount above the
                // balance (which also fails when money is not numeric), then amount below 1. With
                // money "50", "60" is rejected as too large, "0.5" is rejected as too small and
                // "20" opens the dialog.
                if (!StringUtils.isNumeric(money) || Double.valueOf(inputPrice) > Double.valueOf(money)) {
                    showToast("提现金额不能大于当前余额！");
                    return;
                }
                if (Double.valueOf(inputPrice) < 1) {
                    showToast("请输入金额！");
                    return;
                }
                DialogUtils.showDialog(context, "提现", inputPrice,
                        new DialogUtils.Callback<String>() {
                            @Override
                            public void apply(String payPwd) {
                                //密码
                                CashActivity.this.cashAmount=
                                        CashActivity.this.inputPrice;
                                // Type picks the request builder, matching the choice made in
                                // initView.
                                if (type == 1) {
                                    submitWithdrawal(CashActivity.this.inputPrice,payPwd);
                                } else {
                                    submitTaskWithdrawal(CashActivity.this.inputPrice,payPwd);
                                }
                            }
                        });
                break;
        }
    }

    public void showToast(String con) {
        Toast.makeText(context, con, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSuccess() {
        // cashAmount was set in the dialog callback before the request went out, so it holds the
        // submitted amount.
        CashSuccessActivity.start(context,cashAmount, DateTimeUtils.formatDateMinute(null));
        finish();
    }

    /**
     * 提现
     */
    private void submitWithdrawal(String money,String code) {
        // Builds the plain withdrawal with source_type 0; it differs from the task version only in
        // func name and source_type. token comes from the inherited channel field, and the card
        // comes from bankCard, which submit has already checked is set.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("withdrawal");
        builder.put("token", channel);
        builder.put("balance", money);
        builder.put("pay_code", code);
        builder.put("source_type", 0);
        builder.put("user_bank_card_id", bankCard.getBind_card_id());
        builder.put("pay_type", 3);
        builder.put("user_id", UserPrefs.getUserId(context));
        String json = builder.sign();
        presenter.withdraw(json);
    }

    /***************
     * 任务提现
     */
    private void submitTaskWithdrawal(String money,String code) {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("taskWithdrawal");
        builder.put("token", channel);
        builder.put("balance", money);
        builder.put("pay_code", code);
        builder.put("source_type", 2);
        builder.put("user_bank_card_id", bankCard.getBind_card_id());
        builder.put("pay_type", 3);
        builder.put("user_id", UserPrefs.getUserId(context));
        String json = builder.sign();
        presenter.withdraw(json);
    }

    @Override
    public void hideLoading() {
        // Dismisses the dialog that showLoading shows.
        LoadingDialog.dismissLoading(this);
    }

    @Override
    public void showLoading(){
        LoadingDialog.showLoading(this);
    }
    @Override
    public void showError(int code, String errorMsg) {
        showToast(errorMsg);
    }
}
