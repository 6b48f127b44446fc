/*
 * Click handler for the floating video window: it removes the overlay view from the service's
 * WindowManager and clears the service's reference to it.
 */
package com.melsato.community.ui.message.chat.service;

import android.view.View;

class FloatVideoCloseListener implements View.OnClickListener{
    final FloatVideoWindowService service;

    FloatVideoCloseListener(FloatVideoWindowService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        service.windowManager.removeView(service.floatView);
        // 已移除的视图不能在onDestroy中再次移除
        service.floatView = null;
    }
}
