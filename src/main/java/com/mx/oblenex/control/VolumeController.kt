/*
 * Reads and sets the music stream volume through the AudioManager of the application context,
 * clamping requested levels to the stream's range. Construction abandons audio focus for a shared
 * listener that ignores focus changes.
 */
package com.mx.oblenex.control

import android.content.Context
import android.media.AudioManager
import kotlin.math.max
import kotlin.math.min

class VolumeController(context: Context) {

    private val manager: AudioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    val maxVolume: Int
        get() = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

    val volume: Int
        get() = manager.getStreamVolume(AudioManager.STREAM_MUSIC)

    init {
        manager.abandonAudioFocus(noOpFocusListener)
    }

    fun setVolume(volume: Int) {
        val maxVolume = maxVolume
        // Clamps into 0..max: with a max of 15, a request of 20 sets 15 and a request of -3 sets
        // 0.
        val newVolume = max(min(maxVolume, volume), 0)
        manager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0)
    }

    fun release() = Unit

    companion object {
        private val noOpFocusListener = NoOpAudioFocusListener
    }
}
