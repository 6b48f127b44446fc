/*
 * Presenter contract for the share screen: one call that fetches share info using a signed request
 * string.
 */
package com.melsato.community.ui.mine.share;

import com.melsato.community.base.mvp.MvpPresenter;

public interface SharePresenter extends MvpPresenter<ShareView> {
    /**
     * 获取一键分享信息
     * @param sign code
     */
    void fetchShareInfo(String sign);
}
