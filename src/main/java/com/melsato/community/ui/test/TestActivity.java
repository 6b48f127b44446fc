/*
 * Tapping the image asks the camera app to record a video of limited length and size. The result
 * returns under request code 2 and, if the recording succeeded, its content URI is logged.
 */
package com.melsato.community.ui.test;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.base.BaseActivity;

import com.orhanobut.logger.Logger;

public class TestActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv)
    ImageView iv;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_test;
    }

    /**
     * Fires the system video-capture intent. Request code 2 here is the value onActivityResult
     * checks to recognise this result.
     */
    public void recordVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        //设置视频质量0:低质量、1:高质量
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        //设置录制视频的最长时间
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60 + 1);
        //设置录制视频的大小限制（一百MB）
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 100L * 1024 * 1024);
        startActivityForResult(intent, 2);

    }

    @Override
    protected void initView() {
        // The activity itself is the listener, so any tap on iv reaches onClick and starts
        // recording.
        iv.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled captures, and results with no Intent, are ignored before the request code is
        // looked at.
        if (resultCode == RESULT_OK && data != null) {
            if (1 == requestCode) {
                data.getData();
            } else if (2 == requestCode) {
                // For a video capture, getData holds the URI of the recorded file.
                Logger.d(data.getData());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        recordVideo();
    }
}
