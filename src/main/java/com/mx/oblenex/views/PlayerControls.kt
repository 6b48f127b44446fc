/*
 * Drives a video player's on-screen controls. It resolves each view lazily by id, maps each
 * PlayerState to a set of visible views, and wires clicks and touches to MXVideo actions.
 * bindListeners must run once after construction to attach the handlers and give hideTimer and
 * progressTimer their tasks; updateState and updateScreen are then called as playback changes. The
 * click handlers and timers read the shared fields state, screenMode, currentPosition and duration
 * to choose what to do. Listener callbacks are posted to mxVideo and iterate over a copy of the
 * listener list, so a listener added or removed during a callback does not disturb the loop.
 */
package com.mx.oblenex.views

import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import com.mx.oblenex.MXVideo
import com.mx.oblenex.R
import com.mx.oblenex.beans.PlayerConfig
import com.mx.oblenex.beans.PlayerState
import com.mx.oblenex.beans.ScreenType
import com.mx.oblenex.control.HideTimer
import com.mx.oblenex.control.PlayerUtils
import com.mx.oblenex.control.ProgressTimer
import com.mx.oblenex.control.SwipeGestureHandler
import com.mx.oblenex.control.gesture.BrightnessGestureListener
import com.mx.oblenex.control.gesture.ProgressGestureListener
import com.mx.oblenex.control.gesture.VolumeGestureListener

/**
 * 播放器UI控制类
 */
class PlayerControls(
    val mxVideo: MXVideo,
    val config: PlayerConfig
) {
    // 定时器
    val progressTimer = ProgressTimer()
    /**
     * hideTimer's task hides the control bar after 3000 ms and progressTimer's task polls the
     * position every 330 ms; both tasks are assigned in bindListeners.
     */
    val hideTimer = HideTimer()

    // 视频信息
    var duration = -1
    /**
     * Both start at -1 and change only in the progress task while playing, so the error-retry
     * check (both > 0) does not resume from a position until at least one tick has read real
     * values.
     */
    var currentPosition = -1

    // 播放状态
    var state = PlayerState.IDLE // 初始状态
        /**
         * Only updateState writes state, and it does so after all UI changes, so helpers called
         * during a transition still see the old value.
         */
        private set
    var screenMode = ScreenType.NORMAL // 默认非全屏
        /**
         * Only updateScreen writes screenMode.
         */
        private set

    // 手势控制器 - 手势功能独立
    val gestureController: SwipeGestureHandler by lazy(GestureControllerFactory(this))

    // 内部视图控件
    val rootLayout: FrameLayout by lazy {
        // When the id is missing from the layout, the ?: fallback creates a new view that is not
        // attached, so later calls never meet null but their changes do not appear on screen.
        mxVideo.findViewById(R.id.mxPlayerRootLay) ?: FrameLayout(mxVideo.context)
    }
    val overlayLayout: FrameLayout by lazy(OverlayLayoutFinder(this))
    val placeImage: ImageView by lazy {
        mxVideo.findViewById(R.id.mxPlaceImg) ?: ImageView(mxVideo.context)
    }
    val loadingBar: ProgressBar by lazy {
        mxVideo.findViewById(R.id.mxLoading) ?: ProgressBar(mxVideo.context)
    }
    val seekProgressBar: ProgressBar by lazy {
        mxVideo.findViewById(R.id.mxBottomSeekProgress) ?: ProgressBar(mxVideo.context)
    }
    val playButton: LinearLayout by lazy {
        mxVideo.findViewById(R.id.mxPlayBtn) ?: LinearLayout(mxVideo.context)
    }
    val errorLayout: LinearLayout by lazy(ErrorLayoutFinder(this))
    val playPauseImage: ImageView by lazy {
        mxVideo.findViewById(R.id.mxPlayPauseImg) ?: ImageView(mxVideo.context)
    }
    val centerImage: ImageView by lazy(CenterImageFinder(this))
    val batteryImage: ImageView by lazy {
        mxVideo.findViewById(R.id.mxBatteryImg) ?: ImageView(mxVideo.context)
    }
    val currentTimeText: TextView by lazy {
        mxVideo.findViewById(R.id.mxCurrentTimeTxv) ?: TextView(mxVideo.context)
    }
    val durationText: TextView by lazy(DurationTextFinder(this))
    val totalTimeText: TextView by lazy(TotalTimeTextFinder(this))
    val quickSeekCurrentText: TextView by lazy(QuickSeekTextFinder(this))
    val seekBar: SeekBar by lazy(SeekBarFinder(this))
    val bottomLayout: LinearLayout by lazy {
        mxVideo.findViewById(R.id.mxBottomLay) ?: LinearLayout(mxVideo.context)
    }
    val topLayout: LinearLayout by lazy(TopLayoutFinder(this))
    val completeLayoutView: LinearLayout by lazy(CompleteLayoutFinder(this))
    val completeLayout: LinearLayout by lazy(CompleteLayoutContainerFinder(this))
    val quickSeekText: TextView by lazy {
        mxVideo.findViewById(R.id.mxQuickSeekCurrentTxv) ?: TextView(mxVideo.context)
    }
    val fullscreenButton: ImageView by lazy {
        mxVideo.findViewById(R.id.mxFullscreenBtn) ?: ImageView(mxVideo.context)
    }
    val seekTimeText: TextView by lazy(SeekTimeTextFinder(this))
    val progressText: TextView by lazy(ProgressTextFinder(this))
    val seekText: TextView by lazy(SeekTextFinder(this))
    val bottomControls: LinearLayout by lazy(BottomControlsFinder(this))

    // 视图集合
    val views = arrayOf(
        placeImage, loadingBar, playButton, topLayout, bottomLayout,
        errorLayout, completeLayoutView, completeLayout, bottomControls
    )

    /**
     * These three views act together as the control bar: PLAYING and PAUSE keep them while hiding
     * the other entries of views. Building views just above reads each listed lazy property, so
     * those nine views are resolved at construction rather than on first use.
     */
    private val bottomLayouts = arrayOf(playButton, topLayout, bottomLayout)

    // 进度条监听器
    private val seekListener = SeekBarChangeListener(this)

    /**
     * 绑定所有事件监听器
     */
    fun bindListeners() {
        // 播放按钮点击
        playButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // With no source, the click only posts onReset. Otherwise the action follows
                // state: PLAYING pauses only if the user may pause and the source is not live;
                // PAUSE resumes; PREPARED starts the player and marks PLAYING; preload during
                // PREPARING clears preload; NORMAL starts playback. Any other state, or PLAYING
                // when pausing is not allowed, does nothing.
                val mediaItem = config.getSource()
                if (mediaItem == null) {
                    mxVideo.post {
                        config.getListeners().toList().forEach { it.onReset() }
                    }
                    return
                }

                val player = mxVideo.player
                when {
                    state == PlayerState.PLAYING && config.canPauseByUser() && !mediaItem.isLiveSource() -> {
                        mxVideo.pausePlay()
                    }

                    state == PlayerState.PAUSE -> {
                        mxVideo.continuePlay()
                    }

                    state == PlayerState.PREPARED -> {
                        // With a null player nothing runs, and state stays PREPARED.
                        player?.let {
                            it.start()
                            mxVideo.onPlayStarted()
                            updateState(PlayerState.PLAYING)
                        }
                    }

                    config.isPreload() && state == PlayerState.PREPARING -> {
                        // Example: with preload on, PREPARING shows placeImage and playButton;
                        // after setPreload(false), updateState(PREPARING) takes the regular
                        // PREPARING branch and shows placeImage and loadingBar instead.
                        config.setPreload(false)
                        updateState(state)
                    }

                    state == PlayerState.NORMAL -> {
                        mxVideo.startPlay()
                    }
                }
            }
        })

        // 根布局点击
        rootLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // In PAUSE, a tap shows the bar and cancels auto-hide. In PLAYING, a tap toggles
                // the bar according to whether playButton is currently shown, then restarts both
                // timers.
                when {
                    state == PlayerState.PAUSE -> {
                        updateBottomControls(true)
                        hideTimer.stop()
                    }

                    state == PlayerState.PLAYING -> {
                        updateBottomControls(!playButton.isShown)
                        hideTimer.start()
                        progressTimer.start()
                    }
                }
            }
        })

        // 隐藏定时器
        hideTimer.setTask(3000, Runnable {
            // Acts only while the player is shown and still playing, so pausing before the timer
            // fires leaves the controls up. A null source counts as not live and gets the thin
            // progress bar.
            if (mxVideo.isShown && state == PlayerState.PLAYING) {
                playButton.visibility = View.GONE
                bottomLayout.visibility = View.GONE
                topLayout.visibility = View.GONE
                if (config.getSource()?.isLiveSource() != true) {
                    seekProgressBar.visibility = View.VISIBLE
                }
            }
        })

        // 进度定时器
        progressTimer.setTask(330, Runnable {
            // Does nothing while hidden, without a source, or when not playing.
            if (!mxVideo.isShown) return@Runnable
            val mediaItem = config.getSource() ?: return@Runnable

            if (mxVideo.isPlaying()) {
                val dur = mxVideo.duration
                val pos = mxVideo.currentPosition

                // Saving and notifying happen only when the position moved since the last tick,
                // for example 4670 then 5000 ms. An unchanged position still refreshes the UI
                // below. A zero position or non-positive duration is never saved.
                if (currentPosition != pos) {
                    // 保存播放位置
                    if (dur > 0 && pos > 0 && mediaItem.enableSaveProgress()) {
                        PlayerUtils.savePosition(mediaItem.getPlayUri(), pos)
                    }

                    // 通知进度变化
                    mxVideo.post {
                        config.getListeners().toList().forEach { it.onProgressChanged(pos, dur) }
                    }
                }

                // Kept here so the next tick can detect movement and the error layout can resume
                // from this point.
                currentPosition = pos
                duration = dur
                updateProgress(pos, dur)
            }
        })

        // 触摸手势 - 独立于UI控制
        rootLayout.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // 全屏模式和播放状态下启用手势
                return if (screenMode == ScreenType.FULL && state == PlayerState.PLAYING) {
                    gestureController.onTouchEvent(event)
                } else {
                    false
                }
            }
        })

        // 设置手势进度监听
        gestureController.setProgressListener(ProgressGestureListener(this))
        gestureController.setVolumeListener(VolumeGestureListener(this))
        gestureController.setBrightnessListener(BrightnessGestureListener(this))

        // 完成布局点击
        completeLayoutView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mxVideo.startPlay()
            }
        })

        // 错误布局点击
        errorLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val mediaItem = config.getSource()
                if (mediaItem != null) {
                    // Resumes from the last polled position only for a non-live source and only
                    // when getSeekWhenPlay() is negative, so an existing non-negative seek value
                    // is kept.
                    if (currentPosition > 0 && duration > 0 && config.getSeekWhenPlay() < 0 && !mediaItem.isLiveSource()) {
                        config.setSeekWhenPlay(currentPosition)
                    }
                    mxVideo.startPlay()
                }
            }
        })

        // 全屏按钮
        fullscreenButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // This only picks the call; screenMode changes when updateScreen runs.
                if (screenMode == ScreenType.NORMAL) {
                    mxVideo.gotoFullScreen()
                } else {
                    mxVideo.gotoNormalScreen()
                }
            }
        })

        // 中心图标点击 - 全屏模式下退出全屏
        centerImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // In normal mode the center icon is hidden by updateState/updateScreen, so a tap
                // on it is ignored.
                if (screenMode == ScreenType.FULL) {
                    mxVideo.gotoNormalScreen()
                }
            }
        })
    }

    /**
     * 释放资源
     */
    fun release() {
        (batteryImage as? MXBatteryImageView)?.release()
        (durationText as? MXTimeTextView)?.release()
        // The casts skip release when the lazy fallback produced a plain view. Clearing the seek
        // listener undoes the attach made on entering PLAYING.
        seekBar.setOnSeekBarChangeListener(null)
        hideTimer.release()
        progressTimer.release()
        gestureController.reset()
    }

    /**
     * 更新尺寸信息
     */
    fun updateGestureProgress(width: Int, height: Int) {
        // Passes the player's size to the gesture handler.
        gestureController.setSize(width, height)
    }

    /**
     * 更新播放状态
     */
    fun updateState(newState: PlayerState) {
        val oldState = this.state
        val mediaItem = config.getSource()
        // isLive is false when there is no source.
        val isLive = mediaItem != null && mediaItem.isLiveSource()

        // 通用UI更新
        seekBar.isEnabled = config.canSeekByUser()
        setViewVisible(fullscreenButton, config.canFullScreen())
        setViewVisible(durationText, config.canShowSystemTime())
        setViewVisible(batteryImage, config.canShowBatteryImg())

        // 特殊状态处理: 预加载且处于准备状态时显示播放按钮
        if (config.isPreload() && newState == PlayerState.PREPARING) {
            for (view in views) {
                setViewVisible(view, view in arrayOf(placeImage, playButton))
            }
            playPauseImage.setImageResource(R.drawable.mx_icon_player_play)
            progressTimer.stop()
            hideTimer.stop()
        } else {
            when (newState) {
                PlayerState.IDLE, PlayerState.NORMAL -> {
                    for (view in views) {
                        setViewVisible(view, view in arrayOf(placeImage, playButton))
                    }
                    playPauseImage.setImageResource(R.drawable.mx_icon_player_play)
                    progressTimer.stop()
                    hideTimer.stop()
                    // Resets both bars to max 0 and progress 0 and shows formatTime(0) in both
                    // texts.
                    updateProgress(0, 0)
                }

                PlayerState.PREPARING -> {
                    for (view in views) {
                        setViewVisible(view, view in arrayOf(placeImage, loadingBar))
                    }
                    progressTimer.stop()
                    hideTimer.stop()
                }

                PlayerState.PREPARED -> {
                    // With preload, PREPARED waits for a tap; the play click's PREPARED branch
                    // then starts the player.
                    if (config.isPreload()) {
                        for (view in views) {
                            setViewVisible(view, view in arrayOf(placeImage, playButton))
                        }
                    } else {
                        for (view in views) {
                            setViewVisible(view, view in arrayOf(placeImage, loadingBar))
                        }
                    }
                    progressTimer.stop()
                    hideTimer.stop()
                }

                PlayerState.PLAYING -> {
                    playPauseImage.setImageResource(R.drawable.mx_icon_player_pause)
                    for (view in views) {
                        // Every entry of views except the bar trio is hidden. The trio keeps its
                        // current visibility, which updateBottomControls re-applies, so entering
                        // PLAYING neither pops up nor hides the bar.
                        if (view !in bottomLayouts) view.visibility = View.GONE
                    }

                    // The seek listener is attached only on entering PLAYING.
                    seekBar.setOnSeekBarChangeListener(seekListener)

                    if (!isLive) {
                        seekBar.visibility = View.VISIBLE
                        currentTimeText.visibility = View.VISIBLE
                        totalTimeText.visibility = View.VISIBLE
                        // Here state still holds the previous value, so updateBottomControls' live
                        // check uses the old state; live sources take the other branch anyway.
                        updateBottomControls(bottomLayouts.any { it.isShown })
                    } else {
                        // A live source shows no seek bar, times or play button, and the seekBar
                        // keeps its space as INVISIBLE.
                        seekProgressBar.visibility = View.GONE
                        seekBar.visibility = View.INVISIBLE
                        currentTimeText.visibility = View.GONE
                        totalTimeText.visibility = View.GONE
                        playButton.visibility = View.GONE
                    }

                    // Restarting hideTimer here makes the bar auto-hide 3000 ms after playback
                    // begins or resumes.
                    progressTimer.start()
                    hideTimer.start()
                }

                PlayerState.PAUSE -> {
                    for (view in views) {
                        // progressTimer keeps running in PAUSE, but its task returns early because
                        // isPlaying() is false.
                        setViewVisible(view, view in bottomLayouts)
                    }
                    playPauseImage.setImageResource(R.drawable.mx_icon_player_play)
                    progressTimer.start()
                    hideTimer.stop()
                }

                PlayerState.ERROR -> {
                    for (view in views) {
                        setViewVisible(view, view in arrayOf(placeImage, errorLayout, topLayout))
                    }
                    progressTimer.stop()
                    hideTimer.stop()
                }

                PlayerState.COMPLETE -> {
                    for (view in views) {
                        setViewVisible(view, view in arrayOf(placeImage, completeLayoutView, topLayout))
                    }
                    progressTimer.stop()
                    hideTimer.stop()
                }

                else -> Unit
            }
        }

        // 更新中心图标可见性 - 仅在全屏模式显示
        setViewVisible(centerImage, screenMode == ScreenType.FULL)

        // State is stored only after the UI work above.
        this.state = newState

        // 通知状态变化
        if (oldState != newState) {
            // Listeners hear only real changes; a call such as updateState(state) redraws the UI
            // without notifying.
            mxVideo.post(object : Runnable {
                override fun run() {
                    config.getListeners().toList().forEach { it.onStateChanged(newState, this@PlayerControls) }
                }
            })
        }
    }

    /**
     * 更新进度UI
     */
    private fun updateProgress(position: Int, duration: Int) {
        // Max is set before progress because ProgressBar clamps progress to max. Example: with an
        // old max of 0 and a new max of 60000, setting progress 5000 first would clamp it to 0.
        seekBar.max = duration
        seekBar.progress = position
        seekProgressBar.max = duration
        seekProgressBar.progress = position
        currentTimeText.text = PlayerUtils.formatTime(position)
        totalTimeText.text = PlayerUtils.formatTime(duration)
    }

    /**
     * 更新底部控制栏
     */
    private fun updateBottomControls(visible: Boolean) {
        // The bar trio and the thin seekProgressBar are always set to opposite visibility.
        for (layout in bottomLayouts) {
            setViewVisible(layout, visible)
        }
        setViewVisible(seekProgressBar, !visible)

        val mediaItem = config.getSource()
        // A live source that is playing keeps playButton hidden even when the bar is shown.
        val hidePlayButton = mediaItem != null && mediaItem.isLiveSource() && state == PlayerState.PLAYING
        if (hidePlayButton) {
            setViewVisible(playButton, false)
        }
    }

    /**
     * 设置视图可见性的辅助方法
     */
    fun setViewVisible(view: View, visible: Boolean) {
        // GONE instead of INVISIBLE, so hidden views give up their layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 更新屏幕模式
     */
    fun updateScreen(mode: ScreenType) {
        // 更新中心图标可见性 - 仅在全屏模式显示
        centerImage.visibility = if (mode == ScreenType.FULL) View.VISIBLE else View.GONE

        // 设置全屏按钮图标
        fullscreenButton.setImageResource(
            if (mode == ScreenType.FULL) R.drawable.mx_icon_small_screen else R.drawable.mx_icon_full_screen
        )

        // 通知屏幕模式变化
        if (screenMode != mode) {
            // The icon and center image above are refreshed on every call, but screenMode changes
            // and listeners are notified only when the mode differs.
            screenMode = mode
            mxVideo.post(object : Runnable {
                override fun run() {
                    config.getListeners().toList().forEach { it.onScreenChanged(mode, this@PlayerControls) }
                }
            })
        }
    }

    /**
     * 设置加载状态可见性
     */
    fun setLoadingVisible(visible: Boolean) {
        // loadingBar is also in views, so the next updateState may override this.
        loadingBar.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
