/*
 * Screen for real-person face verification. It receives a CheckBean through its launching Intent
 * and starts the RPVerify face check with that bean's verify token when the auth button is
 * pressed. A passing check is forwarded by the verify listener to the presenter, whose server
 * confirmation ends in onAuthSuccess, which returns a result to the caller. Loading and error
 * callbacks map to the shared loading dialog and a toast.
 */
package com.melsato.community.ui.set.real;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;

import butterknife.OnClick;

import com.alibaba.security.realidentity.RPVerify;
import com.melsato.community.R;
import com.melsato.community.base.mvp.BaseMvpViewActivity;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.CheckBean;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.ToastUtils;
import com.kongzue.dialog.v3.TipDialog;

public class RealPersonActivity extends BaseMvpViewActivity<RealPersonPresenter>
        implements RealPersonView {

    private static String BEAN_KEY = "bean_key";
    private CheckBean checkBean;

    @OnClick(R.id.btn_auth)
    public void onClick() {
        // Taps in quick succession are dropped, so a double tap does not start a second
        // verification.
        if (DateTimeUtils.isRapidRepeat()){
            return;
        }
        startVerify();
    }

    // 开始刷脸认证
    private void startVerify() {
        // Requires checkBean, which initView sets only when the Intent carries BEAN_KEY.
        RPVerify.start(context, checkBean.getVerifyToken(), new RealPersonVerifyListener(this));
    }

    @Override
    protected void initView() {
        if (getIntent() != null && getIntent().hasExtra(BEAN_KEY)) {
            checkBean = (CheckBean) getIntent().getSerializableExtra(BEAN_KEY);
            // 不输出内容，其中含有认证token
            Log.i("mCheckBean", "---------");
        } else {
            // Without the extra there is no token to verify with, so an error tip is shown and the
            // activity finishes once it is dismissed.
            TipDialog.show(this, "数据有误", TipDialog.TYPE.ERROR)
                    .setOnDismissListener(this::finish);
        }
    }

    public void showToast(String message){
        ToastUtils.showToast(context,message);
    }

    @Override
    public void onAuthSuccess() {
        Intent intent=new Intent();
        intent.putExtra("authentication",1);
        // Result code 101 and the extra authentication=1 are what the launching screen receives in
        // onActivityResult for request code 101.
        setResult(101,intent);
        showToast("认证成功");
        finish();
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(this);
    }

    public static void start(Activity context, CheckBean bean) {
        Intent intent = new Intent(context, RealPersonActivity.class);
        intent.putExtra(BEAN_KEY, bean);
        context.startActivityForResult(intent,101);
    }

    @Override
    protected RealPersonPresenter createPresenter() {
        return new RealPersonPresenterImpl();
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(this);
    }

    @Override
    public void showError(int code, String message) {
        showToast(message);
    }


    @Override
    protected int getContentViewResId() {
        return R.layout.activity_real_person;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setTitle2("实人认证", true);
    }
}
