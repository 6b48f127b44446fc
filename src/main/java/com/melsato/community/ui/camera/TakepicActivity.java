package com.melsato.community.ui.camera;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.base.BaseActivity;

/**
 * Shows what CameraActivity got: with type 1 the recorded clip ("path") plays in a loop and submit
 * returns it as "path" with RESULT_OK; with type 0 the "path" extra is an error message, shown as a
 * toast. Back deletes a recorded clip and returns without a result.
 */
public class TakepicActivity extends BaseActivity {
    @BindView(R.id.takepic_iv)
    ImageView takepicIv;
    @BindView(R.id.takepic_vv)
    VideoView takepicVv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.submit_iv)
    ImageView submitIv;

    MediaPlayer mediaPlayer;
    /**
     * The recorded clip; null for type 0.
     */
    String videoPath;

    public static void start(CameraActivity context, String path, int type) {
        Intent intent = new Intent(context, TakepicActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, 101);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_takepic;
    }

    @Override
    protected void initView() {
        String path = getIntent().getStringExtra("path");
        takepicIv.setVisibility(View.GONE);
        if (getIntent().getIntExtra("type", 0) == 1) {
            videoPath = path;
            // PlayVideoTask prepares synchronously and attaches this surface when prepared, so it
            // runs off the UI thread once the surface exists.
            takepicVv.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    new Thread(new PlayVideoTask(TakepicActivity.this, videoPath)).start();
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    if (mediaPlayer != null) mediaPlayer.reset();
                }
            });
        } else {
            takepicVv.setVisibility(View.GONE);
            submitIv.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), path, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps the clip's aspect ratio at the view's current width.
     */
    void setVideoSize(int videoWidth, int videoHeight) {
        if (videoWidth == 0 || videoHeight == 0) return;
        runOnUiThread(() -> {
            ViewGroup.LayoutParams params = takepicVv.getLayoutParams();
            params.height = takepicVv.getWidth() * videoHeight / videoWidth;
            takepicVv.setLayoutParams(params);
        });
    }

    @OnClick({R.id.back_iv, R.id.submit_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                if (videoPath != null) {
                    new Thread(new DeleteFileTask(this)).start();
                }
                finish();
                break;
            case R.id.submit_iv:
                Intent intent = new Intent();
                intent.putExtra("path", videoPath);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
