package com.melsato.community.ui.wallet.recharge;

import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.just.agentweb.Ba;
import com.just.agentweb.a_2;

/**
 * Builds the AgentWeb download setup so that downloads go through RechargeWebViewClient with the
 * activity's context.
 */
class RechargeAgentWebConfig extends a_2 {

    final RechargeAgentWebActivity activity;

    RechargeAgentWebConfig(RechargeAgentWebActivity recharge){
        activity = recharge;
    }

    // The supplied listener is replaced by the app's own download handler.
    @Override
    public Ba a(WebView mAgentWeb, DownloadListener downloadListener) {
        // agentWeb is read here, so b() must have stored it before this runs.
        super.a(mAgentWeb,new RechargeWebViewClient(this,activity.mContext,mAgentWeb,agentWeb.d()));
        return this;
    }

    /**
     * This is set only through b().
     */
    private com.just.agentweb.e_2 agentWeb;
    @Override
    protected void b(com.just.agentweb.e_2 web) {
        this.agentWeb = web;
    }
}
