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
import com.just.agentweb.Ia;
import com.just.agentweb.L;
import com.just.agentweb.ma;
import com.just.agentweb.na;
import com.just.agentweb.oa;
import com.just.agentweb.va;

/**
 * Shows the payment page from the "url" extra in an AgentWeb view inside main_content.
 */
public class RechargeAgentWebActivity extends BaseActivity {

    @BindView(R.id.main_content)
    FrameLayout main_content;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindColor(com.zhaoss.weixinrecorded.R.color.black)
    protected int black;


    private com.just.agentweb.e_2 agentWeb;

    /**
     * Created with the activity during field initialisation, then handed to the builder in
     * initAgentWeb.
     */
    protected oa webInterceptor = new RechargeWebInterceptor(this);
    protected va webChromeClient = new RechargeWebChromeClient(this);
    protected Ia webEventHandler = new RechargeWebEventHandler(this);

    private String url;

    @Override
    protected int getContentViewResId() {
        return 2131492909;
    }


    private void initAgentWeb() {

        com.just.agentweb.e_2.b_2 builder = com.just.agentweb.e_2
                .a(mContext)
                .a(main_content, -1, new LinearLayout.LayoutParams(-1, -1))
                .a(-1, 3);
        builder.a(createWebConfig());
        builder.a(webEventHandler);
        builder.a(webInterceptor);
        builder.a(com.just.agentweb.e_2.f_2.STRICT_CHECK); // strict check mode
        builder.a(2131493009, -1); // error page layout
        builder.a(createWebViewClient());
        builder.a(createWebClient());
        builder.a(L.b_2.ASK);
        builder.b();
        com.just.agentweb.e_2.e_3 mAgentWebBuilder = builder.a();

        mAgentWebBuilder.a();
        // Loads getUrl(), so url must already be set. initView assigns it before calling
        // initAgentWeb.
        this.agentWeb = mAgentWebBuilder.a(getUrl());

        final com.just.agentweb.e_2 mAgentWeb = this.agentWeb;

    }

    private void initToolbar() {
        toolbar.setTitle("充值");
        toolbar.setNavigationIcon(androidx.core.content.a_2.c(mContext, 2131624079));
        toolbar.setTitleTextColor(black);
        toolbar.setSubtitleTextColor(black);
        setSupportActionBar(toolbar);
        // getSupportActionBar() is read right after setSupportActionBar, so it is set at this
        // point.
        getSupportActionBar().f(true);
        getSupportActionBar().d(true);

        // The navigation icon closes the page.
        toolbar.setNavigationOnClickListener(v -> finish());


    }

    /**
     * The URL goes under the "url" extra, the same key initView reads back.
     */
    public static void start(Context context, String url) {
        Intent starter = new Intent(context, RechargeAgentWebActivity.class);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    private ma mWebViewClient;
    /**
     * Keeps the client in a field as well as returning it to the builder.
     */
    protected ma createWebViewClient() {
        mWebViewClient = new RechargeWebHelper(this);
        return mWebViewClient;
    }

    private na mWebClient;
    protected na createWebClient() {
        mWebClient = new RechargeWebViewClient2(this);
        return mWebClient;
    }

    public com.just.agentweb.T createWebConfig() {
        return new RechargeAgentWebConfig(this);
    }


    public String getUrl() {
        return this.url;
    }

    @Override
    protected void initView() {
        // url is read before initAgentWeb loads it. initToolbar runs first so the action bar
        // exists before the page appears.
        this.url = getIntent().getStringExtra("url");
        initToolbar();
        initAgentWeb();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
