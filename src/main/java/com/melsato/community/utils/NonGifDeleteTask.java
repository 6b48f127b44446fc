package com.melsato.community.utils;

import android.text.TextUtils;

import java.io.File;
import java.util.List;

/**
 * Deletes every listed file whose name has no dot or something other than gif after its last dot. Any
 * exception, such as a non-File element, stops the loop.
 */
final class NonGifDeleteTask implements Runnable {

    final List files;

    NonGifDeleteTask(List files) {
        this.files = files;
    }

    @Override
    public void run() {
        try {
            for (Object file : files) {
                File listFile = (File) file;
                String name = listFile.getName();
                int dot = name.lastIndexOf('.');
                if (!TextUtils.equals(dot < 0 ? "" : name.substring(dot + 1), "gif")) {
                    listFile.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
