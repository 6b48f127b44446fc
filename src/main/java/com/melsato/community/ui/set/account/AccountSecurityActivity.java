/*
 * The account security screen, which shows the bound phone number masked and reacts to taps on its
 * rows. The number arrives in the launch intent, and the phone field keeps it. That field decides
 * what the bind row does: when it is empty, BindMobileActivity opens; otherwise a dialog offers to
 * open ChangeMobileActivity. Both child screens are started with request code 100.
 * onActivityResult replaces phone when either returns result code 200, so a newly bound number
 * makes the next tap show the dialog.
 */
package com.melsato.community.ui.set.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.base.mvp.BaseMvpViewActivity;
import com.melsato.community.ui.set.daccount.DeleteAccountActivity;
import com.melsato.community.ui.set.phone.BindMobileActivity;
import com.melsato.community.ui.set.phone.ChangeMobileActivity;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.StringUtils;
import com.kongzue.dialog.v3.CustomDialog;

/**
 * 账号安全
 */
public class AccountSecurityActivity extends BaseMvpViewActivity<AccountSecurityPresenter> implements AccountSecurityView {

    @BindView(R.id.tv_bind_phone)
    TextView tv_bind_phone;
    /**
     * The currently bound number; an empty string means none is bound.
     */
    private String phone;

    private void showPhoneDialog() {
        // The callback reads phone when the dialog builds its content, so the masked text shows
        // the value held at that moment.
        CustomDialog customDialog = CustomDialog.build(this, R.layout.item_change_phone, (dialog, v) -> {
            ((TextView) v.findViewById(R.id.tv_mobile)).setText("当前绑定的手机号码为：" + StringUtils.maskPhoneNumber(AccountSecurityActivity.this, phone));
            v.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> dialog.doDismiss());
            v.findViewById(R.id.tv_change_phone).setOnClickListener(v1 -> {
                Intent intent = new Intent(AccountSecurityActivity.this, ChangeMobileActivity.class);
                intent.putExtra("phone", phone);
                // The dialog is dismissed after the launch, and the new number comes back through
                // onActivityResult.
                startActivityForResult(intent, 100);
                dialog.doDismiss();
            });
        });
        // Cancelable is off, which leaves the dialog's cancel and change buttons as the ways this
        // code closes it.
        customDialog.setCancelable(false).show();
    }

    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, AccountSecurityActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        phone = getIntent().getStringExtra("phone");
        // An empty string shows the unbound label instead of a masked number.
        if ("".equals(phone)) {
            tv_bind_phone.setText("未绑定");
        } else {
            tv_bind_phone.setText(StringUtils.maskPhoneNumber(this, phone));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For example, if phone is empty, the bind row opens BindMobileActivity with request 100.
        // If that screen finishes with result 200 and a phone extra, phone takes the new value and
        // the label shows it masked.
        if (requestCode == 100 && resultCode == 200) {
            phone = data.getStringExtra("phone");
            tv_bind_phone.setText(StringUtils.maskPhoneNumber(this, phone));
        }
    }

    @OnClick({R.id.layout_bind_phone, R.id.layout_change_phone, R.id.layout_set_password, R.id.layout_delete_account})
    void onClick(View view) {
        // A second guard against repeated taps, on top of the listener's debouncing; a rapid
        // repeat returns before any branch runs.
        if (DateTimeUtils.isRapidRepeat()) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_bind_phone:
                // The same empty-string test as initView chooses between binding a first number
                // and the change dialog.
                if ("".equals(phone)) {
                    startActivityForResult(new Intent(this, BindMobileActivity.class), 100);
                } else {
                    showPhoneDialog();
                }
                break;
            case R.id.layout_delete_account:
                startActivity(new Intent(context, DeleteAccountActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected AccountSecurityPresenter createPresenter() {
        return new AccountSecurityPresenterImpl();
    }

    @Override
    protected void setupToolbar(androidx.appcompat.widget.Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // The title is set after the base toolbar setup has run.
        setTitle2("账号安全", true);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_account_security;
    }
}
