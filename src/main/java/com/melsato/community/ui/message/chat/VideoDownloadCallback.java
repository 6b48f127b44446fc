/*
 * Handles the download started by saving the full-screen video. Success asks the media scanner to
 * index the file and shows a "saved" toast; failure shows a "save failed" toast. Progress is only
 * logged.
 */
package com.melsato.community.ui.message.chat;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.melsato.community.utils.ToastUtils;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;

/**
 * 保存视频
 */
class VideoDownloadCallback extends FileCallback {

    final FullVideoActivity activity;

    VideoDownloadCallback(FullVideoActivity videoActivity, String strName, String strPassword) {
        // strName and strPassword are passed unchanged to FileCallback's constructor.
        super(strName, strPassword);
        this.activity = videoActivity;
    }

    @Override
    public void onError(Response<File> iResponse) {
        super.onError(iResponse);
        ToastUtils.showToast(activity.mContext, "保存失败");
    }

    @Override
    public void onSuccess(Response<File> iResponse) {
        // 广播更新相册
        Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        // The scan broadcast makes the new file show up in gallery apps without waiting for a
        // later scan.
        localIntent.setData(Uri.fromFile(iResponse.body()));
        activity.sendBroadcast(localIntent);
        ToastUtils.showToast(activity.mContext, "保存成功");
    }

    @Override
    public void downloadProgress(com.lzy.okgo.model.Progress progress) {
        super.downloadProgress(progress);
        // fraction is the share downloaded so far, from 0 to 1.
        Log.e("----progress", "" + progress.fraction);
    }
}
