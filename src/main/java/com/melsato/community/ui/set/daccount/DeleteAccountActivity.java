/*
 * Confirmation screen that comes before the cancellation status check. Confirm opens
 * AccountActivity and closes this screen, and cancel only closes it. It runs on the MVP base with
 * the empty AccountPresenterImpl, with a transparent toolbar and a status bar styled by
 * StatusBarUtils.
 */
package com.melsato.community.ui.set.daccount;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.base.mvp.BaseMvpViewActivity;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.StatusBarUtils;

public class DeleteAccountActivity extends BaseMvpViewActivity<AccountPresenterImpl> implements AccountView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_delete_account;
    }

    @OnClick({
            R.id.cancel,
            R.id.confirm
    })
    public void OnClick(View view) {

        // This guard runs on top of the debouncing listeners, so both must allow a tap before it
        // counts.
        if (DateTimeUtils.isRapidRepeat()) {
            return;
        }

        // Ids other than confirm and cancel fall through and do nothing.
        switch (view.getId()) {
            case R.id.confirm:
                //确定注销
                AccountActivity.start(context);
                // Finishing after the start keeps this screen off the back stack, so back from
                // AccountActivity does not return to it.
                finish();
                break;
            case R.id.cancel:
                finish();
                break;
        }
    }


    @Override
    protected void initView() {
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        setTitle2("账号注销", false);

    }

    @Override
    protected void setStatuBar() {
        StatusBarUtils.setStatusBar(context, toolbar);
    }

    @Override
    protected AccountPresenterImpl createPresenter() {
        return new AccountPresenterImpl();
    }


}
