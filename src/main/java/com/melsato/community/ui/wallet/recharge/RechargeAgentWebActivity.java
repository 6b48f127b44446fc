/*
 * Opens a url passed by MallActivity in an embedded AgentWeb browser under a toolbar. initView
 * first reads the "url" extra, then sets up the toolbar, then builds AgentWeb, which loads
 * getUrl(). So the url must be read before initAgentWeb runs. The interceptor, web clients and
 * settings objects are each built with a reference to this activity and handed to the AgentWeb
 * builder.
 */
package com.melsato.community.ui.wallet.recharge;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindColor;
import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.base.BaseActivity;
import com.just.agentweb.WebViewClient;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;

public class RechargeAgentWebActivity extends BaseActivity {

    @BindView(R.id.main_content)
    FrameLayout main_content;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Resolved in RechargeAgentWebActivity_ViewBinding and used for the toolbar's title and
     * subtitle colours.
     */
    @BindColor(com.zhaoss.weixinrecorded.R.color.black)
    protected int black;


    private com.just.agentweb.AgentWeb agentWeb;

    /**
     * Field initialisers run when the activity is constructed, so these objects exist before
     * initAgentWeb passes them to the builder.
     */
    protected PermissionInterceptor webInterceptor = new RechargeWebInterceptor(this);
    protected WebChromeClient webChromeClient = new RechargeWebChromeClient(this);
    protected WebViewClient webEventHandler = new RechargeWebEventHandler(this);

    private String url;

    @Override
    protected int getContentViewResId() {
        return 2131492909;
    }


    private void initAgentWeb() {

        // The web view goes into main_content with index -1 and LayoutParams of -1, -1, i.e.
        // MATCH_PARENT in both directions.
        com.just.agentweb.AgentWeb.CommonBuilder builder = com.just.agentweb.AgentWeb
                .with(mContext)
                .setAgentWebParent(main_content, -1, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(-1, 3);
        builder.setAgentWebWebSettings(createWebConfig());
        builder.setWebViewClient(webEventHandler);
        builder.setPermissionInterceptor(webInterceptor);
        builder.setSecurityType(com.just.agentweb.AgentWeb.SecurityType.STRICT_CHECK); // strict check mode
        builder.setMainFrameErrorView(2131493009, -1); // error page layout
        builder.useMiddlewareWebChrome(createWebViewClient());
        builder.useMiddlewareWebClient(createWebClient());
        builder.setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK);
        builder.interceptUnkownUrl();
        // createAgentWeb only prepares the browser; nothing loads yet.
        com.just.agentweb.AgentWeb.PreAgentWeb mAgentWebBuilder = builder.createAgentWeb();

        mAgentWebBuilder.ready();
        // The page starts loading here, with the url read from the intent in initView.
        this.agentWeb = mAgentWebBuilder.go(getUrl());

        final com.just.agentweb.AgentWeb mAgentWeb = this.agentWeb;

    }

    private void initToolbar() {
        toolbar.setTitle("充值");
        // The navigation icon comes from a drawable resource; tapping it finishes the activity.
        toolbar.setNavigationIcon(androidx.core.content.ContextCompat.getDrawable(mContext, 2131624079));
        toolbar.setTitleTextColor(black);
        toolbar.setSubtitleTextColor(black);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar just set by setSupportActionBar above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(v -> finish());


    }

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, RechargeAgentWebActivity.class);
        // The "url" key must match the one initView reads.
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    private MiddlewareWebChromeBase mWebViewClient;
    /**
     * Returns a MiddlewareWebChromeBase, which initAgentWeb passes to useMiddlewareWebChrome; the
     * instance is also kept in mWebViewClient.
     */
    protected MiddlewareWebChromeBase createWebViewClient() {
        mWebViewClient = new RechargeWebHelper(this);
        return mWebViewClient;
    }

    private MiddlewareWebClientBase mWebClient;
    /**
     * Returns a MiddlewareWebClientBase for useMiddlewareWebClient, kept in mWebClient.
     */
    protected MiddlewareWebClientBase createWebClient() {
        mWebClient = new RechargeWebViewClient2(this);
        return mWebClient;
    }

    public com.just.agentweb.IAgentWebSettings createWebConfig() {
        // Makes a new settings object on each call; initAgentWeb calls it once.
        return new RechargeAgentWebConfig(this);
    }


    public String getUrl() {
        return this.url;
    }

    @Override
    protected void initView() {
        // getStringExtra returns null when the extra is absent.
        this.url = getIntent().getStringExtra("url");
        initToolbar();
        initAgentWeb();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
