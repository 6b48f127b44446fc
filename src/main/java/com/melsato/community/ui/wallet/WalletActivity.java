/*
 * Wallet screen showing the balance and task income, with buttons that open the mall, cash-out,
 * bill, bank card, task income and dynamic income screens. initView asks the presenter for the
 * user record, which comes back through setMine and decides whether those buttons need real-name
 * verification. onResume reloads the bank list, and showBankCard fills the two amounts from the
 * result. Until the user record arrives, mine is null: the verification gate lets clicks through
 * and the cash-out button does nothing. Confirming the verify dialog asks the presenter for an
 * auth check, whose result opens the real-person screen.
 */
package com.melsato.community.ui.wallet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpViewActivity;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.BankCardData;
import com.melsato.community.entity.CheckBean;
import com.melsato.community.entity.Mine;
import com.melsato.community.ui.set.real.RealPersonActivity;
import com.melsato.community.ui.task.TasKIncomeActivity;
import com.melsato.community.ui.wallet.bank.BankCardActivity;
import com.melsato.community.ui.wallet.bill.BillActivity;
import com.melsato.community.ui.wallet.cash.CashActivity;
import com.melsato.community.ui.wallet.dynamic.DynamicIncomeActivity;
import com.melsato.community.ui.wallet.recharge.MallActivity;
import com.melsato.community.utils.UserPrefs;

import java.text.DecimalFormat;

public class WalletActivity extends BaseMvpViewActivity<WalletPresenter> implements WalletView {


    @BindView(R.id.tv_balance)
    AppCompatTextView tvBalance;

    /**
     * Latest user record from setMine. It stays null until loadUserInfo succeeds, and both
     * isNotVerified and the cash-out branch read it.
     */
    private Mine mine;

    @BindView(R.id.btn_1)
    RelativeLayout btn1;
    @BindView(R.id.btn_2)
    RelativeLayout btn2;
    @BindView(R.id.btn_3)
    RelativeLayout btn3;

    /**
     * Always two decimals with a leading zero, e.g. 12.5 shows as 12.50 and 0.3 as 0.30.
     */
    private DecimalFormat moneyFormat = new DecimalFormat("0.00");

    @BindView(R.id.tv_task_money)
    TextView tv_task_money;

    public static void start(Context context) {
        Intent starter = new Intent(context, WalletActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(this);
    }

    @Override
    protected void initView() {
        // The user_info request carries the token held in channel, and sign() turns it into the
        // params string the presenter passes to the service.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("user_info");
        builder.put("token", channel);
        presenter.loadUserInfo(builder.sign());
    }


    /**
     * Every listed button arrives here through the binding's listeners. All except btn_3 are gated
     * by real-name verification, which shows the dialog and returns instead of navigating.
     */
    @OnClick(value = {R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_bank_card,R.id.task_income,R.id.dynamic_income})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_1:
                if(isNotVerified()){
                    showVerifyDialog();
                    return;
                }
                MallActivity.start(context);
                break;
            case R.id.task_income:
                if(isNotVerified()){
                    showVerifyDialog();
                    return;
                }
                startActivity(new Intent(context, TasKIncomeActivity.class));
                break;
            case R.id.btn_2:
                if(isNotVerified()){
                    showVerifyDialog();
                    return;
                }
                // Cash-out needs the loaded gold amount, so the click is ignored until setMine has
                // run; the trailing 1 is passed to CashActivity as is.
                if (mine == null) {
                    return;
                }
                CashActivity.start(context, mine.gold, 1);
                break;
            case R.id.dynamic_income:
                if(isNotVerified()){
                    showVerifyDialog();
                    return;
                }
                startActivity(new Intent(context, DynamicIncomeActivity.class));
                break;
            case R.id.btn_3:
                BillActivity.start(context);
                break;
            case R.id.btn_bank_card:
                if(isNotVerified()){
                    showVerifyDialog();
                    return;
                }
                BankCardActivity.start(context);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This request runs on each resume, not once in initView, so the amounts reload whenever
        // the screen comes back to the front, e.g. after leaving cash-out. The presenter shows the
        // loading dialog for it.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("bankList");
        builder.put("token", channel);
        builder.put("user_id", UserPrefs.getUserId(context));
        presenter.loadBankList(builder.sign());

    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenterImpl();
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setTitle2("钱包", true);
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(this);
    }

    /**
     * Every failed presenter request ends here. The code is ignored and only the message is shown
     * as a toast.
     */
    @Override
    public void showError(int code, String msg) {
        showToast(msg);
    }

    @Override
    public void setMine(Mine mine) {
        this.mine = mine;
    }

    @Override
    public void openRealPerson(CheckBean bean) {
        RealPersonActivity.start(context, bean);
    }


    @Override
    public void showBankCard(BankCardData data) {
        // Gold becomes the balance, e.g. 100 shows as 100.00, and task income gets a ￥ prefix,
        // e.g. ￥3.50.
        tvBalance.setText(moneyFormat.format(data.getGold()));
        tv_task_money.setText("￥"+moneyFormat.format(data.getTask_income()));
    }

    /**
     * True only when the user record is loaded and its authentication value equals the string "0".
     * Any other value, null included, counts as verified.
     */
    private boolean isNotVerified() {
        if (mine == null) {
            return false; // 如果数据还没加载，放行
        }
        return "0".equals(mine.authentication);
    }

    private void showVerifyDialog() {
        // The positive button runs the presenter's auth check with the token and the user id
        // turned into a string. The negative button only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage("您尚未实名验证，是否前往验证。")
                .setPositiveButton("前往验证", (dialog, which) -> presenter.checkAuth(channel,  "" + UserPrefs.getUserId(context)))
                .setNegativeButton("返回", (dialog, which) -> {
                })
                .show();
    }
}
