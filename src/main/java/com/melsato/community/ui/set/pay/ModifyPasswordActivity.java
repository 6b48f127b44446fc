/*
 * Opens the screen for changing the pay password. A static start launches it, the layout and the
 * toolbar title are set, and a presenter with no operations of its own is attached. initView does
 * nothing, so the screen only shows its layout.
 */
package com.melsato.community.ui.set.pay;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.melsato.community.R;
import com.melsato.community.base.mvp.BaseMvpViewActivity;

/**
 * 支付管理-修改支付密码
 */
public class ModifyPasswordActivity extends BaseMvpViewActivity<ModifyPasswordPresenter>
        implements ModifyPasswordView {


    public static void start(Context context) {
        Intent starter = new Intent(context, ModifyPasswordActivity.class);
        context.startActivity(starter);
    }

    /**
     * Left empty, so no view from the layout gets a listener here.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_account_modify_pay_pass;
    }

    @Override
    protected ModifyPasswordPresenter createPresenter() {
        return new ModifyPasswordPresenterImpl();
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setTitle2("修改支付密码", true);
    }
}
