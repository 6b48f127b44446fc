package com.melsato.community.utils;

import com.google.gson.Gson;

/**
 * One Gson instance shared by the whole app. Gson is thread-safe, so every caller may use it.
 */
public class GsonHolder {
    private static GsonHolder instance = new GsonHolder();
    private final Gson gson = new Gson();

    private GsonHolder() {
    }

    public static GsonHolder getInstance() {
        return instance;
    }

    public Gson getGson() {
        return gson;
    }
}
