package com.melsato.community.ui.video;

import com.mx.oblenex.a.e_2;
import com.mx.oblenex.a.g_2;
import com.mx.oblenex.control.PlayerListenerAdapter;
import com.mx.oblenex.views.PlayerControls;

/**
 * Each callback first runs the base handling and then, while the fragment is paused, calls
 * player.i(). Any new override should keep that order.
 */
class VideoPlayerEventListener extends PlayerListenerAdapter {
    final VideoFragment2 fragment;

    VideoPlayerEventListener(VideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(g_2 state, PlayerControls controls) {
        super.a(state, controls);
        if (fragment.paused)
            fragment.player.i();
    }

    @Override
    public void b(int position, int duration) {
        super.b(position, duration);
        if (fragment.paused)
            fragment.player.i();
    }

    @Override
    public void a(e_2 screenType, PlayerControls controls) {
        super.a(screenType, controls);
        if (fragment.paused)
            fragment.player.i();
    }

    @Override
    public void a(boolean lock) {
        super.a(lock);
        if (fragment.paused)
            fragment.player.i();
    }

    @Override
    public void a() {
        super.a();
        if (fragment.paused)
            fragment.player.i();
    }

    @Override
    public void a(int width, int height) {
        super.a(width, height);
        if (fragment.paused)
            fragment.player.i();
    }
}
