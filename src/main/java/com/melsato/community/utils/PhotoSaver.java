/*
 * When an image is ready, this creates the picture cache directory if needed and names a .jpg file
 * by the current millisecond time. It takes the latest image and saves it on a new thread through
 * ImageSaver, passing the recorder's recordCallback.
 */
package com.melsato.community.utils;

import android.media.Image;
import android.media.ImageReader;

import com.melsato.community.StoragePaths;

import java.io.File;

class PhotoSaver implements ImageReader.OnImageAvailableListener {
    final CameraRecorder camera;
    PhotoSaver(CameraRecorder camera) {
        this.camera = camera;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        File fileDir = new File( StoragePaths.picCacheDir);
        if(!fileDir.exists()){
            fileDir.mkdirs();
        }
        // The path is joined directly, so picCacheDir must end with a separator.
        final File nameFile = new File(StoragePaths.picCacheDir + System.currentTimeMillis() + ".jpg");
        Image image =  reader.acquireLatestImage();
        new Thread(new ImageSaver(image, nameFile,0, camera.recordCallback )).start();
    }
}
