/*
 * Web view client for the recharge page built on the app's base client: it filters load errors so
 * that only main-frame failures with a known code reach the base handling, and it leaves URL
 * interception to the base class.
 */
package com.melsato.community.ui.wallet.recharge;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melsato.community.utils.BaseWebViewClient;

class RechargeWebViewClient2 extends BaseWebViewClient {

    final RechargeAgentWebActivity activity;

    RechargeWebViewClient2(RechargeAgentWebActivity Act) {
        activity = Act;
    }

    // Only main-frame errors with a known error code are passed on.
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            int errorCode = error.getErrorCode();
            if (errorCode != WebViewClient.ERROR_UNKNOWN) {
                super.onReceivedError(view, request, error);
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The base decision is returned as is: true stops the WebView from loading the URL itself,
        // and false lets it load.
        boolean isInterceptedUrl = super.shouldOverrideUrlLoading(view, url);
        if (isInterceptedUrl) {
            return true;
        }
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }
}
