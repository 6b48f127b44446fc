/*
 * On creation the popup reads the token, binds an adapter over the cards list and wires the
 * cancel, add-card and item-click handlers. It then requests the card list. The request is a
 * signed RequestBuilder call to bankList made on the io scheduler, with the result delivered on
 * the main thread to BankListObserver, which holds this popup. An item click clears every card's
 * selection, marks the tapped one, refreshes the list and reports it to the listener before
 * dismissing.
 */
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
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.VerticalRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom popup listing the user's bank cards. Tapping a card marks it selected, reports it to the
 * listener and calls dismiss().
 */
public class BankCardPopup extends BottomPopupView {

    /**
     * The adapter is built over this same list, so changes to it show after a notify call.
     */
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
        // Height is capped at 85% of XPopupUtils.getWindowHeight, so 2000 gives 1700.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Read once at creation and reused by getData.
        token = UserPrefs.getToken(getContext());
        recyclerView = findViewById(R.id.recyclerView);

        adapter = new BankCardAdapter(cards);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.cancel).setOnClickListener(view -> dismiss());
        findViewById(R.id.add_bank_card).setOnClickListener(view -> {
            dismiss();
            // The popup is dismissed first, then BankCardActivity is started for a result with
            // "BankCardPopup" passed in.
            BankCardActivity.startForResult(activity, "BankCardPopup");
        });

        // Clearing every card before setting the tapped one keeps at most one selected; the
        // lambda's adapter parameter shadows the field, hence this.adapter for getItem.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            for (BankCard card : cards) {
                card.setSelected(false);
            }
            BankCard card = this.adapter.getItem(position);
            card.setSelected(true);
            adapter.notifyDataSetChanged();
            // listener is dereferenced without a check, so setListener must be called before a
            // card is tapped.
            listener.onBankCardSelected(card);
            dismiss();
        });

        getData();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    private void getData() {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("bankList");
        builder.put("token", token);
        builder.put("user_id", UserPrefs.getUserId(activity));
        // The token and user_id go into the builder, and the single signed string from sign() is
        // the only argument to getBankList.
        String sign = builder.sign();
        UploadManager.getInstance().getService().getBankList(sign)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BankListObserver(this));
    }

    public interface OnBankCardSelectedListener {
        void onBankCardSelected(BankCard card);
    }

    class BankCardAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<BankCard, BaseViewHolder> implements LoadMoreModule {
        public BankCardAdapter(List<BankCard> data) {
            super(R.layout.item_bankcard, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BankCard item) {
            // Label is the bank name followed by StringUtils.takeLast of the card number with 4,
            // in parentheses.
            helper.setText(R.id.bank_name, item.getBank_name() + "(" + StringUtils.takeLast(item.getCard_num(), 4) + ")");
            AppCompatCheckBox checkBox = helper.getView(R.id.card_bg);
            // The checkbox mirrors isSelected, which the item click handler sets.
            checkBox.setChecked(item.isSelected());
        }
    }
}
