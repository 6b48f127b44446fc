/*
 * Settings screen whose entries depend on login state passed in by start(): phone, login status,
 * password-set status and real-name status arrive as intent extras and are read in initView.
 * onClick handles every bound row and button, and blocks the account-only entries with a toast
 * when the user is not logged in. Network work goes through SettingPresenter with signed requests
 * (user_setting on each resume, logOut, and a token check for real-name), and results come back
 * through the SettingView callbacks. The password and real-name screens report back through
 * onActivityResult, which updates the status labels.
 */
package com.melsato.community.ui.set;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpViewActivity;
import com.melsato.community.entity.CheckBean;
import com.melsato.community.entity.Setting;
import com.melsato.community.session.SocketManager;
import com.melsato.community.ui.main.MainActivity;
import com.melsato.community.ui.set.about.AboutActivity;
import com.melsato.community.ui.set.account.AccountSecurityActivity;
import com.melsato.community.ui.set.password.SetPasswordActivity;
import com.melsato.community.ui.set.password.UpdatePasswordActivity;
import com.melsato.community.ui.set.pay.PaySetActivity;
import com.melsato.community.ui.set.real.RealPersonActivity;
import com.melsato.community.utils.CacheUtils;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.ToastUtils;
import com.melsato.community.utils.UserPrefs;

public class SettingActivity extends BaseMvpViewActivity<SettingPresenter> implements SettingView {

    private String phone;
    /**
     * 1 means a password is set; any other value, including the default 0 when the extra is
     * missing, means none.
     */
    private int loginCodeStatus;
    /**
     * 0 means logged out and gates the account-only rows in onClick; initView shows btnAccount and
     * the password label only when it is 1.
     */
    private int loginStatus;
    /**
     * Real-name status; only the string "1" counts as verified, so null or any other value shows
     * 未认证.
     */
    private String authentication;

    @BindView(R.id.tv_clear)
    AppCompatTextView tvClear;

    @BindView(R.id.btn_account)
    AppCompatTextView btnAccount;

    @BindView(R.id.tv_set_password)
    AppCompatTextView tv_set_password;

    @BindView(R.id.tv_set_real)
    AppCompatTextView tv_set_real;

    /**
     * Refreshed from UserPrefs on every onResume and used by logOut; the real-name check reads
     * UserPrefs directly instead.
     */
    String token;

    @OnClick({R.id.btn_account,R.id.ll_security, R.id.ll_pay, R.id.ll_real,
            R.id.ll_about, R.id.ll_clear_cache, R.id.ll_other,R.id.btn_logout})
    void onClick(View view) {
        //  快速点击
        if (DateTimeUtils.isRapidRepeat()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_security://安全设置
                // The security, pay, real-name and btn_logout cases each return after this toast
                // when loginStatus is 0; about and clear cache work without login.
                if (loginStatus == 0){
                    ToastUtils.showToast(context,"请先登录");
                    return;
                }
                AccountSecurityActivity.start(context, phone);
                break;
            case R.id.ll_pay://支付设置
                if (loginStatus == 0){
                    ToastUtils.showToast(context,"请先登录");
                    return;
                }
                PaySetActivity.start(context);
                break;
            case R.id.ll_real://实名认证
                if (loginStatus == 0){
                    ToastUtils.showToast(context,"请先登录");
                    return;
                }
                // An already verified user only gets a toast; otherwise the presenter checks the
                // token and user id, and showCheckResult opens RealPersonActivity with the result.
                if ("1".equals(authentication)){
                    ToastUtils.showToast(context,"您已认证，请勿重复操作");
                }else {
                    presenter.checkToken(UserPrefs.getToken(context),""+UserPrefs.getUserId(context));
                }
                break;
            case R.id.ll_about://关于我们
                AboutActivity.start(context);
                break;
            case R.id.ll_clear_cache: {//清除缓存
                // The confirm dialog runs ClearCacheConfirmListener on confirm and is given no
                // cancel listener, so caches are cleared only after the user confirms.
                com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(context);
                builder.setPopupCallback(new CacheDialogListener(this));
                builder.asConfirm("提示", "清除缓存后可能导致某些图片加载失败，退出APP重进后即可",
                                new ClearCacheConfirmListener(this),
                                null, false)
                        .show();
                break;
            }
            case R.id.btn_logout://密码设置
                if (loginStatus == 0){
                    ToastUtils.showToast(context,"请先登录");
                    return;
                }
                Intent intent;
                // With a password set (loginCodeStatus 1) this opens UpdatePasswordActivity,
                // otherwise SetPasswordActivity; both use request code 100 so onActivityResult can
                // mark the password as set.
                if (loginCodeStatus == 1){//进入修改密码页面
                    intent = new Intent(SettingActivity.this, UpdatePasswordActivity.class);
                }else {
                    intent = new Intent(SettingActivity.this, SetPasswordActivity.class);
                }
                intent.putExtra("phone",phone);
                startActivityForResult(intent,100);
                break;
            case R.id.btn_account://退出
                // With a password set the logout dialog is shown; otherwise showSetPasswordDialog
                // is shown, whose confirm button opens SetPasswordActivity with request code 100
                // and does not log out.
                if(loginCodeStatus == 1){
                    showLogoutDialog();
                }else {
                    showSetPasswordDialog();
                }
                break;
            default:
                break;
        }
    }

    private void loadUserSetting(String token) {
        // Builds a signed user_setting request with the given token and passes it to
        // presenter.loadSetting.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("user_setting");
        builder.put("token", token);
        String sign = builder.sign();
        presenter.loadSetting(sign);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the token on each resume so requests use the currently stored session, then
        // reloads the settings.
        token = UserPrefs.getToken(context);
        loadUserSetting(token);
    }

    /**
     * 退出登录
     */
    @Override
    public void onLogoutSuccess() {
        // Closes the SocketManager connection first, then returns to MainActivity with flag 1 and
        // finishes this screen.
        SocketManager.getInstance().disconnect();
        // 退出成功，进入首页
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("flag", 1);
        //关闭之前所有页面
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.ac_setting;
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenterImpl();
    }

    /**
     * 隐藏加载提示
     */
    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showSetting(Setting setting) {
    }

    /**
     * 显示审核状态结果
     */
    @Override
    public void showCheckResult(CheckBean bean) {
        // Opens RealPersonActivity with the token check result in the bean.
        RealPersonActivity.start(context, bean);
    }

    /**
     * 自定义工具栏行为
     */
    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setTitle2("设置",true);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void showError(int code, String msg) {
        showToast(msg);
    }

    /**
     * 描述界面初始化操作
     */
    @Override
    protected void initView() {
        // Missing int extras default to 0, meaning logged out and no password; missing strings are
        // null.
        phone = getIntent().getStringExtra("phone");
        loginCodeStatus = getIntent().getIntExtra("login_code_status",0);
        loginStatus = getIntent().getIntExtra("login_status",0);
        authentication = getIntent().getStringExtra("authentication");

        if(loginCodeStatus == 1){
            tv_set_password.setText("已设置");
        }else {
            tv_set_password.setText("未设置");
        }

        String auth = "1".equals(authentication)?"已认证":"未认证";
        tv_set_real.setText(auth);

        // getTotalCacheSize may throw; the label then falls back to 0.00M instead of being left
        // unset.
        String cacheSize = null;
        try {
            cacheSize = CacheUtils.getTotalCacheSize(context);
        } catch (Exception e) {
            e.printStackTrace();
            cacheSize = "0.00M";
        }
        tvClear.setText(cacheSize);
        // btnAccount and the password status label are visible only for a logged-in user
        // (loginStatus 1).
        btnAccount.setVisibility(loginStatus == 1?View.VISIBLE:View.GONE);
        tv_set_password.setVisibility(loginStatus == 1?View.VISIBLE:View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 with result 200 means a password screen reported success: the flag becomes 1
        // and the label reads 已设置, so the next btn_account click shows the logout dialog.
        if(requestCode == 100 && resultCode == 200){
            loginCodeStatus = 1;

            if(loginCodeStatus == 1){
                tv_set_password.setText("已设置");
            }else {
                tv_set_password.setText("未设置");
            }
        }

        // Request and result code 101 mark the user as verified and relabel the real-name row.
        if(requestCode == 101 && resultCode == 101){
            authentication = "1";
            String auth = "1".equals(authentication)?"已认证":"未认证";
            tv_set_real.setText(auth);
        }
    }

    /**
     * 设置密码提示
     */
    private void showSetPasswordDialog(){
        // Inflates the dialog layout by its numeric resource id; with setCancelable(false), back
        // presses and outside touches do not close it, only its buttons do.
        View view = View.inflate(context, 2131493055, null);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setView(view);
        builder.setCancelable(false);
        Dialog dialog = builder.create();
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm opens SetPasswordActivity with the phone and request code 100, the same
                // path the password row takes for a user without a password.
                Intent intent = new Intent(SettingActivity.this, SetPasswordActivity.class);
                intent.putExtra("phone",phone);
                startActivityForResult(intent,100);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * 跳转设置页面
     */
    public static void start(Context context, String phone, int loginCodeStatus, int loginStatus, String authentication) {
        // Puts the extras that initView reads; the keys must match the ones used there.
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("phone",phone);
        intent.putExtra("login_status",loginStatus);
        intent.putExtra("login_code_status",loginCodeStatus);
        intent.putExtra("authentication",authentication);
        context.startActivity(intent);
    }

    /**
     * 退出登录提示
     */
    private void showLogoutDialog() {
        // Cancel only closes the dialog; confirm sends the logOut request and then closes it, and
        // onLogoutSuccess handles navigation when it is called.
        View view = View.inflate(context, R.layout.dialog_set_logout, null);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setView(view);
        builder.setCancelable(false);
        Dialog dialog = builder.create();
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 退出登录
                logOut();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void logOut() {
        // Uses the token field set in onResume, signs a logOut request and passes it to
        // presenter.logout.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("logOut");
        builder.put("token", token);
        String sign = builder.sign();
        presenter.logout(sign);
    }
}
