// Stand-in for DKPlayer 3.0 (com.dueeeke.videoplayer), which no registry serves: only the members this app calls.
package com.dueeeke.videoplayer.player;

/** The stand-in always plays through android.media.MediaPlayer, whatever factory is configured. */
public abstract class PlayerFactory {
}
