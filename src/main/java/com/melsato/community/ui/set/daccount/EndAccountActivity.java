/*
 * Final verification step for cancelling the account. It receives a phone number through the
 * "phone" extra and shows it masked. The get-code button starts a 60 s CodeCountDownTimer and then
 * sends a "sendSms" request with event "userlogoff". The submit view checks that a code was
 * entered and sends it with the phone through applyUserLogOff; on success it shows a tip and
 * closes when the tip is dismissed. Both requests are signed by RequestBuilder and show a loading
 * dialog that doOnTerminate hides.
 */
package com.melsato.community.ui.set.daccount;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.api.UploadManager;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.BaseActivity;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.StringUtils;
import com.melsato.community.utils.ToastUtils;
import com.melsato.community.utils.UserPrefs;
import com.kongzue.dialog.v3.TipDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class EndAccountActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Package-visible because CodeCountDownTimer changes its text, color and clickability
     * directly.
     */
    @BindView(R.id.btn_get_code)
    TextView btn_get_code;

    @BindView(R.id.toolbar_iv_left)
    ImageView ivLeft;

    @BindView(R.id.toolbar_tv_content)
    TextView tvTitle;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.et_code)
    EditText et_code;

    /**
     * Read from the "phone" extra in initViews; getStringExtra returns null if the intent lacks
     * it. Sent as "mobile" in both requests.
     */
    private String phone;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_end_account;
    }


    @SuppressLint("CheckResult")
    private void submitLogOff() {
        // Uses the same function name as AccountActivity's status load, but adds the code and
        // mobile and goes through applyUserLogOff.
        RequestBuilder mRequestBuilder = new RequestBuilder();
        mRequestBuilder.setFunc("userLogOff");
        mRequestBuilder.put("token", UserPrefs.getToken(mContext));
        mRequestBuilder.put("user_id", UserPrefs.getUserId(mContext));
        // The code is read again here; OnClick has already checked that it is not empty after
        // trimming.
        mRequestBuilder.put("code", et_code.getText().toString().trim());
        mRequestBuilder.put("mobile", phone);
        showLoadingDialog();
        UploadManager.getInstance()
                .getService()
                .applyUserLogOff(mRequestBuilder.sign())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnTerminate(() -> hideLoadingDialog())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                    if (response.getCode() == 1) {
                        TipDialog.show(this, "注销账号申请成功，等待验证!", TipDialog.TYPE.SUCCESS).setOnDismissListener(() -> {
                            finish();
                        });
                    } else {
                        // A rejected code shows the server's message and keeps the screen open so
                        // the user can try again.
                        ToastUtils.showToast(mContext, response.getMsg());
                    }

                }, barticle -> {
                    // A transport failure also keeps the screen open.
                    ToastUtils.showToast(mContext, "注销账号申请失败，请重试");
                });
    }


    @SuppressLint("CheckResult")
    private void sendSmsCode() {
        RequestBuilder mRequestBuilder = new RequestBuilder();
        mRequestBuilder.setFunc("sendSms");
        mRequestBuilder.put("token", UserPrefs.getToken(mContext));
        mRequestBuilder.put("event", "userlogoff");
        mRequestBuilder.put("mobile", phone);

        showLoadingDialog();
        UploadManager.getInstance()
                .getService()
                .sendSms(mRequestBuilder.sign())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnTerminate(() -> hideLoadingDialog())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Any delivered response shows the sent toast; only an error reaching the
                    // second callback shows the failure toast.
                    ToastUtils.showToast(this, "发送成功");
                }, barticle -> {
                    ToastUtils.showToast(mContext, "验证码发送失败，请稍后重试");
                });
    }

    private void initViews() {

        phone = getIntent().getStringExtra("phone");
        // The number is shown through StringUtils.maskMiddle with 3 and 4, not in full.
        tv_phone.setText(StringUtils.maskMiddle(phone, 3, 4));

        Drawable back = ContextCompat.getDrawable(mContext, R.mipmap.ic_back_icon);
        ivLeft.setImageDrawable(back);
        ivLeft.setOnClickListener(v -> {
            finish();

        });
        tvTitle.setText("注销账号验证");
    }

    //发送验证码倒数计时器
    private void startCountdown() {
        // 60000 ms with a 1000 ms interval gives about 60 one-second updates to the button before
        // onFinish.
        new CodeCountDownTimer(this, 60000, 1000).start();
    }


    /**
     * The mobile is passed under the "phone" key, which initViews reads.
     */
    public static void start3(Context context, String mobile) {
        Intent starter = new Intent(context, EndAccountActivity.class).putExtra("phone", mobile);
        context.startActivity(starter);
    }

    @OnClick({
            R.id.btn_get_code,
            R.id.tv
    })
    public void OnClick(View view) {
        // Drops a tap that follows the previous one too closely, on top of the debouncing
        // listeners.
        if (DateTimeUtils.isRapidRepeat()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_get_code:
                // The countdown starts before the request, so the button is locked even if sending
                // fails.
                startCountdown();
                sendSmsCode();
                break;
            case R.id.tv:
                // trim makes an input of only whitespace count as empty, so no request is sent for
                // it.
                String code = et_code.getText().toString().trim();
                if (code.isEmpty()) {
                    ToastUtils.showToast(mContext, "请输入验证码");
                    return;
                }
                submitLogOff();
                break;
        }
    }

    @Override
    protected void initView() {
        initViews();
    }
}
