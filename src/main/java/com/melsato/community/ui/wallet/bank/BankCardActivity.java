/*
 * Lists the user's bound bank cards and reloads them through the presenter each time the screen
 * resumes. A button on each row unbinds that card, and a successful unbind fetches the list again.
 * Requests are built and signed with RequestBuilder before the presenter sends them, and results
 * come back through the BankCardView callbacks. When the screen is opened with startForResult,
 * tapping a card hands it back to the caller.
 */
package com.melsato.community.ui.wallet.bank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpViewActivity;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.BankCard;
import com.melsato.community.entity.UnBindCard;
import com.melsato.community.ui.wallet.adapter.BankCardAdapter;
import com.melsato.community.ui.wallet.bind.BindCardActivity;
import com.melsato.community.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class BankCardActivity extends BaseMvpViewActivity<BankCardPresenter> implements BankCardView {

    @BindView(R.id.rv)
    RecyclerView rv;
    BankCardAdapter bankAdapter;//银行列表适配器
    private com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog;
    /**
     * Non-null only when started through startForResult; any non-null value switches item taps
     * into picking mode.
     */
    private String tag;

    public static void start(Context context) {
        Intent intent = new Intent(context, BankCardActivity.class);
        context.startActivity(intent);
    }

    /**
     * Puts the tag in the TAG extra and uses request code 101; the caller receives the chosen card
     * under the BankCard extra with result code 101.
     */
    public static void startForResult(Activity context, String tag) {
        Intent data = new Intent(context, BankCardActivity.class);
        data.putExtra("TAG", tag);
        context.startActivityForResult(data, 101);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setTitle2("银行卡", true);
    }

    @Override
    protected BankCardPresenter createPresenter() {
        return new BankCardPresenterImpl();
    }

    @Override
    protected void initView() {
        tag = getIntent().getStringExtra("TAG");
        // Builds the add-card bottom sheet up front; it is not shown here.
        showAddCardDialog();
        rv.setLayoutManager(new LinearLayoutManager(context));
        bankAdapter = new BankCardAdapter();
        rv.setAdapter(bankAdapter);
        List<BankCard> cardList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            cardList.add(new BankCard());
        }
        // The adapter shows this view when the list is empty, telling the user that no card is
        // bound yet and asking them to add one.
        View emptyView = View.inflate(context, R.layout.view_error, null);
        TextView tv = emptyView.findViewById(R.id.tv_empty);
        tv.setText("暂无绑定银行卡，赶快添加吧");
        bankAdapter.setEmptyView(emptyView);

        // The adapter registered btn_exit as a child click view, so this fires for each row's
        // unbind button and unbinds that row's card by its number.
        bankAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            BankCard bankCard = (BankCard) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.btn_exit:
                    unbindCard(bankCard.getCard_num());
                    break;
            }
        });
        // Without a tag the tap is ignored. With a tag the card goes back to the caller as an
        // Intent extra, which compiles only because BankCard is Parcelable or Serializable.
        bankAdapter.setOnItemClickListener((adapter, view, position) -> {
            BankCard card = (BankCard) adapter.getItem(position);
            if (tag != null) {
                Intent intent = new Intent();
                intent.putExtra("BankCard", card);
                setResult(101, intent);
                finish();
            }
        });
    }

    /**
     * Reuses dialog_bottom_sheet's three buttons: the top one opens BindCardActivity with 1 for a
     * savings card, the middle one with 2 for a credit card, and btn_exit only closes the sheet.
     * Each button dismisses the sheet first.
     */
    private void showAddCardDialog() {
        bottomSheetDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(context);
        View view = getLayoutInflater().inflate(R.layout.dialog_bottom_sheet, null);
        AppCompatButton btnTakePhoto = (AppCompatButton) view.findViewById(R.id.btn_top);
        btnTakePhoto.setText("添加储蓄卡");
        AppCompatButton btnGallery = (AppCompatButton) view.findViewById(R.id.btn_mid);
        btnGallery.setText("添加信用卡");
        AppCompatButton btnDismiss = (AppCompatButton) view.findViewById(R.id.btn_exit);

        btnTakePhoto.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            BindCardActivity.start(context, 1);
        });

        btnGallery.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            BindCardActivity.start(context,2);
        });

        btnDismiss.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
        });

        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setContentView(view);
    }

    @Override
    public void showBankList(List<BankCard> bankCards) {
        bankAdapter.setList(bankCards);
    }

    /**
     * The submit button goes straight to binding with 1, the same value the savings-card option
     * passes.
     */
    @OnClick({R.id.btn_submit})
    void onClick() {
        BindCardActivity.start(context, 1);
    }

    /**
     * Reloading here, not just once at setup, makes a card bound in BindCardActivity appear when
     * the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestBankList();
    }

    /**
     * Signs a bankList call with the token and user id; the result arrives in showBankList.
     */
    private void requestBankList() {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("bankList");
        builder.put("token", channel);
        builder.put("user_id", UserPrefs.getUserId(context));
        String field = builder.sign();
        presenter.getBankList(field);
    }

    /**
     * 解绑银行卡
     *
     * @param card_num
     */
    private void unbindCard(String card_num) {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("unbindBank");
        builder.put("token", channel);
        builder.put("cardNum", card_num);
        builder.put("user_id", UserPrefs.getUserId(context));
        String field = builder.sign();
        presenter.unbindBank(field);
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(this);
    }

    /**
     * Only the message is shown; the error code is not used.
     */
    @Override
    public void showError(int code, String message) {
        showToast(message);
    }

    /**
     * Refetches the list so the unbound card drops out.
     */
    @Override
    public void showUnbindResult(UnBindCard unBindCard) {
        showToast("解绑成功");
        requestBankList();
    }
}
