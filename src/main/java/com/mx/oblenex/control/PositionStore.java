package com.mx.oblenex.control;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Playback positions (seconds) kept in shared preferences under the uri string.
 */
public class PositionStore {
    private final SharedPreferences preferences;

    public PositionStore(Context context) {
        preferences = context.getSharedPreferences("mx_play_position", Context.MODE_PRIVATE);
    }

    public void save(String key, int position) {
        preferences.edit().putInt(key, position).apply();
    }

    /**
     * Returns null when nothing was saved for the key.
     */
    public Integer load(String key) {
        return preferences.contains(key) ? preferences.getInt(key, 0) : null;
    }
}
