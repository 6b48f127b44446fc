package com.melsato.community.ui.wallet.recharge;

import android.app.Activity;
import android.webkit.WebView;

import com.just.agentweb.oa;
import com.just.agentweb.x;

/**
 * Keeps its RechargeAgentWebConfig owner. All behaviour comes from the superclass built with the
 * activity, web view and interceptor.
 */
class RechargeWebViewClient extends x {

    final RechargeAgentWebConfig owner;

    RechargeWebViewClient(RechargeAgentWebConfig owner, Activity activity, WebView agentWebView, oa interceptor) {
        super(activity, agentWebView, interceptor);
        this.owner = owner;
    }
}
