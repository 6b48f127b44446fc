package com.melsato.community;

import android.content.Context;

import com.melsato.community.api.ApiManager;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.api.UploadManager;

import java.lang.reflect.Field;

import backend.BackendServer;

/**
 * The replacement backend (stubs/backend) for tests: one per Robolectric sandbox, on 127.0.0.1, with the app pointed
 * at it by the one setting melsato.server (API and chat API at its URL, the chat socket at the next port).
 */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    /** From @BeforeClass, so the setting is there before AppContext.onCreate runs ServerConfig.init(). */
    public static synchronized BackendServer start() throws Exception {
        if (server == null) {
            server = new BackendServer();
            server.start();
        }
        System.setProperty("melsato.server", server.baseUrl());
        return server;
    }

    /**
     * From @Before: if an earlier test in this sandbox built the app's clients for another address (they are made
     * once per process), builds them again through their own init methods, now reading the setting.
     */
    public static void pointApp(Context app) throws Exception {
        ServerConfig config = ServerConfig.getInstance();
        if (config != null && config.getApiUrl().equals(server.baseUrl()))
            return;
        clear(ServerConfig.class);
        clear(UploadManager.class);
        clear(ApiManager.class);
        ServerConfig.init();
        UploadManager.init(app);
        ApiManager.init(app);
    }

    private static void clear(Class<?> singleton) throws Exception {
        Field instance = singleton.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
