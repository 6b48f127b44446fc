/*
 * View contract adding showMessages to MvpView. SystemActivity receives each fetched page through
 * it.
 */
package com.melsato.community.ui.message.system;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.SystemMessage;

import java.util.List;

public interface SystemView extends MvpView {
    void showMessages(List<SystemMessage> list);
}
