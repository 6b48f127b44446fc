// Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves: only the members the app calls.
// register() answers a device token made once on this machine and kept in the app's files; no push is received.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext())
            instance = new PushAgent(context);
        return instance;
    }

    /** Hands the device token to {@code callback} on the main thread, as the SDK does once it has registered. */
    public void register(IUmengRegisterCallback callback) {
        String token;
        try {
            token = deviceToken();
        } catch (IOException e) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onFailure("-1", e.getMessage()));
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(token));
    }

    private String deviceToken() throws IOException {
        File file = new File(context.getFilesDir(), "umeng_device_token");
        if (file.exists())
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        byte[] bytes = new byte[22];
        new SecureRandom().nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes)
            token.append(String.format("%02x", b));
        Files.write(file.toPath(), token.toString().getBytes(StandardCharsets.UTF_8));
        return token.toString();
    }
}
