package com.mx.oblenex;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mx.oblenex.beans.PlaySource;
import com.mx.oblenex.beans.PlayerConfig;
import com.mx.oblenex.beans.PlayerState;
import com.mx.oblenex.beans.ScaleType;
import com.mx.oblenex.beans.ScreenType;
import com.mx.oblenex.control.PlayerListenerAdapter;
import com.mx.oblenex.control.PlayerUtils;
import com.mx.oblenex.model.Rotation;
import com.mx.oblenex.views.PlayerControls;

import java.util.ArrayList;

/**
 * The player view. It plays the PlaySource of its PlayerConfig with android.media.MediaPlayer on a
 * TextureView and lets PlayerControls drive the controls of the layout a subclass names.
 * Positions and durations are in seconds, as PlayerControls and PlayerUtils.formatTime take them.
 */
public abstract class MXVideo extends FrameLayout implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    private final PlayerConfig config = new PlayerConfig();
    private final PlayerControls controls;
    private final TextureView textureView;
    /**
     * Kept over detaching, so the video keeps its picture when the view moves to another parent.
     */
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private MediaPlayer player;
    private Class<? extends MediaPlayer> playerClass;
    private ScaleType scaleType = ScaleType.DEFAULT;
    private int videoWidth = 0;
    private int videoHeight = 0;
    /**
     * Set by release(); the next setSource binds the controls again.
     */
    private boolean released = false;

    // Where the view sat before gotoFullScreen.
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    public MXVideo(Context context) {
        this(context, null);
    }

    public MXVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        PlayerUtils.INSTANCE.init(context);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        FrameLayout surfaceContainer = findViewById(R.id.mxSurfaceContainer);
        surfaceContainer.addView(textureView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        controls = new PlayerControls(this, config);
        controls.bindListeners();
        controls.updateState(PlayerState.IDLE);
    }

    /**
     * The layout with the player's views (ids mxPlayerRootLay, mxSurfaceContainer, mxPlaceImg, ...).
     */
    protected abstract int getLayoutId();

    public PlayerConfig getConfig() {
        return config;
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    public ImageView getPosterImageView() {
        return controls.getPlaceImage();
    }

    public void addListener(PlayerListenerAdapter listener) {
        config.getListeners().add(listener);
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        applyScale();
    }

    /**
     * Stops what plays now and takes the new source, to play from seekTo seconds (negative: from
     * the saved position if the source keeps one). playerClass is the MediaPlayer class to create,
     * null for MediaPlayer itself. Playback starts with startPlay().
     */
    public void setSource(PlaySource source, Class<? extends MediaPlayer> playerClass, int seekTo) {
        releasePlayer();
        if (released) {
            controls.bindListeners();
            controls.updateGestureProgress(getWidth(), getHeight());
            released = false;
        }
        config.setSource(source);
        config.setSeekWhenPlay(seekTo);
        this.playerClass = playerClass;
        controls.getSeekText().setText(source.getTitle());
        controls.updateState(PlayerState.NORMAL);
    }

    /**
     * Opens the source in a new player; it starts once prepared, unless the config preloads.
     */
    public void startPlay() {
        PlaySource source = config.getSource();
        if (source == null) return;
        releasePlayer();
        try {
            player = playerClass != null ? playerClass.getDeclaredConstructor().newInstance() : new MediaPlayer();
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setOnInfoListener(this);
            player.setOnVideoSizeChangedListener(this);
            player.setLooping(source.isLooping());
            player.setDataSource(getContext(), source.getPlayUri(), source.getHeaders());
            if (surface != null) player.setSurface(surface);
            controls.updateState(PlayerState.PREPARING);
            player.prepareAsync();
        } catch (Exception e) {
            PlayerUtils.INSTANCE.logVerbose(e);
            controls.updateState(PlayerState.ERROR);
        }
    }

    /**
     * Called right after the player started: seeks to the pending position, if any, and keeps the
     * screen on.
     */
    public void onPlayStarted() {
        PlaySource source = config.getSource();
        int seek = config.getSeekWhenPlay();
        if (seek < 0 && source != null && source.enableSaveProgress()) {
            seek = PlayerUtils.INSTANCE.getPosition(source.getPlayUri());
        }
        if (seek > 0 && source != null && !source.isLiveSource()) seekTo(seek);
        config.setSeekWhenPlay(-1);
        setKeepScreenOn(true);
    }

    public void pausePlay() {
        if (player != null && controls.getState() == PlayerState.PLAYING) {
            player.pause();
            setKeepScreenOn(false);
            controls.updateState(PlayerState.PAUSE);
        }
    }

    public void continuePlay() {
        if (player != null && controls.getState() == PlayerState.PAUSE) {
            player.start();
            setKeepScreenOn(true);
            controls.updateState(PlayerState.PLAYING);
        }
    }

    /**
     * Releases the player; the source stays, so the play button starts it again.
     */
    public void stopPlay() {
        releasePlayer();
        controls.updateState(config.getSource() == null ? PlayerState.IDLE : PlayerState.NORMAL);
    }

    /**
     * Stops playback and releases the controls' timers and gestures. The view can be used again
     * with setSource.
     */
    public void release() {
        stopPlay();
        controls.release();
        released = true;
    }

    public boolean isPlaying() {
        return player != null && controls.getState() == PlayerState.PLAYING;
    }

    public int getDuration() {
        return isPrepared() ? player.getDuration() / 1000 : -1;
    }

    public int getCurrentPosition() {
        return isPrepared() ? player.getCurrentPosition() / 1000 : -1;
    }

    public void seekTo(int seconds) {
        if (isPrepared()) player.seekTo(seconds * 1000);
    }

    /**
     * Moves the view over the activity's content and hides the system bars; a landscape video
     * turns the screen if its source asks for it.
     */
    public void gotoFullScreen() {
        if (controls.getScreenMode() == ScreenType.FULL) return;
        ViewGroup root = PlayerUtils.INSTANCE.getRootView(getContext());
        if (root == null) return;
        normalParent = (ViewGroup) getParent();
        if (normalParent != null) {
            normalIndex = normalParent.indexOfChild(this);
            normalParams = getLayoutParams();
            normalParent.removeView(this);
        }
        root.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        PlayerUtils.INSTANCE.hideSystemUi(getContext());
        PlaySource source = config.getSource();
        if (source != null && source.isChangeOrientationWhenFullScreen() && videoWidth > videoHeight) {
            PlayerUtils.INSTANCE.setOrientation(getContext(), Rotation.DEGREE_270);
        }
        controls.updateScreen(ScreenType.FULL);
    }

    /**
     * Puts the view back where it was before gotoFullScreen and restores bars and orientation.
     */
    public void gotoNormalScreen() {
        if (controls.getScreenMode() == ScreenType.NORMAL) return;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
        if (normalParent != null) {
            normalParent.addView(this, Math.min(normalIndex, normalParent.getChildCount()), normalParams);
            normalParent = null;
        }
        PlayerUtils.INSTANCE.restoreSystemUi(getContext());
        PlayerUtils.INSTANCE.restoreOrientation(getContext());
        controls.updateScreen(ScreenType.NORMAL);
    }

    private boolean isPrepared() {
        PlayerState state = controls.getState();
        return player != null && (state == PlayerState.PREPARED || state == PlayerState.PLAYING
                || state == PlayerState.PAUSE || state == PlayerState.COMPLETE);
    }

    private void releasePlayer() {
        if (player == null) return;
        MediaPlayer old = player;
        player = null;
        old.setOnPreparedListener(null);
        old.setOnCompletionListener(null);
        old.setOnErrorListener(null);
        old.setOnInfoListener(null);
        old.setOnVideoSizeChangedListener(null);
        try {
            old.stop();
        } catch (IllegalStateException e) {
            // not started yet
        }
        old.release();
        videoWidth = 0;
        videoHeight = 0;
        setKeepScreenOn(false);
    }

    /**
     * Sizes the texture from the video size: DEFAULT fits the whole frame in the view, CENTER_CROP
     * covers the view (the parent clips the rest).
     */
    private void applyScale() {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0 || videoWidth == 0 || videoHeight == 0) return;
        float scaleX = (float) width / videoWidth;
        float scaleY = (float) height / videoHeight;
        float scale = scaleType == ScaleType.CENTER_CROP ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        textureView.setLayoutParams(new FrameLayout.LayoutParams(
                Math.round(videoWidth * scale), Math.round(videoHeight * scale), Gravity.CENTER));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        controls.updateGestureProgress(w, h);
        applyScale();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        controls.updateState(PlayerState.PREPARED);
        if (!config.isPreload()) {
            mp.start();
            onPlayStarted();
            controls.updateState(PlayerState.PLAYING);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        PlaySource source = config.getSource();
        if (source != null && source.enableSaveProgress()) {
            PlayerUtils.INSTANCE.savePosition(source.getPlayUri(), 0);
        }
        setKeepScreenOn(false);
        controls.updateState(PlayerState.COMPLETE);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        PlayerUtils.INSTANCE.logVerbose("MediaPlayer error " + what + "/" + extra);
        setKeepScreenOn(false);
        controls.updateState(PlayerState.ERROR);
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            controls.setLoadingVisible(true);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            controls.setLoadingVisible(false);
        }
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        applyScale();
        post(() -> {
            for (PlayerListenerAdapter listener : new ArrayList<>(config.getListeners())) {
                listener.onSizeChanged(width, height);
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        if (surfaceTexture == null) {
            surfaceTexture = st;
            surface = new Surface(st);
            if (player != null) player.setSurface(surface);
        } else if (st != surfaceTexture) {
            // Re-attached: show the kept texture again instead of the new, empty one.
            textureView.setSurfaceTexture(surfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        // Kept for the next attach; see surfaceTexture.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {
    }
}
