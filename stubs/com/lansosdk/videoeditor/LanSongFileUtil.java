// Stand-in for the LanSoEditor SDK (com.lansosdk.videoeditor, native FFmpeg), which no registry serves: only the members this app calls. It encodes nothing.
package com.lansosdk.videoeditor;

import android.os.Environment;

import java.io.File;

public class LanSongFileUtil {
    public static final String DEFAULT_DIR = Environment.getExternalStorageDirectory().getPath() + "/lansongBox/";

    static {
        new File(DEFAULT_DIR).mkdirs();
    }

    static String copy(String from, String suffix) {
        File to = new File(DEFAULT_DIR, System.nanoTime() + suffix);
        try {
            java.nio.file.Files.copy(new File(from).toPath(), to.toPath());
            return to.getPath();
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
