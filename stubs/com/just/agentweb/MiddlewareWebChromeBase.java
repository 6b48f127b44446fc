// Stand-in for AgentWeb 4.x (com.just.agentweb), which no registry serves: only the members this app calls.
package com.just.agentweb;

import android.webkit.WebView;

/** Passes each call on to the next chrome client of the chain (the one set with setWebChromeClient). */
public class MiddlewareWebChromeBase extends WebChromeClient {
    private android.webkit.WebChromeClient delegate;

    void setDelegate(android.webkit.WebChromeClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (delegate != null) delegate.onProgressChanged(view, newProgress); else super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (delegate != null) delegate.onReceivedTitle(view, title); else super.onReceivedTitle(view, title);
    }
}
