/*
 * Audio focus listener whose callback ignores every focus change it receives.
 */
package com.mx.oblenex.control

import android.media.AudioManager

internal object NoOpAudioFocusListener : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        // no-op
    }
}
