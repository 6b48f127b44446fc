package com.melsato.community.media.audio.cache;

import com.melsato.community.AppContext;
import com.melsato.community.utils.Md5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Disk cache of voice messages in the app's cache directory, one file per audio url named by the
 * url's MD5. getCachePath picks the url that a following save stores.
 */
public class AudioCache {
    private static final String CACHE_DIR = "audio_cache";

    private File cacheFile;

    /**
     * Selects the url's cache file; returns its path when the audio is already cached, else null.
     */
    public String getCachePath(String url) {
        File dir = new File(AppContext.getInstance().getCacheDir(), CACHE_DIR);
        cacheFile = new File(dir, Md5Utils.md5(url));
        return cacheFile.exists() ? cacheFile.getAbsolutePath() : null;
    }

    /**
     * Stores the stream as the file selected by the last getCachePath. It is written to a temporary
     * file first, so an interrupted download never looks cached.
     */
    public void save(InputStream in) throws IOException {
        File dir = cacheFile.getParentFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File temp = new File(dir, cacheFile.getName() + ".tmp");
        FileOutputStream out = new FileOutputStream(temp);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            out.close();
            in.close();
        }
        if (!temp.renameTo(cacheFile)) {
            temp.delete();
            throw new IOException("Cannot store " + cacheFile);
        }
    }
}
