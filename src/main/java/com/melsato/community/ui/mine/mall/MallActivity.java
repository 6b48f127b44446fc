/*
 * Hosts a web page in an AgentWeb view under a toolbar, opening either the shop home or an order
 * list chosen by the launch extras. start packs type, phone and userId into the Intent, and
 * initView reads them back, builds the AgentWeb instance inside main_content and loads the URL.
 * After loading, it posts message 1 to MallMessageHandler, which later reads userId, phone and
 * agentWeb from this activity to call a page script. onResume, onKeyDown and onDestroy all forward
 * to agentWeb, so they depend on initView having set it.
 */
package com.melsato.community.ui.mine.mall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity;
import com.just.agentweb.WebViewClient;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;

public class MallActivity extends BaseViewActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.main_content)
    FrameLayout main_content;
    @SuppressLint("HandlerLeak")
    private Handler handler =new MallMessageHandler(this);

    String phone;
    String userId;

    protected AgentWeb agentWeb;
    @Override
    protected void initView() {
       // A missing "type" extra defaults to 0 and so opens the shop home; any other value selects
       // the order list.
       int type = getIntent().getIntExtra("type",0);
       phone =getIntent().getStringExtra("phone");
        userId = getIntent().getStringExtra("userId");
       String url ;
       if (type==0){
           toolbar.setTitle("商城");
           url = "http://shop.mall.example:6255/";
       }else {
           toolbar.setTitle("订单");
           // The type becomes the last route segment, so type 2 opens the list whose route ends in
           // "/list/2".
           url = "http://shop.mall.example:6255/#/user/order/list/"+type;
       }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // -1 for both sizes is MATCH_PARENT, so the web view fills main_content.
        AgentWeb.CommonBuilder builder = AgentWeb.with(this).setAgentWebParent(main_content, new LinearLayout.LayoutParams(-1, -1)).useDefaultIndicator();
        builder.setWebChromeClient(webChromeClient);
        builder.setWebViewClient(webViewClient);
        builder.setMainFrameErrorView(R.layout.agentweb_error_page, -1);
        builder.setSecurityType(AgentWeb.SecurityType.STRICT_CHECK);
        builder.setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK);
        builder.interceptUnkownUrl();
      AgentWeb.PreAgentWeb prepared = builder.createAgentWeb();
      prepared.ready();
        // go() starts the load and returns the instance that the lifecycle, key and handler code
        // all use afterwards.
        agentWeb = prepared.go(url);
        if (agentWeb!=null){
            // Only a non-null agentWeb triggers the delayed script call, because the handler
            // dereferences it.
            handler.sendEmptyMessage(1);
        }

    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_mall;
    }
  @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.i("Info", "onResult:" + requestCode + " onResult:" + resultCode);

        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Titles pass straight to the default handling; the page title is not copied into the toolbar.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

    };

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info", "BaseWebActivity onPageStarted");
        }

        // URL routing is left to the library's default decision.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The key goes to the web view first; only a key it does not consume reaches the
        // activity's own handling.
        if (agentWeb.handleKeyEvent(keyCode,event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }
    /**
     * Launch helper; the three extras it sets are exactly the keys initView reads.
     */
    public static void start(Context context,int type,String phone,String userId) {

        Intent intent = new Intent(context, MallActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("phone",phone);
        intent.putExtra("userId",userId);
        context.startActivity(intent);

    }
}
