// Stand-in for AndroidVideoCache 2.7 (com.danikula.videocache), which no registry serves: only the members this app calls. It runs no proxy.
package com.danikula.videocache;

import java.io.File;

public class StorageUtils {
    /** Deletes the files directly inside dir; true when none is left (also when dir holds nothing). */
    public static boolean deleteFiles(File dir) {
        boolean all = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) all &= file.delete();
        }
        return all;
    }
}
