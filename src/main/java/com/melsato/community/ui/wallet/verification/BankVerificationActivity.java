/*
 * Second step of binding a bank card: it shows the phone number taken from the card details passed
 * in the intent, requests a verification code and then submits that code to confirm the binding.
 * Button clicks build signed requests with RequestBuilder and hand them to
 * BankVerificationPresenter, which calls back onCodeSent or onBindSuccess through
 * BankVerificationView. The bind card id returned when a code is sent is stored on the card
 * details, and the confirm request needs it. A CodeCountDownTimer sets the counting flag, which
 * blocks repeated code requests.
 */
package com.melsato.community.ui.wallet.verification;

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
import com.melsato.community.entity.PagerType;
import com.melsato.community.utils.ToastUtils;
import com.melsato.community.utils.UserPrefs;
import com.kongzue.dialog.v3.TipDialog;

/**
 * 验证
 * */
public class BankVerificationActivity extends BaseMvpViewActivity<BankVerificationPresenter> implements BankVerificationView {
    /**
     * Card details from the intent extra, set in initView; both request builders and onCodeSent
     * read its fields.
     */
    private PagerType.BindCarInfo bindCarInfo;

    @BindView(R.id.tvPhone)
    AppCompatTextView tvPhone ;

    @BindView(R.id.et_code)
    AppCompatEditText et_code;

    @BindView(R.id.btn_get_code)
    AppCompatTextView btn_get_code;

    /**
     * True while CodeCountDownTimer is ticking, because onTick sets it and onFinish clears it, so
     * a get-code click during the countdown does nothing.
     */
    boolean counting = false;

    @OnClick({R.id.btn_get_code,R.id.submit})
    void onClick(View v){
        // The phone check applies to both buttons, so an empty phone blocks both requesting and
        // confirming the code.
        String phone = tvPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            showToast("手机号码不能为空！");
            return;
        }

        int id = v.getId();

        if (id == R.id.btn_get_code){
           if (counting){
               return;
           }
           submitBindCard();
        }else if (id == R.id.submit){
            String code = et_code.getText().toString().trim();

            if (TextUtils.isEmpty(code)){
                showToast("请输入验证码！");
                return;
            }
            confirmBindCard(code);
        }

    }

    /**
     * Builds the bindBankCard request from the card details plus the token and user id, signs it
     * and asks the presenter to send a code; the reply arrives in onCodeSent.
     */
    private void submitBindCard(){
        RequestBuilder requestBuilder;
        String sign;
        requestBuilder = new RequestBuilder();
        requestBuilder.setFunc("bindBankCard");
        requestBuilder.put("token", channel);
        requestBuilder.put("bank_code", bindCarInfo.getBank_code());
        requestBuilder.put("user_id", UserPrefs.getUserId(context));
        requestBuilder.put("cardNum", bindCarInfo.getCardNum());
        requestBuilder.put("user_id", UserPrefs.getUserId(context));
        requestBuilder.put("phoneNumber", bindCarInfo.getPhone());
        requestBuilder.put("name", bindCarInfo.getName());
        requestBuilder.put("idCardNum", bindCarInfo.getIdCardNum());
        requestBuilder.put("bank_code", bindCarInfo.getBank_code());
        requestBuilder.put("provice", bindCarInfo.getPrName());
        requestBuilder.put("city", bindCarInfo.getCityName());
        sign = requestBuilder.sign();
        presenter.requestCode(sign);
    }

    /**
     * Confirms with the bind card id saved by onCodeSent and the typed code; success leads to
     * onBindSuccess.
     */
    private void confirmBindCard(String captcha){
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.setFunc("bindBankConfirm");
        requestBuilder.put("token", channel);
        requestBuilder.put("user_id", UserPrefs.getUserId(context));
        requestBuilder.put("bind_card_id", bindCarInfo.getBind_card_id());
        requestBuilder.put("captcha_code", captcha);
        String sign = requestBuilder.sign();
        presenter.confirmBind(sign);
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
    public void onCodeSent(String bindCardId) {
        // Stores the id so confirmBindCard can send it, then starts a 60000 ms countdown ticking
        // every 1000 ms, which shows whole seconds counting down from about 60 on the button.
        bindCarInfo.setBind_card_id(bindCardId);

        CodeCountDownTimer timer = new CodeCountDownTimer(this,60000,1000);
        timer.start();
    }

    @Override
    public void onBindSuccess() {
    // BindSuccessActivity.start also asks AppManager to finish this screen and the bind card
    // screen.
    BindSuccessActivity.start(context);
    }

    @Override
    public void showError(int code, String errorMessage) {
        showToast(errorMessage);
    }

    public void showToast(String message){
        ToastUtils.showToast(context,message);
    }

    @Override
    protected BankVerificationPresenter createPresenter() {
        return new BankVerificationPresenterImpl();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_apply_bank_verification;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);

        setTitle2("",true);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Without the extra no request can be built, so the else branch shows an error tip and
        // finishes the activity when the tip is dismissed.
        if (intent!= null&&intent.hasExtra("BindCarInfo")){
            bindCarInfo = (PagerType.BindCarInfo) getIntent().getExtras().getSerializable("BindCarInfo");
            tvPhone.setText(bindCarInfo.getPhone());

            // Calling onCodeSent with the id already in the details leaves the id unchanged and
            // starts the countdown as soon as the screen opens.
            onCodeSent(bindCarInfo.getBind_card_id());
        }else {
            TipDialog.show(BankVerificationActivity.this, "数据有误", TipDialog.TYPE.ERROR)
                    .setOnDismissListener(this::finish);
        }
    }

    /**
     * Puts the card details under the BindCarInfo key that initView reads back as a Serializable
     * extra.
     */
    public static void start4(Context context,PagerType.BindCarInfo bindCarInfo){
        Intent starter = new Intent(context,BankVerificationActivity.class);
        starter.putExtra("BindCarInfo",bindCarInfo);
        context.startActivity(starter);
    }
}
