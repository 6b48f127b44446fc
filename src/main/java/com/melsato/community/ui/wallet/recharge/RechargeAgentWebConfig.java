package com.melsato.community.ui.wallet.recharge;

import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.just.agentweb.WebListenerManager;
import com.just.agentweb.AbsAgentWebSettings;

/**
 * Builds the AgentWeb download setup so that downloads go through RechargeWebViewClient with the
 * activity's context.
 */
class RechargeAgentWebConfig extends AbsAgentWebSettings {

    final RechargeAgentWebActivity activity;

    RechargeAgentWebConfig(RechargeAgentWebActivity recharge){
        activity = recharge;
    }

    // The supplied listener is replaced by the app's own download handler.
    @Override
    public WebListenerManager setDownloader(WebView mAgentWeb, DownloadListener downloadListener) {
        // agentWeb is read here, so bindAgentWebSupport() must have stored it before this runs.
        super.setDownloader(mAgentWeb,new RechargeWebViewClient(this,activity.mContext,mAgentWeb,agentWeb.getPermissionInterceptor()));
        return this;
    }

    /**
     * This is set only through bindAgentWebSupport().
     */
    private com.just.agentweb.AgentWeb agentWeb;
    @Override
    protected void bindAgentWebSupport(com.just.agentweb.AgentWeb web) {
        this.agentWeb = web;
    }
}
