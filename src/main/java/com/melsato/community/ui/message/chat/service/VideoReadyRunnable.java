/*
 * Ready callback given to VideoRendererGui.setView by FloatVideoWindowService; run does nothing.
 */
package com.melsato.community.ui.message.chat.service;

class VideoReadyRunnable implements Runnable{
    final FloatVideoWindowService service;

    VideoReadyRunnable(FloatVideoWindowService service) {
        this.service = service;
    }

    @Override
    public void run() {

    }
}
