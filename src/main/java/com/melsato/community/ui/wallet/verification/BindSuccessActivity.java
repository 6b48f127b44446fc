/*
 * Confirmation screen shown after a bank card is bound; its only button closes it.
 */
package com.melsato.community.ui.wallet.verification;

import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity;
import com.melsato.community.ui.wallet.bind.BindCardActivity;
import com.melsato.community.utils.AppManager;

public class BindSuccessActivity extends BaseViewActivity {


    @OnClick({R.id.btnSuccess})
    void onClick(){
        finish();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_apply_bind_verification_success;
    }

    @Override
    protected void initView() {

    }

    /**
     * Asks AppManager to finish the verification and bind card screens before launching this one,
     * so the success screen ends the binding flow.
     */
    public static void start(Context context){
        AppManager.getInstance().finishActivity(BankVerificationActivity.class);
        AppManager.getInstance().finishActivity(BindCardActivity.class);

        Intent intent = new Intent(context, BindSuccessActivity.class);
        context.startActivity(intent);
    }
}
