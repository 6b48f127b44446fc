/*
 * Presenter contract for the system notice screen. fetchMessages takes the already-built request
 * parameter string.
 */
package com.melsato.community.ui.message.system;

import com.melsato.community.base.mvp.MvpPresenter;

public interface SystemPresenter extends MvpPresenter<SystemView> {
    void fetchMessages(String param);
}
