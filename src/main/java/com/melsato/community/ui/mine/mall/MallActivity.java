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
import com.just.agentweb.Ia;
import com.just.agentweb.L;
import com.just.agentweb.e_2;
import com.just.agentweb.va;

public class MallActivity extends BaseViewActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.main_content)
    FrameLayout main_content;
    @SuppressLint("HandlerLeak")
    private Handler handler =new MallMessageHandler(this);

    String phone;
    String userId;

    protected e_2 agentWeb;
    @Override
    protected void initView() {
       int type = getIntent().getIntExtra("type",0);
       phone =getIntent().getStringExtra("phone");
        userId = getIntent().getStringExtra("userId");
       String url ;
       if (type==0){
           toolbar.setTitle("商城");
           url = "http://shop.mall.example:6255/";
       }else {
           toolbar.setTitle("订单");
           url = "http://shop.mall.example:6255/#/user/order/list/"+type;
       }
        setSupportActionBar(toolbar);
        getSupportActionBar().f(true);
        getSupportActionBar().d(true);
        e_2.b_2 builder = e_2.a(this).a(main_content, new LinearLayout.LayoutParams(-1, -1)).a();
        builder.a(webChromeClient);
        builder.a(webViewClient);
        builder.a(R.layout.agentweb_error_page, -1);
        builder.a(e_2.f_2.STRICT_CHECK);
        builder.a(L.b_2.ASK);
        builder.b();
      e_2.e_3 prepared = builder.a();
      prepared.a();
        agentWeb = prepared.a(url);
        if (agentWeb!=null){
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
    private va webChromeClient = new va() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

    };

    private Ia webViewClient = new Ia() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info", "BaseWebActivity onPageStarted");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        agentWeb.g().onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (agentWeb.a(keyCode,event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        agentWeb.g().onResume();
        super.onResume();
    }
    public static void start(Context context,int type,String phone,String userId) {

        Intent intent = new Intent(context, MallActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("phone",phone);
        intent.putExtra("userId",userId);
        context.startActivity(intent);

    }
}
