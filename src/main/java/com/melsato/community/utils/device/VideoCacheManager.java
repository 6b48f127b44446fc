package com.melsato.community.utils.device;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Preloads the start of feed videos through the shared cache proxy, so a page that is swiped to
 * can start playing from the cache. One task per video url, run one after another.
 */
public class VideoCacheManager {

    /**
     * Bytes read ahead for each prepared video: 512 × 1024 = 524288.
     */
    private static final int PRELOAD_LENGTH = 512 * 1024;

    private static VideoCacheManager instance;

    private final HttpProxyCacheServer proxyServer;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Running or queued preload per video url.
     */
    private final Map<String, Future<?>> tasks = new HashMap<>();

    private VideoCacheManager(Context context) {
        proxyServer = ProxyCacheManager.getProxyServer(context);
    }

    public static synchronized VideoCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new VideoCacheManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Queues a read of the first PRELOAD_LENGTH bytes of the video through the proxy, which stores
     * them in the cache. A url that is already queued is not queued again. The page position
     * only names the page the caller prepares; tasks run in the order they are queued.
     */
    public synchronized void prepare(String url, int position) {
        if (url == null || tasks.containsKey(url)) {
            return;
        }
        final String proxyUrl = proxyServer.getProxyUrl(url);
        tasks.put(url, executor.submit(new Runnable() {
            @Override
            public void run() {
                preload(proxyUrl);
            }
        }));
    }

    /**
     * Stops the preload of the video, if any, and forgets it.
     */
    public synchronized void release(String url) {
        Future<?> task = tasks.remove(url);
        if (task != null) {
            task.cancel(true);
        }
    }

    /**
     * The url the player should open. A preload still running for it is stopped first, since the
     * player now reads the same data through the proxy.
     */
    public synchronized String getProxyUrl(String url) {
        Future<?> task = tasks.remove(url);
        if (task != null) {
            task.cancel(true);
        }
        return proxyServer.getProxyUrl(url);
    }

    private static void preload(String proxyUrl) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(proxyUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[8192];
            int total = 0;
            int read;
            while (total < PRELOAD_LENGTH && !Thread.currentThread().isInterrupted()
                    && (read = in.read(buffer)) != -1) {
                total += read;
            }
            in.close();
        } catch (Exception e) {
            // A failed preload only means the player fetches the video itself.
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
