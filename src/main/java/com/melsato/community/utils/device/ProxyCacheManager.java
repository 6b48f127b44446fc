package com.melsato.community.utils.device;

import android.content.Context;

import e.d.a.g_2;
import e.d.a.t;

public class ProxyCacheManager {

    private static g_2 proxyServer;

    public static boolean isCacheEnabled(Context context) {
        g_2 proxy = getProxyServer(context);
        return t.a(proxy.a());
    }

    public static g_2 getProxyServer(Context context) {

        // Created once on first call, then the same instance is reused.
        if (proxyServer == null) {
            proxyServer = createProxyServer(context);
        }

        return proxyServer;
    }

    private static g_2 createProxyServer(Context context) {

        g_2.a_2 builder = new g_2.a_2(context);
        // 512 × 1024 × 1024 = 536870912.
        builder.a(512L * 1024 * 1024);

        return builder.a();
    }


}
