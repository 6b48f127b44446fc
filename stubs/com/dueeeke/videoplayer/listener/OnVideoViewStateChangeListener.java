// Stand-in for DKPlayer 3.0 (com.dueeeke.videoplayer), which no registry serves: only the members this app calls.
package com.dueeeke.videoplayer.listener;

public interface OnVideoViewStateChangeListener {
    void onPlayerStateChanged(int playerState);

    void onPlayStateChanged(int playState);
}
