/*
 * DefaultDownloadImpl subclass that adds only an owner reference of type RechargeAgentWebConfig;
 * the activity, web view and permission interceptor go straight to the parent constructor.
 */
package com.melsato.community.ui.wallet.recharge;

import android.app.Activity;
import android.webkit.WebView;

import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.DefaultDownloadImpl;

class RechargeWebViewClient extends DefaultDownloadImpl {

    final RechargeAgentWebConfig owner;

    RechargeWebViewClient(RechargeAgentWebConfig owner, Activity activity, WebView agentWebView, PermissionInterceptor interceptor) {
        super(activity, agentWebView, interceptor);
        this.owner = owner;
    }
}
