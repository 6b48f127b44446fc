package com.melsato.community.ui.message.chat;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.melsato.community.utils.ToastUtils;

import e.f.a.c.c_2;
import e.f.a.i.d_2;

import java.io.File;

/**
 * 保存视频
 */
class VideoDownloadCallback extends c_2 {

    final FullVideoActivity activity;

    VideoDownloadCallback(FullVideoActivity videoActivity, String strName, String strPassword) {
        super(strName, strPassword);
        this.activity = videoActivity;
    }

    /**
     * Failure path: the parent handling runs first, then the save-failed toast.
     */
    @Override
    public void a(d_2<File> iResponse) {
        super.a(iResponse);
        ToastUtils.showToast(activity.mContext, "保存失败");
    }

    /**
     * Success path; unlike the other overrides it does not call the parent.
     */
    @Override
    public void b(d_2<File> iResponse) {
        // 广播更新相册
        Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        localIntent.setData(Uri.fromFile(iResponse.a()));
        activity.sendBroadcast(localIntent);
        ToastUtils.showToast(activity.mContext, "保存成功");
    }

    @Override
    public void b(e.f.a.i.c_2 progress) {
        super.b(progress);
        // Progress is only logged and never shown to the user.
        Log.e("----progress", "" + progress.h);
    }
}
