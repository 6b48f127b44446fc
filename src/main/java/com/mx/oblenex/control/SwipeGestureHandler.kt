/*
 * Turns single-pointer touch sequences on a view into one of three swipe kinds, each reported to
 * its own SwipeListener. A horizontal swipe is progress. A vertical swipe is brightness in the
 * left half of the view and volume in the right half. The kind is chosen once per gesture, on the
 * first move past twice the system touch slop, and that move calls `onStart`. Later moves report
 * `onMove`, and up, cancel or outside reports `onEnd`, each with a signed distance as a fraction
 * of the view's width or height. `setSize` must supply a non-zero size before any event is
 * handled. `reset` releases and drops the listeners and zeroes the size, which disables handling
 * until `setSize` is called again.
 */
package com.mx.oblenex.control

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.mx.oblenex.control.gesture.SwipeListener
import kotlin.math.abs

class SwipeGestureHandler(context: Context) {

    private var viewWidth = 0
    private var viewHeight = 0
    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * Only one of these three is ever set for a gesture. All three are cleared on touch down.
     */
    private var swipingProgress = false
    private var swipingBrightness = false
    private var swipingVolume = false
    private var touching = false

    private var brightnessListener: SwipeListener? = null
    private var volumeListener: SwipeListener? = null
    private var progressListener: SwipeListener? = null

    /**
     * Twice the platform slop, so a small finger jitter does not start a swipe.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop * 2

    fun setSize(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
    }

    fun setBrightnessListener(listener: SwipeListener?) {
        brightnessListener = listener
    }

    fun setVolumeListener(listener: SwipeListener?) {
        volumeListener = listener
    }

    fun setProgressListener(listener: SwipeListener?) {
        progressListener = listener
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        // Returns before any division by the view size while the size is unknown or zero.
        if (viewWidth == 0 || viewHeight == 0) return false

        when (event.action) {
            // Touch down is never consumed; it only records the origin and clears the swipe kind.
            MotionEvent.ACTION_DOWN -> {
                touching = true
                touchDownX = event.x
                touchDownY = event.y
                swipingProgress = false
                swipingBrightness = false
                swipingVolume = false
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                if (!(swipingProgress || swipingBrightness || swipingVolume)) {
                    val dx = event.x - touchDownX
                    val dy = event.y - touchDownY
                    when {
                        // Horizontal is tested first, so a move past the slop on both axes becomes
                        // a progress swipe.
                        abs(dx) > touchSlop -> {
                            swipingProgress = true
                            progressListener?.onStart()
                            return true
                        }
                        abs(dy) > touchSlop -> {
                            // Left half of the view controls brightness, right half controls volume
                            if (touchDownX / viewWidth < 0.5f) {
                                swipingBrightness = true
                                brightnessListener?.onStart()
                            } else {
                                swipingVolume = true
                                volumeListener?.onStart()
                            }
                            return true
                        }
                        else -> return false
                    }
                } else {
                    when {
                        swipingProgress -> {
                            // Positive means rightward. With width 1000, a move from x=200 to
                            // x=450 gives 0.25, and moving left gives a negative value.
                            val distance = (event.x - touchDownX) / viewWidth
                            progressListener?.onMove(distance)
                            return true
                        }
                        swipingBrightness -> {
                            // Y is reversed so that dragging up is positive. With height 800, a
                            // move from y=600 to y=400 gives 0.25.
                            val distance = (touchDownY - event.y) / viewHeight
                            brightnessListener?.onMove(distance)
                            return true
                        }
                        swipingVolume -> {
                            val distance = (touchDownY - event.y) / viewHeight
                            volumeListener?.onMove(distance)
                            return true
                        }
                    }
                }
            }

            // The end events report the final distance the same way as moves. The swipe flags are
            // left set until the next touch down.
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE -> when {
                swipingProgress -> {
                    val distance = (event.x - touchDownX) / viewWidth
                    progressListener?.onEnd(distance)
                    return true
                }
                swipingBrightness -> {
                    val distance = (touchDownY - event.y) / viewHeight
                    brightnessListener?.onEnd(distance)
                    return true
                }
                swipingVolume -> {
                    val distance = (touchDownY - event.y) / viewHeight
                    volumeListener?.onEnd(distance)
                    return true
                }
                else -> {
                    touching = false
                    return false
                }
            }
        }

        // Actions not matched above are not consumed.
        return false
    }

    /**
     * Lets each listener release its resources before dropping it, then zeroes the size so
     * `onTouchEvent` ignores events.
     */
    fun reset() {
        progressListener?.release()
        brightnessListener?.release()
        volumeListener?.release()
        brightnessListener = null
        volumeListener = null
        progressListener = null
        viewWidth = 0
        viewHeight = 0
    }
}
