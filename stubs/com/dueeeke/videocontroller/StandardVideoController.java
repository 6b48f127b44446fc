// Stand-in for DKPlayer 3.0's controller module (com.dueeeke.videocontroller), which no registry serves: only the members this app calls.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;

/** Cover image, title and a play button; the button starts the video, the cover hides while it plays. */
public class StandardVideoController<T> extends BaseVideoController<T> {
    protected ImageView mThumb;
    protected TextView mTitle, mStartPlay;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        // No layout resource: 0 makes BaseVideoController inflate nothing, and initView builds the
        // cover, title and play button in code, whereas DKPlayer's controller inflates its own
        // layout here.
        return 0;
    }

    @Override
    protected void initView() {
        mThumb = new ImageView(getContext());
        mThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitle = new TextView(getContext());
        mTitle.setTextColor(Color.WHITE);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mStartPlay = new TextView(getContext());
        mStartPlay.setText("▶");
        mStartPlay.setTextSize(36);
        mStartPlay.setTextColor(Color.WHITE);
        mStartPlay.setOnClickListener(v -> {
            if (mMediaPlayer instanceof VideoView) ((VideoView<?>) mMediaPlayer).start();
        });
        addView(mStartPlay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ImageView getThumb() {
        return mThumb;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void setPlayState(int playState) {
        boolean playing = playState >= VideoView.STATE_PREPARING && playState <= VideoView.STATE_PAUSED;
        mThumb.setVisibility(playing ? View.GONE : View.VISIBLE);
        mStartPlay.setVisibility(playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PREPARING ? View.GONE : View.VISIBLE);
    }
}
