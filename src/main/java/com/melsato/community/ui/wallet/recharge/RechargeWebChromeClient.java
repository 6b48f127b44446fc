/*
 * Web chrome client for the recharge page: it keeps a reference to the recharge activity and
 * passes page progress and title events straight to the AgentWeb base class without change.
 */
package com.melsato.community.ui.wallet.recharge;

import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;

class RechargeWebChromeClient extends WebChromeClient {

        final RechargeAgentWebActivity activity;

        RechargeWebChromeClient(RechargeAgentWebActivity act) {
            activity = act;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }
