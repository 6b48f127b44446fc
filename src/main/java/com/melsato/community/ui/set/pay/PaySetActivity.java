/*
 * Pay-management menu screen. It sets its title and opens either the set-password screen or the
 * modify-password screen, depending on which button was tapped.
 */
package com.melsato.community.ui.set.pay;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity;
import com.melsato.community.utils.DateTimeUtils;

/**
 * 支付管理
 */
public class PaySetActivity extends BaseViewActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, PaySetActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void initView() {
        setTitle2("支付管理", true);
    }

    /**
     * Bound to both buttons; the view id picks the target screen, and a tap is dropped when
     * isRapidRepeat reports true. Any other id falls to default and does nothing.
     */
    @OnClick({R.id.btn_pay_password, R.id.btn_modify})
    void onClick(View v) {
        if (DateTimeUtils.isRapidRepeat()) {
            return;
        }

        switch (v.getId()) {
            //支付密码设置
            case R.id.btn_pay_password:
                PayPasswordActivity.start(context);
                break;
            //支付密码修改
            case R.id.btn_modify:
                ModifyPasswordActivity.start(context);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_account_pay_setting;
    }
}
