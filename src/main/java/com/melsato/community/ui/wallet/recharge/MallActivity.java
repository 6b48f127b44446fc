/*
 * Recharge screen: the user picks a preset amount in a three-column grid or types one, chooses a
 * bank card from a popup or from another screen's result, then taps next. onClick checks both
 * choices and submitOrder passes a signed "createOrder" body to MallPresenterImpl, which calls
 * back showLoading, openPayPage or showError. amount, bankCard, rechargeList and tvBankCard are
 * written directly by MallAmountTextWatcher and MallBankCardSelectListener. The token is re-read
 * on every resume, so it is set before any submit.
 */
package com.melsato.community.ui.wallet.recharge;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpViewActivity;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.BankCard;
import com.melsato.community.entity.Recharge;
import com.melsato.community.ui.wallet.adapter.RechargeAdapter;
import com.melsato.community.utils.KeyboardUtils;
import com.melsato.community.utils.StringUtils;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.widget.BankCardPopup;

import java.util.ArrayList;
import java.util.List;

public class MallActivity extends BaseMvpViewActivity<MallPresenter> implements MallView {

    /**
     * Filled in onResume and sent with every order.
     */
    String token;

    @Override
    protected int getContentViewResId() {
        return 2131492972;
    }

    /**
     * Needs a non-empty amount and a non-null bankCard; the btn_next branch of onClick checks both
     * before calling here.
     */
    private void submitOrder() {
        RequestBuilder params = new RequestBuilder();
        params.setFunc("createOrder");
        params.put("token", token);
        params.put("balance", amount);
        params.put("source_type", 0);
        params.put("pay_type", 3);
        params.put("bind_card_id", bankCard.getBind_card_id());
        params.put("user_id", UserPrefs.getUserId(context));
        // The presenter shows the loading dialog and reports either a payment url or an error back
        // to this activity.
        presenter.createOrder(params.sign());
    }

    private BankCardPopup bankCardPopup;
    RechargeAdapter rechargeAdapter;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.et_price)
    AppCompatEditText etPrice;

    @BindView(R.id.tv_bank_card)
    AppCompatTextView tvBankCard;

    /**
     * One grid cell per value; six values fill two rows of the three-column grid.
     */
    String[] presetAmounts = {
        "50", "300", "1000", "3000", "5000", "10000"
    };
    /**
     * Shared with MallAmountTextWatcher, which clears every isSelect flag once the user types.
     */
    List<Recharge> rechargeList = new ArrayList<>();
    /**
     * Holds either the tapped preset's price or, at submit time, the typed text; the watcher sets
     * it to "" so the next submit reads the field.
     */
    String amount;
    /**
     * Null until the popup listener or onActivityResult supplies a card.
     */
    BankCard bankCard;

    @Override
    protected void initView() {
        bankCardPopup = new BankCardPopup(context);
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        rechargeAdapter = new RechargeAdapter();
        rv.setAdapter(rechargeAdapter);

        // One unselected Recharge per preset, in array order.
        for (int i = 0; i < presetAmounts.length; i++) {
            Recharge mRecharge = new Recharge(presetAmounts[i], false);
            rechargeList.add(mRecharge);
        }
        rechargeAdapter.setList(rechargeList);

        // Single selection: every flag is cleared, then the tapped one is set and its price
        // becomes amount; tapping position 2 gives amount "1000".
        rechargeAdapter.setOnItemClickListener((baseAdapter, view, position) -> {

            for (int i = 0; i < rechargeList.size(); i++) {
                rechargeList.get(i).isSelect = false;
            }
            rechargeList.get(position).isSelect = true;
            amount = rechargeList.get(position).price;

            baseAdapter.notifyDataSetChanged();
            // setText("") fires the watcher, but the watcher ignores empty text, so the preset
            // just selected stays selected.
            etPrice.setText("");
            KeyboardUtils.hideSoftInput((Context) context, (View) etPrice);

        });

        // Typing any amount deselects the presets and empties amount, so typed and preset values
        // never both apply.
        etPrice.addTextChangedListener(new MallAmountTextWatcher(this));

    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(int code, String msg) {
        showToast(msg);
    }

    @Override
    protected MallPresenter createPresenter() {
        return new MallPresenterImpl();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MallActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setTitle2("充值", true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 is handled, and only with result code 101 and non-null data.
        switch (requestCode) {
            case 101:
                if (resultCode == 101) {
                    if (data != null) {
                        bankCard = (BankCard)data.getSerializableExtra("BankCard");
                        // The label shows the bank name followed by StringUtils.takeLast of the
                        // card number with 4, in parentheses, the same format
                        // MallBankCardSelectListener uses.
                        tvBankCard.setText(bankCard.getBank_name() + "(" + StringUtils.takeLast(bankCard.getCard_num(), 4) + ")");
                    }
                }
                break;
        }
    }

    @OnClick({
            R.id.tv_bank_card,
            R.id.btn_next,
            })
    void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.tv_bank_card:
                com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(context);
                // The popup is shown without a shadow background; the selection listener is
                // attached on every click of this view.
                popupBuilder.hasShadowBg(false);
                popupBuilder.asCustom(bankCardPopup);
                bankCardPopup.show();
                bankCardPopup.setListener(new MallBankCardSelectListener(this));
                break;
            case R.id.btn_next:

                    // A selected preset takes priority; the typed text is read only when amount is
                    // empty, e.g. after typing "80" the watcher has emptied amount, so "80" is
                    // used.
                    if (TextUtils.isEmpty(amount)) {
                        //匹配输入金额
                        amount = etPrice.getText().toString().trim();
                    }
                    // Neither a preset nor typed text: a toast is shown and no request is sent.
                    if (TextUtils.isEmpty(amount)) {
                        showToast("请选择要充值的金额");
                        return;
                    }
                    // A card is required because submitOrder reads its bind_card_id.
                    if (bankCard == null) {
                        showToast("请选择银行卡");
                        return;
                    }

                    submitOrder();


                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        token = UserPrefs.getToken(context);
    }

    @Override
    public void openPayPage(String url) {
        // Called by the presenter on success; the url is handed to the web screen as its "url"
        // extra.
        RechargeAgentWebActivity.start(context, url);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(this);
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(this);
    }
}
