package com.melsato.community.ui.web;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.melsato.community.R;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.base.BaseViewActivity;

/**
 * Shows the user agreement (type 1) or the privacy policy (type 2) from their ServerConfig pages.
 */
public class AgreementActivity extends BaseViewActivity {

    WebView webView;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initView() {
        int type = getIntent().getIntExtra("type", 1);
        setTitle2(type == 1 ? "用户协议" : "隐私政策", true);
        webView = findViewById(R.id.web_view);
        webView.loadUrl(type == 1 ? ServerConfig.agreementUrl : ServerConfig.privacyUrl);
    }

    /**
     * type 1 opens the user agreement; any other value opens the privacy policy.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
