/*
 * Downloads, on a background thread, the URL passed as the first execute() argument and hands the
 * response stream to AudioCache.save, so that later plays of the same URL can find a local copy.
 * IO failures are printed, and the task produces no result.
 */
package com.melsato.community.audio.download;

import android.os.AsyncTask;

import com.melsato.community.media.audio.cache.AudioCache;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Void, Void> {
    private AudioCache audioCache;

    public DownloadTask(AudioCache audioCache) {
        this.audioCache = audioCache;
    }

    @Override
    protected Void doInBackground(String... strings) {
        HttpURLConnection httpConnection = null;
        try {
            httpConnection = (HttpURLConnection) new URL(strings[0]).openConnection();
            audioCache.getCachePath(strings[0]);
            audioCache.save(httpConnection.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
        }
        return null;
    }
}
