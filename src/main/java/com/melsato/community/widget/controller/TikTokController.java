/*
 * Builds its overlay in code in initView and drives it from play states. The cover, title and a
 * centered play mark are added in that order, so later views draw above the cover, and a click on
 * the controller toggles the attached player between pause and start. setPlayState then shows the
 * cover only while idle, the mark only while paused, and neither while playing.
 */
package com.melsato.community.widget.controller;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsato.community.R;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Full-screen short-video controller: the cover (R.id.thumb) shows until the video plays, a tap
 * pauses or resumes, and a play mark shows while paused. R.id.tv_title holds the title text.
 */
public class TikTokController extends BaseVideoController<VideoView> {

    private ImageView thumb;
    private TextView title;
    private TextView playMark;

    public TikTokController(Context context) {
        this(context, null);
    }

    public TikTokController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Added first, so the title and play mark added after it draw above the cover.
        thumb = new ImageView(getContext());
        thumb.setId(R.id.thumb);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        title = new TextView(getContext());
        title.setId(R.id.tv_title);
        title.setTextColor(Color.WHITE);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));

        playMark = new TextView(getContext());
        playMark.setText("▶");
        playMark.setTextSize(48);
        playMark.setTextColor(Color.WHITE);
        playMark.setVisibility(View.GONE);
        addView(playMark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Does nothing until a player is attached; after that, the same tap pauses a playing video
        // and starts one in any other state.
        setOnClickListener(v -> {
            if (mMediaPlayer == null) {
                return;
            }
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            } else {
                mMediaPlayer.start();
            }
        });
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        switch (playState) {
            case VideoView.STATE_IDLE:
                thumb.setVisibility(View.VISIBLE);
                playMark.setVisibility(View.GONE);
                break;
            case VideoView.STATE_PLAYING:
                thumb.setVisibility(View.GONE);
                playMark.setVisibility(View.GONE);
                break;
            case VideoView.STATE_PAUSED:
                thumb.setVisibility(View.GONE);
                playMark.setVisibility(View.VISIBLE);
                break;
            // States not listed keep whatever visibility the last handled state set.
            default:
                break;
        }
    }
}
