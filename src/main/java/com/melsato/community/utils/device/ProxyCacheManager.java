/*
 * Holds one lazily created video-cache proxy server for the process, capped at 512 MiB of cached
 * data.
 */
package com.melsato.community.utils.device;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.StorageUtils;

public class ProxyCacheManager {

    private static HttpProxyCacheServer proxyServer;

    public static boolean isCacheEnabled(Context context) {
        HttpProxyCacheServer proxy = getProxyServer(context);
        // This creates the proxy if needed, deletes the files under its cache root and returns
        // what StorageUtils.deleteFiles reports.
        return StorageUtils.deleteFiles(proxy.getCacheRoot());
    }

    public static HttpProxyCacheServer getProxyServer(Context context) {

        if (proxyServer == null) {
            // The first Context passed decides the server; later contexts are ignored.
            proxyServer = createProxyServer(context);
        }

        return proxyServer;
    }

    private static HttpProxyCacheServer createProxyServer(Context context) {

        HttpProxyCacheServer.Builder builder = new HttpProxyCacheServer.Builder(context);
        // That is 536,870,912 bytes; the L suffix keeps the product in long arithmetic.
        builder.maxCacheSize(512L * 1024 * 1024);

        return builder.build();
    }


}
