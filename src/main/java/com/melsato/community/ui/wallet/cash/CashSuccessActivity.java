/*
 * Shows the confirmation after a withdrawal: start packs the amount and time into the intent, and
 * initView displays them with the amount prefixed by the ￥ sign. It builds its own toolbar from
 * bound views, with a back icon that closes the screen.
 */
package com.melsato.community.ui.wallet.cash;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.base.BaseActivity;

/**
 * Note:提现成功
 */
public class CashSuccessActivity extends BaseActivity {

    @BindView(R.id.toolbar_iv_left)
    ImageView toolbar_iv_left;
    @BindView(R.id.toolbar_tv_content)
    TextView toolbar_tv_content;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_time)
    TextView tv_time;


    @Override
    protected int getContentViewResId() {
        return R.layout.activity_cash_success;
    }

    /**
     * Depends on toolbar_iv_left and toolbar_tv_content being bound, which is why it runs at the
     * end of initView.
     */
    private void setupToolbar(){
        toolbar_iv_left.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_back_16));
        toolbar_iv_left.setOnClickListener(view -> finish());
        toolbar_tv_content.setText("提现成功");
    }

    public static void start(Context context, String money, String time) {
        Intent intent = new Intent(context, CashSuccessActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        String money = getIntent().getStringExtra("money");
        String time = getIntent().getStringExtra("time");
        // A missing money extra is null, and the concatenation then shows "￥null".
        tv_money.setText("￥"+money);
        tv_time.setText(time);
        setupToolbar();
    }
}
