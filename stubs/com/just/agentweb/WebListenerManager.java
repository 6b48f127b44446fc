// Stand-in for AgentWeb 4.x (com.just.agentweb), which no registry serves: only the members this app calls.
package com.just.agentweb;

import android.webkit.DownloadListener;
import android.webkit.WebView;

public interface WebListenerManager {
    WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener);
}
