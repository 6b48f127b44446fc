// Stand-in for AgentWeb 4.x (com.just.agentweb), which no registry serves: only the members this app calls.
package com.just.agentweb;

import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class AbsAgentWebSettings implements IAgentWebSettings, WebListenerManager {
    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        // Only JavaScript and DOM storage are set here; the library's version also sets cache,
        // zoom and file access.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        return this;
    }

    @Override
    public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
        webView.setDownloadListener(downloadListener);
        return this;
    }

    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);
}
