/*
 * Plays the video of a chat message, taken from the "chatMessage" extra, in a looping player with
 * a standard controller. A long press on the controller goes to VideoLongClickListener, which is
 * built with this activity. showLongPressDialog opens a bottom dialog built with this activity and
 * the URL. downloadVideo fetches that URL with OkGo into a DCIM folder under a timestamp name.
 * onPause, onResume and onDestroy pass the lifecycle on to the player.
 */
package com.melsato.community.ui.message.chat;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.base.BaseActivity;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.utils.ToastUtils;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

import com.lzy.okgo.OkGo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FullVideoActivity extends BaseActivity {
    @BindView(R.id.video_player)
    VideoView mVideoView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    ChatMessage message;
    private StandardVideoController controller;
    String videoPath = "";

    @Override
    protected void initView() {
        // Needs a bundle holding a serialized ChatMessage under "chatMessage"; with no extras
        // getExtras returns null and this line throws.
        message = (ChatMessage) getIntent().getExtras().getSerializable("chatMessage");
        videoPath = message.getBodies().getLocalFilePath();
        if (TextUtils.isEmpty(videoPath)) {
            videoPath = message.getBodies().getFileRemotePath();
        }
        // A local or remote video path is played as it is. Only when both are empty is the
        // thumbnail remote path used.
        if (TextUtils.isEmpty(videoPath)) {
            videoPath = message.getBodies().getThumbnailRemotePath();
        }
        // When all three paths are empty the method returns after the toast, so none of the setup
        // below runs and nothing is played.
        if (TextUtils.isEmpty(videoPath)) {
            ToastUtils.showToast(mContext, getResources().getString(R.string.description_video_empty));
            return;
        }
        mVideoView.setUrl(videoPath);
        controller = new StandardVideoController(this);
        mVideoView.setVideoController(controller);
        // Looping restarts the video at its end instead of stopping.
        mVideoView.setLooping(true);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        mVideoView.start();

        controller.setOnLongClickListener(new VideoLongClickListener(this));

        toolbar.setNavigationOnClickListener(v -> finish());
    }

    final void downloadVideo(String videoUrl) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String phoneType = Build.BRAND;
        String savePath;
        // The check is case-sensitive for "xiaomi" but not for "Huawei". A BRAND of "Xiaomi" fails
        // the first test and saves to /DCIM/, while "HUAWEI" matches and saves to /DCIM/Camera/.
        if (phoneType.equals("xiaomi")) {
            savePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
        } else if (phoneType.equalsIgnoreCase("Huawei")) {
            savePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
        } else {
            savePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/";
        }

        // The request runs asynchronously; VideoDownloadCallback receives the folder and a name
        // made of the 14-digit current time plus ".mp4".
        OkGo.get(videoUrl).execute(new VideoDownloadCallback(this, savePath, sdf.format(new Date()) + ".mp4"));
    }

    final void showLongPressDialog(String videoUrl) {
        CustomDialog.build(this, R.layout.dialog_pic_save, new VideoMenuDialogBinder(this, videoUrl))
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.BOTTOM).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player once the screen is destroyed; pause and resume below keep playback in
        // step with whether the screen is shown.
        mVideoView.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.resume();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_full_video;
    }
}
