/*
 * Handles the download of one picture or video saved from the media search screen. On success it
 * asks the media scanner to index the file, counts it in doneCount, and sends handler message 2
 * once doneCount equals pendingCount. A failure sends message 3 straight away.
 */
package com.melsato.community.ui.message.chat;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;

/**
 * 图片视频保存回调
 */
class MediaDownloadCallback extends FileCallback {

    final GcSearchByPicVidActivity activity;

    /**
     * strName and strPassword are passed unchanged to FileCallback's constructor.
     */
    MediaDownloadCallback(GcSearchByPicVidActivity activity, String strName, String strPassword) {
        super(strName, strPassword);
        this.activity = activity;
    }

    @Override
    public void onError(Response<File> iResponse) {
        super.onError(iResponse);
        // Message 3 is sent for each failed file, so several failures send several messages.
        activity.handler.sendEmptyMessage(3);
    }

    @Override
    public void onSuccess(Response<File> iResponse) {
        // 广播更新相册
        Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        localIntent.setData(Uri.fromFile(iResponse.body()));
        activity.sendBroadcast(localIntent);
        activity.doneCount++;
        // With pendingCount 3, the third success sends message 2; errors do not raise doneCount,
        // so a single failure means message 2 is never sent for that batch.
        if (activity.pendingCount == activity.doneCount) {
            activity.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void downloadProgress(com.lzy.okgo.model.Progress progress) {
        super.downloadProgress(progress);
        // Progress is only logged; fraction is the share downloaded so far, from 0 to 1.
        Log.e("----progress", "" + progress.fraction);
    }
}
