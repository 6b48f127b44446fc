package com.melsato.community.widget;

import android.app.Activity;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.melsato.community.R;
import com.melsato.community.api.UploadManager;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.entity.BankCard;
import com.melsato.community.ui.wallet.bank.BankCardActivity;
import com.melsato.community.utils.StringUtils;
import com.melsato.community.utils.UserPrefs;
import com.chad.library.a.a.c.g_2;
import com.chad.library.a.a.e.h_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.d.j_2;
import com.lxj.xpopup.widget.VerticalRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom popup listing the user's bank cards. Tapping a card marks it selected, reports it to the
 * listener and calls f().
 */
public class BankCardPopup extends BottomPopupView {

    List<BankCard> cards = new ArrayList<>();
    BankCardAdapter adapter;
    VerticalRecyclerView recyclerView;
    private Activity activity;
    private OnBankCardSelectedListener listener;
    private String token;

    public BankCardPopup(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setListener(OnBankCardSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_bankcards;
    }

    @Override
    protected int getMaxHeight() {
        // Height is capped at 85% of j_2.b, so 2000 gives 1700.
        return (int) (j_2.b(getContext()) * .85f);
    }

    @Override
    protected void k() {
        super.k();
        // The token must be read here, before getData below sends it.
        token = UserPrefs.getToken(getContext());
        recyclerView = findViewById(R.id.recyclerView);

        adapter = new BankCardAdapter(cards);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.cancel).setOnClickListener(view -> f());
        findViewById(R.id.add_bank_card).setOnClickListener(view -> {
            f();
            BankCardActivity.startForResult(activity, "BankCardPopup");
        });

        adapter.a((g_2) (adapter, view, position) -> {
            // Single selection: every card's flag is cleared before the tapped card is marked.
            for (BankCard card : cards) {
                card.setSelected(false);
            }
            BankCard card = this.adapter.j(position);
            card.setSelected(true);
            adapter.e();
            // setListener must have been called before any tap, since the listener is invoked
            // without a null check.
            listener.onBankCardSelected(card);
            f();
        });

        getData();
    }

    @Override
    protected void l() {
        super.l();
    }

    @Override
    protected void m() {
        super.m();
    }

    private void getData() {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("bankList");
        builder.put("token", token);
        builder.put("user_id", UserPrefs.getUserId(activity));
        // token and user_id are put in before sign(), so the signed string carries both.
        String sign = builder.sign();
        UploadManager.getInstance().getService().getBankList(sign)
                .b(f.a.h.b_2.b())
                .a(f.a.a.b.b_2.a())
                .a(new BankListObserver(this));
    }

    public interface OnBankCardSelectedListener {
        void onBankCardSelected(BankCard card);
    }

    class BankCardAdapter extends com.chad.library.a.a.i_2<BankCard, BaseViewHolder> implements h_2 {
        public BankCardAdapter(List<BankCard> data) {
            super(R.layout.item_bankcard, data);
        }

        @Override
        protected void a(BaseViewHolder helper, BankCard item) {
            // The label is the bank name followed by the card number's tail (takeLast 4) in
            // parentheses.
            helper.setText(R.id.bank_name, item.getBank_name() + "(" + StringUtils.takeLast(item.getCard_num(), 4) + ")");
            AppCompatCheckBox checkBox = helper.getView(R.id.card_bg);
            // The checkbox mirrors the card's selected flag set by the click handler.
            checkBox.setChecked(item.isSelected());
        }
    }
}
