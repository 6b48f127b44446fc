// Stand-in for AgentWeb 4.x (com.just.agentweb), which no registry serves: only the members this app calls.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

/** go(url) adds a WebView to the parent, applies the settings and the client chains, and loads the url. */
public final class AgentWeb {
    private final Activity activity;
    private final CommonBuilder builder;
    private WebView webView;

    private AgentWeb(CommonBuilder builder) {
        this.activity = builder.activity;
        this.builder = builder;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public PermissionInterceptor getPermissionInterceptor() {
        return builder.permissionInterceptor;
    }

    public WebLifeCycle getWebLifeCycle() {
        // Resume and pause here touch only the WebView; the library's lifecycle also resumes and
        // pauses the JavaScript timers, and its destroy clears the view first.
        return new WebLifeCycle() {
            public void onResume() {
                webView.onResume();
            }

            public void onPause() {
                webView.onPause();
            }

            public void onDestroy() {
                webView.destroy();
            }
        };
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return (method, params) -> {
            StringBuilder js = new StringBuilder("javascript:").append(method).append("(");
            for (int i = 0; i < params.length; i++) {
                js.append(i > 0 ? "," : "").append("'").append(params[i].replace("\\", "\\\\").replace("'", "\\'")).append("'");
            }
            webView.evaluateJavascript(js.append(")").toString(), null);
        };
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    private AgentWeb go(String url) {
        webView = new WebView(activity);
        builder.parent.addView(webView, builder.index, builder.layoutParams);
        IAgentWebSettings settings = builder.agentWebSettings;
        // With no settings given, only JavaScript is switched on here; the library falls back to
        // its own default settings object instead.
        if (settings == null) {
            webView.getSettings().setJavaScriptEnabled(true);
        } else {
            if (settings instanceof AbsAgentWebSettings) ((AbsAgentWebSettings) settings).bindAgentWebSupport(this);
            settings.toSetting(webView);
            // The library's DefaultDownloadImpl downloads the file itself; the one used here hands
            // the url to the system instead.
            if (settings instanceof WebListenerManager) {
                ((WebListenerManager) settings).setDownloader(webView, new DefaultDownloadImpl(activity, webView, builder.permissionInterceptor));
            }
        }
        android.webkit.WebViewClient client = builder.webViewClient != null ? builder.webViewClient : new android.webkit.WebViewClient();
        if (builder.middlewareWebClient != null) {
            builder.middlewareWebClient.setDelegate(client);
            client = builder.middlewareWebClient;
        }
        webView.setWebViewClient(client);
        android.webkit.WebChromeClient chrome = builder.webChromeClient != null ? builder.webChromeClient : new android.webkit.WebChromeClient();
        if (builder.middlewareWebChrome != null) {
            builder.middlewareWebChrome.setDelegate(chrome);
            chrome = builder.middlewareWebChrome;
        }
        webView.setWebChromeClient(chrome);
        webView.loadUrl(url);
        return this;
    }

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return setAgentWebParent(parent, -1, layoutParams);
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(new CommonBuilder(activity, parent, index, layoutParams));
        }
    }

    /** The stand-in draws no progress indicator. */
    public static final class IndicatorBuilder {
        private final CommonBuilder commonBuilder;

        IndicatorBuilder(CommonBuilder commonBuilder) {
            this.commonBuilder = commonBuilder;
        }

        public CommonBuilder useDefaultIndicator() {
            return commonBuilder;
        }

        public CommonBuilder useDefaultIndicator(int color, int height) {
            return commonBuilder;
        }
    }

    public static final class CommonBuilder {
        final Activity activity;
        final ViewGroup parent;
        final int index;
        final ViewGroup.LayoutParams layoutParams;
        IAgentWebSettings agentWebSettings;
        WebViewClient webViewClient;
        WebChromeClient webChromeClient;
        MiddlewareWebClientBase middlewareWebClient;
        MiddlewareWebChromeBase middlewareWebChrome;
        PermissionInterceptor permissionInterceptor;

        CommonBuilder(Activity activity, ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.index = index;
            this.layoutParams = layoutParams;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings agentWebSettings) {
            this.agentWebSettings = agentWebSettings;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public CommonBuilder useMiddlewareWebClient(MiddlewareWebClientBase middleware) {
            // A later call replaces the earlier middleware here, so only one is ever in the chain;
            // the library links every middleware that is added.
            this.middlewareWebClient = middleware;
            return this;
        }

        public CommonBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            // As with the web client, only the last chrome middleware set here is used; the
            // library chains them all.
            this.middlewareWebChrome = middleware;
            return this;
        }

        public CommonBuilder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            this.permissionInterceptor = permissionInterceptor;
            return this;
        }

        /** Security checks, error page, other-page handling and unknown-url interception are not modelled by the stand-in. */
        public CommonBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public CommonBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            return this;
        }

        public CommonBuilder interceptUnkownUrl() {
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            return agentWeb.go(url);
        }
    }
}
