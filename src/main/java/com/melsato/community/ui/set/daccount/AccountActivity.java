/*
 * Shows whether the current account may be cancelled. Every time it resumes it sends a signed
 * "userLogOff" request with the stored token and user id, then fills a safety row and a balance
 * row with a title, description and success or fail icon. The bottom button gets a click listener
 * only when both statuses equal 1, and tapping it opens EndAccountActivity with the mobile number
 * from the last successful load. The pending request is kept in loadDisposable so that onPause can
 * cancel it, and the next onResume starts a new one.
 */
package com.melsato.community.ui.set.daccount;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.api.UploadManager;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.BaseActivity;
import com.melsato.community.entity.UserLogOff;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.UserPrefs;
import com.kongzue.dialog.v3.TipDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class AccountActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv)
    TextView tv;

    @BindView(R.id.iv_aq)
    ImageView iv_aq;

    @BindView(R.id.toolbar_iv_left)
    ImageView toolbar_iv_left;

    @BindView(R.id.toolbar_tv_content)
    TextView toolbar_tv_content;

    @BindView(R.id.tv_aq)
    TextView tv_aq;
    @BindView(R.id.tv_aq_info)
    TextView tv_aq_info;
    @BindView(R.id.tv_ye)
    TextView tv_ye;

    @BindView(R.id.tv_ye_info)
    TextView tv_ye_info;
    @BindView(R.id.iv_ye)
    ImageView iv_ye;

    /**
     * Set only by showAccountInfo from the server response; OnClick passes it on to
     * EndAccountActivity.start3.
     */
    private String mobile;
    /**
     * The default of true is only a starting value, because showAccountInfo overwrites both flags
     * before it reads them.
     */
    private boolean safetyEnabled = true;
    private boolean balanceEnabled = true;
    /**
     * Holds the in-flight status request so that onPause can cancel it; it is null when no load
     * has started or after a cancel.
     */
    private Disposable loadDisposable;


    @Override
    protected int getContentViewResId() {
        return R.layout.activity_account;
    }


    @SuppressLint("CheckResult")
    private void loadAccountInfo() {
        // The request names the function "userLogOff" and carries the token and user id; sign()
        // turns the builder into the parameters that getUserLogOff sends.
        RequestBuilder mRequestBuilder = new RequestBuilder();
        mRequestBuilder.setFunc("userLogOff");
        mRequestBuilder.put("token", UserPrefs.getToken(mContext));
        mRequestBuilder.put("user_id", UserPrefs.getUserId(mContext));


        // doFinally pairs with this call, so the loading dialog is hidden after success, after an
        // error, and when onPause disposes the request.
        showLoadingDialog();
        loadDisposable = UploadManager.getInstance()
                .getService()
                .getUserLogOff(mRequestBuilder.sign())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doFinally(()-> hideLoadingDialog())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only code 1 counts as success. Any other code shows the server's message and
                    // closes the screen once the tip is dismissed, so the user is never left on a
                    // page with no status data.
                    if (response.getCode() == 1) {
                        UserLogOff userLogOff = response.getData();
                        showAccountInfo(userLogOff);
                    } else {
                        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.ERROR).setOnDismissListener(() -> {
                            finish();
                        });
                    }
                }, barticle -> {
                    // A transport or parsing error shows a generic error tip and keeps the screen
                    // open; the next onResume tries again.
                    TipDialog.show(this, "加载失败，请稍后重试", TipDialog.TYPE.ERROR);
                });


    }

    private void initToolbar() {
        Drawable back = ContextCompat.getDrawable(mContext, R.mipmap.ic_back_icon);
        toolbar_iv_left.setImageDrawable(back);
        toolbar.setSubtitleTextColor(Color.BLACK);
        toolbar_tv_content.setText("账号注销");
        // The custom left icon closes the screen, because the back arrow is drawn by hand instead
        // of coming from the Toolbar navigation.
        toolbar_iv_left.setOnClickListener(v -> {
            finish();
        });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, AccountActivity.class);
        context.startActivity(starter);
    }

    /**
     * Reachable only through the listener that showAccountInfo sets, so mobile has already been
     * filled by a successful load. isRapidRepeat drops a second tap that comes too soon.
     */
    public void OnClick(View view) {
        if (DateTimeUtils.isRapidRepeat()) {
            return;
        }
        //点击注销
        EndAccountActivity.start3(mContext, mobile);
    }

    @Override
    protected void initView() {
        initToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume means the statuses are fetched again when the user comes back
        // from EndAccountActivity.
        loadAccountInfo();
    }

    @Override
    protected void onPause() {
        // Cancels the request before the base pause runs, so a late response cannot update the
        // views while the screen is in the background.
        if (loadDisposable != null) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
        super.onPause();
    }

    /**
     * Assumes the response has non-null safety status and balance parts; if either is null, the
     * calls below throw.
     */
    private void showAccountInfo(UserLogOff userLogOff) {

        mobile = userLogOff.getMobile();

        //1为可注销
        safetyEnabled = userLogOff.getSafety_status().getStatus() == 1;
        balanceEnabled = userLogOff.getBalance().getStatus() == 1;

        tv_ye_info.setText(userLogOff.getBalance().getDesc());
        tv_ye.setText(userLogOff.getBalance().getTitle());

        tv_aq.setText(userLogOff.getSafety_status().getTitle());
        tv_aq_info.setText(userLogOff.getSafety_status().getDesc());

        // For example, safety status 1 and balance status 0 give a success icon for the safety
        // row, a fail icon for the balance row, and a greyed-out button.
        int aqIcon = safetyEnabled ? R.mipmap.ic_success : R.mipmap.ic_fail;

        int yeIcon = balanceEnabled ? R.mipmap.ic_success : R.mipmap.ic_fail;

        iv_aq.setImageDrawable(ContextCompat.getDrawable(mContext, aqIcon));
        iv_ye.setImageDrawable(ContextCompat.getDrawable(mContext, yeIcon));


        // Clearing the listener matters as well as the grey style, because a listener set by an
        // earlier load would otherwise stay live.
        if (!safetyEnabled || !balanceEnabled) {
            tv.setBackgroundResource(R.drawable.shape_unselect);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_99));
            tv.setOnClickListener(null);
        } else {
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_18));
            tv.setBackgroundResource(R.drawable.btn_yellow_01);
            tv.setOnClickListener(this::OnClick);
        }
    }
}
