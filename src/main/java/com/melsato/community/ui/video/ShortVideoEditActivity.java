/*
 * Plays the merged clip on a TextureView through a MediaPlayer, then passes it on to the publish
 * screen. initView reads the intent extras once and sets the texture listener. initMediaPlay,
 * given a SurfaceTexture, builds and prepares the player asynchronously. The lifecycle methods
 * pause, resume and free the player, its Surface and the texture.
 */
package com.melsato.community.ui.video;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.widget.Toast;

import com.melsato.community.R;
import com.melsato.community.base.BaseActivity;
import com.melsato.community.ui.release.ReleaseNewsActivity;

import java.io.IOException;

/**
 * Loops the merged clip ("intent_path") for review. "Next" hands the file and its duration
 * ("videoDuration", ms) to ReleaseNewsActivity in video mode.
 */
public class ShortVideoEditActivity extends BaseActivity {

    TextureView textureView;
    SurfaceTexture surfaceTexture;
    MediaPlayer mediaPlayer;
    private Surface surface;
    private String path;
    private long videoDuration;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_short_video_edit;
    }

    @Override
    protected void initView() {
        path = getIntent().getStringExtra("intent_path");
        // Without the extra the duration is 0, and publish passes that 0 on unchanged.
        videoDuration = getIntent().getLongExtra("videoDuration", 0);
        textureView = findViewById(R.id.video_view);
        textureView.setSurfaceTextureListener(new VideoSurfaceListener(this));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_next).setOnClickListener(v -> publish());
    }

    /**
     * Plays the clip on the texture in a loop; VideoPreparedListener starts it once prepared.
     */
    void initMediaPlay(SurfaceTexture surfaceTexture) {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            surface = new Surface(surfaceTexture);
            mediaPlayer.setSurface(surface);
            // Looping is set before preparing, so once started the clip restarts by itself at its
            // end.
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "视频加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void publish() {
        Intent intent = new Intent(mContext, ReleaseNewsActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("videoDuration", videoDuration);
        startActivity(intent);
        // Finishing here drops the preview from the back stack, so leaving ReleaseNewsActivity
        // does not return to it.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The isPlaying check means pause is only called on a player that is running.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after the first start, when the texture may not be ready yet
        // and mediaPlayer can still be null, so the null check is needed.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released in order: the player first, then the Surface it draws into, then the texture
        // behind that Surface.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // VideoSurfaceListener keeps the texture alive, so it is released here.
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
    }
}
