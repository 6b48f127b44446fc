// Stand-in for DKPlayer 3.0 (com.dueeeke.videoplayer), which no registry serves: only the members this app calls.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/** Overlay on a VideoView: inflates getLayoutId() and is told the play / player state. */
public abstract class BaseVideoController<T> extends FrameLayout {
    protected T mMediaPlayer;
    protected boolean mEnableOrientation;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getLayoutId() != 0) LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initView();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    public void setMediaPlayer(T mediaPlayer) {
        mMediaPlayer = mediaPlayer;
    }

    public void setEnableOrientation(boolean enableOrientation) {
        mEnableOrientation = enableOrientation;
    }

    public void setPlayState(int playState) {
    }

    public void setPlayerState(int playerState) {
    }
}
