/*
 * View contract for the fans screen. The two-argument showError and hideLoading that the consumers
 * call come from MvpView.
 */
package com.melsato.community.ui.mine.fans;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.Fans;

import java.util.List;

public interface FansListView extends MvpView {
    void showError(String errorMsg);

    void showFans(List<Fans> fans);
}
