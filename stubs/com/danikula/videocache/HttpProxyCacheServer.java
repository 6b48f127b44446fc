// Stand-in for AndroidVideoCache 2.7 (com.danikula.videocache), which no registry serves: only the members this app calls. It runs no proxy.
package com.danikula.videocache;

import android.content.Context;

import java.io.File;

/** Plays from the source: getProxyUrl returns the url itself (what the real server does when its proxy is not running). */
public class HttpProxyCacheServer {
    private final File cacheRoot;

    private HttpProxyCacheServer(File cacheRoot) {
        this.cacheRoot = cacheRoot;
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public File getCacheRoot() {
        return cacheRoot;
    }

    public static final class Builder {
        private final File cacheRoot;

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        /** No cache is written, so there is nothing to bound. */
        public Builder maxCacheSize(long maxSize) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot);
        }
    }
}
