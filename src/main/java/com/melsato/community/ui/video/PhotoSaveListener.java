/*
 * Saves one camera preview frame as an upright JPEG and hands it to the post-release screen.
 * doInBackground converts the NV21 frame to I420, rotates it for the camera in use, draws it into
 * a bitmap and writes the file. onFinish wraps the resulting path in a one-item LocalMedia list,
 * opens ReleaseNewsActivity with it and finishes the capture screen. onError only closes the
 * progress dialog and shows a toast.
 */
package com.melsato.community.ui.video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.melsato.community.ui.release.ReleaseNewsActivity;
import com.lansosdk.videoeditor.LanSongFileUtil;
import com.libyuv.LibyuvUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhaoss.weixinrecorded.util.RxJavaUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

class PhotoSaveListener implements RxJavaUtil.OnRxAndroidListener<String> {

    final PostShortVideoActivity activity;
    final byte[] photoData;

    PhotoSaveListener(PostShortVideoActivity activity, byte[] photoData) {
        this.activity = activity;
        this.photoData = photoData;
    }

    @Override
    public void onFinish(String data) {
        activity.closeProgressDialog();
        ArrayList<LocalMedia> arrayList = new ArrayList<>();
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(data);
        localMedia.setAndroidQToPath(data);
        localMedia.setRealPath(data);
        arrayList.add(localMedia);
        Intent intent = new Intent(activity, ReleaseNewsActivity.class);
        intent.putParcelableArrayListExtra("uriList", arrayList);
        activity.startActivity(intent);
        // Finishing the capture screen means leaving the release screen does not return to the
        // camera.
        activity.finish();
    }

    @Override
    public void onError(Throwable e) {
        activity.closeProgressDialog();
        Toast.makeText(activity.getApplicationContext(), "图片截取失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public String doInBackground() throws IOException {
        boolean isFrontCamera = activity.cameraHelp.getCameraId() == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Front-camera frames get 270 degrees and back-camera frames get 90; the front-camera flag
        // is passed along with the rotation.
        int rotation = isFrontCamera ? 270 : 90;
        // Both buffers match the input length, because NV21 and I420 both take width*height*3/2
        // bytes.
        byte[] nv21_rotated = new byte[photoData.length];
        byte[] nv21_rotated2 = new byte[photoData.length];
        int oh = activity.cameraHelp.getHeight();
        int ow = activity.cameraHelp.getWidth();
        LibyuvUtil.convertNV21ToI420(photoData, nv21_rotated, activity.cameraHelp.getWidth(), activity.cameraHelp.getHeight());
        LibyuvUtil.compressI420(nv21_rotated, activity.cameraHelp.getWidth(), activity.cameraHelp.getHeight(), nv21_rotated2, activity.cameraHelp.getWidth(), activity.cameraHelp.getHeight(), rotation, isFrontCamera);
        // Width and height are swapped because a 90- or 270-degree turn swaps the axes; for
        // example, a 1280x720 frame becomes a 720x1280 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(oh, ow, Bitmap.Config.ARGB_8888);
        LibyuvUtil.convertI420ToBitmap(nv21_rotated2, bitmap, oh, ow);
        // The millisecond timestamp gives each photo its own file name in the editor's default
        // directory.
        String fileName = LanSongFileUtil.DEFAULT_DIR + System.currentTimeMillis() + ".jpeg";
        FileOutputStream out = new FileOutputStream(fileName);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return fileName;
    }
}
