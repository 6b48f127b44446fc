package com.melsato.community.utils;

import android.util.Log;
import android.webkit.WebView;

import com.just.agentweb.MiddlewareWebChromeBase;

/**
 * AgentWeb chrome client middleware that logs page load progress and passes it on.
 */
public class LoggingWebChromeClient extends MiddlewareWebChromeBase {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Log.i("WebChromeClient", "onProgressChanged: " + newProgress + " " + view.getUrl());
    }
}
