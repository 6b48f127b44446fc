/*
 * Recharge confirmation screen: initView reads the phone and price from the intent extras, masks
 * the phone with StringUtils and shows the price with a ¥ prefix. The submit button only shows a
 * toast. Its presenter and view interfaces declare no methods.
 */
package com.melsato.community.ui.wallet.verification;

import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.base.mvp.BaseMvpViewActivity;
import com.melsato.community.utils.StringUtils;

public class RechargeVerificationActivity extends BaseMvpViewActivity<RechargeVerificationPresenter> implements RechargeVerificationView {
    @BindView(R.id.tvPrice)
    AppCompatTextView tvPrice;
    @BindView(R.id.tvPhone)
    AppCompatTextView tvPhone;


    @OnClick(R.id.submit)
    void onClick(){
        showToast("提交成功");
    }



    @Override
    protected RechargeVerificationPresenter createPresenter() {
        return new RechargeVerificationPresenterImpl();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_recharge_verification;
    }

    public void showToast(String message){
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);

        setTitle2("充值",true);
    }

    @Override
    protected void initView() {
        String phone;
        // getExtras() is dereferenced directly, so the activity must be started with extras;
        // missing keys fall back to empty strings, which gives a price label of "¥ ".
        phone= getIntent().getExtras().getString("phone", "");
        String price = getIntent().getExtras().getString("price", "");
        phone= StringUtils.maskPhoneNumber(context, phone);
        tvPhone.setText(phone);
        tvPrice.setText("¥ " + price);
    }
}
