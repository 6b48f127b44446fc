package com.melsato.community.ui.main;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.CheckBean;
import com.melsato.community.entity.Mine;

/**
 * Callbacks for MainPresenter results, beyond the common MvpView ones.
 */
public interface MainView extends MvpView {
    void onMineLoaded(Mine mine);

    void onCheckResult(CheckBean bean);
}
