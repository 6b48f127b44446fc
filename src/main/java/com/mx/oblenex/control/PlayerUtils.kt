/*
 * Process-wide player helpers. They hold the application context, save playback positions in a
 * PositionStore keyed by uri string, format times, check Wi-Fi, and find the hosting Activity by
 * unwrapping ContextWrapper chains. `init` must run before `appContext` or the position methods
 * are used, because the context is read with `!!` and the store is built from it. Orientation and
 * system UI changes first record the activity's current value under its `toString()` key. Only the
 * first value per key is kept, so the restore calls go back to the state from before the first
 * change, even after repeated changes.
 */
package com.mx.oblenex.control

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.mx.oblenex.model.Rotation
import java.util.Formatter
import java.util.HashMap
import java.util.Locale

object PlayerUtils {
    private var loggingEnabled = false

    /**
     * Logs at verbose level under the tag "PlayerUtils", and only while `loggingEnabled` is true.
     */
    fun logVerbose(message: Any) {
        if (loggingEnabled) {
            Log.v(PlayerUtils::class.java.simpleName, message.toString())
        }
    }

    private var applicationContext: Context? = null

    /**
     * Throws NullPointerException until `init` has stored a context.
     */
    val appContext: Context
        get() = applicationContext!!

    fun init(context: Context) {
        // Stores the application context rather than the given context, and only on the first
        // call; later calls leave it unchanged.
        if (applicationContext == null) applicationContext = context.applicationContext
    }

    /**
     * Stores playback positions by uri
     */
    private val cache by lazy {
        // Built on first save or load, so `init` has to have run by then.
        PositionStore(appContext)
    }

    fun savePosition(uri: Uri, position: Int) {
        cache.save(uri.toString(), position)
    }

    /**
     * A null uri, or no stored value (a null from the store), gives position 0.
     */
    fun getPosition(uri: Uri?): Int = uri?.let { cache.load(uri.toString()) } ?: 0

    fun getWindow(context: Context?): Window? = findActivity(context)?.window

    /**
     * Null when the context does not lead to an Activity; the decor view is cast to ViewGroup.
     */
    fun getRootView(context: Context?): ViewGroup? = findActivity(context)?.window?.decorView as ViewGroup?

    fun setOrientation(context: Context, orientation: Rotation) {
        // Does nothing if no Activity is found, and so records no orientation either.
        findActivity(context)?.let { activity ->
            val key = activity.toString()
            // Store the initial orientation to restore
            if (!orientations.containsKey(key)) orientations[key] = activity.requestedOrientation
            // DEGREE_90 maps to reverse landscape and DEGREE_270 to landscape; 0 and 180 map to
            // portrait and reverse portrait.
            activity.requestedOrientation = when (orientation) {
                Rotation.DEGREE_0 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                Rotation.DEGREE_90 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                Rotation.DEGREE_180 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                Rotation.DEGREE_270 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
    }

    fun restoreOrientation(context: Context) {
        findActivity(context)?.let { activity ->
            val key = activity.toString()
            // Applies the orientation saved by the first `setOrientation` call, if any. The entry
            // stays in the map, so later calls cannot overwrite it.
            orientations[key]?.let { activity.requestedOrientation = it }
        }
    }

    fun isWifiConnected(context: Context): Boolean {
        // Any exception while querying connectivity is printed and reported as true, the same as a
        // Wi-Fi connection.
        return try {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = manager.activeNetworkInfo
            network != null && network.type == ConnectivityManager.TYPE_WIFI
        } catch (err: Exception) {
            err.printStackTrace()
            true
        }
    }

    fun formatTime(time: Int): String {
        // Values of zero or less, or at or above 86,400,000, give "00:00". Inside that range the
        // value is split as seconds: 3725 gives 1 hour, 2 minutes, 5 seconds, so "1:02:05", and
        // 125 gives "02:05".
        if (time <= 0 || time >= 24 * 60 * 60 * 1000) return "00:00"
        val seconds = time % 60
        val minutes = time / 60 % 60
        val hours = time / 60 / 60
        val timeString = StringBuilder()
        val formatter = Formatter(timeString, Locale.getDefault())
        // The hours field appears only when hours is above zero and is not zero-padded.
        return if (hours > 0) formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        else formatter.format("%02d:%02d", minutes, seconds).toString()
    }

    fun hideSystemUi(context: Context) {
        findActivity(context)?.let { activity ->
            val key = activity.toString()
            // Sets both the window fullscreen flag and the decor view's system UI visibility
            // flags.
            activity.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            // Immersive sticky is added only on KitKat and newer; older versions get the four base
            // flags alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                flags = flags.or(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            }
            val flagsOld = activity.window?.decorView?.systemUiVisibility
            // Saves the pre-fullscreen flags only the first time for this activity key. A repeated
            // call therefore does not save the already-hidden flags over the original ones. The
            // saved value is null if the window or decor view was missing.
            if (!uiFlags.containsKey(key)) uiFlags[key] = flagsOld
            activity.window?.decorView?.systemUiVisibility = flags
        }
    }

    fun restoreSystemUi(context: Context) {
        findActivity(context)?.let { activity ->
            val key = activity.toString()
            // The fullscreen window flag is always cleared, but visibility flags are restored only
            // when a non-null value was saved.
            activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            uiFlags[key]?.let {
                activity.window?.decorView?.systemUiVisibility = it
            }
        }
    }

    /**
     * System UI visibility flags saved per activity before going fullscreen
     */
    private val uiFlags = HashMap<String, Int?>()

    /**
     * Requested orientations saved per activity before they are changed
     */
    private val orientations = HashMap<String, Int>()

    /**
     * Walks `baseContext` links until an Activity is found. A null context, or a non-wrapper
     * context that is not an Activity, gives null.
     */
    private fun findActivity(context: Context?): Activity? {
        if (context == null) return null
        else if (context is Activity) return context
        else if (context is ContextWrapper) return findActivity(context.baseContext)
        return null
    }
}
