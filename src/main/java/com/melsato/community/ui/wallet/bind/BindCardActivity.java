/*
 * Collects the card details, lets the user pick the card's province and city, and submits the
 * binding through the presenter. initView asks for the province list. The area dialog opened from
 * tv_city reports a chosen province so that its cities are requested, then reports the final pair
 * through onAreaSelected. submitCard checks the fields and the area, then sends a signed
 * bindBankCard request. Results come back through the BindCardView methods below, ending in
 * goToVerification with the new card id.
 */
package com.melsato.community.ui.wallet.bind;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpViewActivity;
import com.melsato.community.dialog.BindCardDialogFragment;
import com.melsato.community.entity.PagerType;
import com.melsato.community.entity.ProvinceEntity;
import com.melsato.community.ui.wallet.verification.BankVerificationActivity;
import com.melsato.community.utils.ToastUtils;
import com.melsato.community.utils.UserPrefs;

import java.util.List;

/**
 * 绑定银行卡: card holder, ID card, card number, phone and the card's province/city are sent with
 * bindBankCard; the returned bind_card_id leads to the SMS verification screen.
 */
public class BindCardActivity extends BaseMvpViewActivity<BindCardPresenter>
        implements BindCardView, BindCardDialogFragment.SelectionCallback {

    @BindView(R.id.et_name)
    AppCompatEditText et_name;
    @BindView(R.id.et_id_card)
    AppCompatEditText et_id_card;
    @BindView(R.id.et_card_num)
    AppCompatEditText et_card_num;
    @BindView(R.id.et_phone)
    AppCompatEditText et_phone;
    @BindView(R.id.tv_city)
    AppCompatTextView tv_city;

    /**
     * 1 adds a savings card, 2 a credit card, as chosen on the bank card list.
     */
    private int type;
    /**
     * Null until showProvinces runs; the area picker will not open before then.
     */
    private List<ProvinceEntity> provinces;
    /**
     * Kept so that the cities returned later can be handed to the open dialog.
     */
    private BindCardDialogFragment areaDialog;
    private ProvinceEntity province;
    /**
     * Set together with province in onAreaSelected, so a non-null city means both have been
     * chosen.
     */
    private ProvinceEntity city;

    public static void start(Context context, int type) {
        Intent starter = new Intent(context, BindCardActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected BindCardPresenter createPresenter() {
        return new BindBankPresenter();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_bind_card;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // A missing extra counts as 1, a savings card; only 2 gives the credit card title.
        type = getIntent().getIntExtra("type", 1);
        setTitle2(type == 2 ? "添加信用卡" : "添加储蓄卡", true);
    }

    @Override
    protected void initView() {
        // The province list is loaded once; the picker needs it before it can open.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("getProvinceList");
        // Every request built here carries token and user_id.
        builder.put("token", channel);
        builder.put("user_id", UserPrefs.getUserId(context));
        presenter.requestProvinces(builder.sign());
    }

    @OnClick({R.id.tv_city, R.id.btn_next})
    void onClick(View v) {
        if (v.getId() == R.id.tv_city) {
            // A tap before the province list has arrived only shows a wait message.
            if (provinces == null) {
                showToast("地区加载中，请稍候");
                return;
            }
            // A new dialog is made on each tap, and it is the one that showCities fills.
            areaDialog = new BindCardDialogFragment();
            areaDialog.setProvinceList(provinces);
            areaDialog.setCallback(this);
            areaDialog.show(getSupportFragmentManager(), "bindArea");
        } else if (v.getId() == R.id.btn_next) {
            submitCard();
        }
    }

    private void submitCard() {
        String name = et_name.getText().toString().trim();
        String idCardNum = et_id_card.getText().toString().trim();
        String cardNum = et_card_num.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        // All four text fields must be non-blank after trimming. Each check that fails stops the
        // submit with a toast.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCardNum)
                || TextUtils.isEmpty(cardNum) || TextUtils.isEmpty(phone)) {
            showToast("请填写完整的银行卡信息！");
            return;
        }
        // Only city is checked, because onAreaSelected sets province in the same call.
        if (city == null) {
            showToast("请选择开户地区！");
            return;
        }
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("bindBankCard");
        builder.put("token", channel);
        builder.put("user_id", UserPrefs.getUserId(context));
        builder.put("cardNum", cardNum);
        builder.put("phoneNumber", phone);
        builder.put("name", name);
        builder.put("idCardNum", idCardNum);
        builder.put("provice", province.getAreaName());
        builder.put("city", city.getAreaName());
        presenter.bindCard(builder.sign());
    }

    @Override
    public void onProvinceIdSelected(String id) {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("getCityList");
        builder.put("token", channel);
        builder.put("user_id", UserPrefs.getUserId(context));
        builder.put("areaId", id);
        presenter.requestCities(builder.sign());
    }

    @Override
    public void onAreaSelected(ProvinceEntity province, ProvinceEntity city) {
        this.province = province;
        this.city = city;
        tv_city.setText(province.getAreaName() + " " + city.getAreaName());
    }

    @Override
    public void showProvinces(List<ProvinceEntity> provinces) {
        this.provinces = provinces;
    }

    @Override
    public void showCities(List<ProvinceEntity> cities) {
        // Cities that arrive before any dialog has been opened are dropped.
        if (areaDialog != null) {
            areaDialog.setCityList(cities);
        }
    }

    @Override
    public void goToVerification(String bindCardId) {
        // The fields are read again from the inputs, so they match what was sent unless edited
        // while the request was pending. City and province come from the last area choice.
        PagerType.BindCarInfo info = new PagerType.BindCarInfo(
                et_name.getText().toString().trim(),
                et_phone.getText().toString().trim(),
                et_id_card.getText().toString().trim(),
                et_card_num.getText().toString().trim(),
                bindCardId,
                null,
                city.getAreaName(),
                province.getAreaName());
        // The code resend on the next screen needs the area names.
        info.setCityName(city.getAreaName());
        info.setPrName(province.getAreaName());
        BankVerificationActivity.start4(context, info);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(int code, String msg) {
        // The code is not used; only the message is shown.
        showToast(msg);
    }

    public void showToast(String message) {
        ToastUtils.showToast(context, message);
    }
}
