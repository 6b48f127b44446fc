/*
 * Base listener for player events in which every callback defaults to doing nothing, so a subclass
 * overrides only the lock, reset, progress, state, screen or size events it needs.
 */
package com.mx.oblenex.control

import com.mx.oblenex.beans.PlayerState
import com.mx.oblenex.beans.ScreenType
import com.mx.oblenex.views.PlayerControls

open class PlayerListenerAdapter {
    open fun onLockChanged(isLocked: Boolean) = Unit
    open fun onReset() = Unit
    open fun onProgressChanged(position: Int, duration: Int) = Unit
    open fun onStateChanged(state: PlayerState, controls: PlayerControls) = Unit
    open fun onScreenChanged(screen: ScreenType, controls: PlayerControls) = Unit
    open fun onSizeChanged(width: Int, height: Int) = Unit
}
