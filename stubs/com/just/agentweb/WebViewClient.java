// Stand-in for AgentWeb 4.x (com.just.agentweb), which no registry serves: only the members this app calls.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
