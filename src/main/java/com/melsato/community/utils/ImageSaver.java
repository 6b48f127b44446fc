/*
 * Writes the bytes of an Image's first plane to a file when run, then always reports the position
 * and the file's absolute path through CameraErrorListener.onError, whether or not the write
 * succeeded.
 */
package com.melsato.community.utils;

import android.media.Image;

import com.melsato.community.camera.CameraErrorListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ImageSaver implements Runnable {

    /**
     * The image to save
     */
    private final Image image;
    /**
     * The file we save the image into.
     */
    private final File file;

    private CameraErrorListener callback;
    private int position;


    public ImageSaver(Image image, File file, int position, CameraErrorListener callback) {
        this.image = image;
        this.file = file;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void run() {
        // Only plane 0 is written; for a single-plane format such as JPEG that plane holds the
        // whole encoded image.
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(file);
            output.write(bytes);
        }catch (IOException e){
            e.printStackTrace();
        } finally {
            // Closed in finally so the Image is released even when the write fails; its bytes were
            // already copied out above.
            image.close();
            if (null != output) {
                try {
                    output.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
            // Runs on every path, success included, after the stream is closed.
            callback.onError(position,file.getAbsolutePath());
        }
    }

}
