/*
 * View contract for the share screen, adding the single callback that receives fetched share info.
 */
package com.melsato.community.ui.mine.share;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.SharaInfo;

public interface ShareView extends MvpView {
    /**
     * 一键分享信息
     * @param info {@link SharaInfo}
     */
    void showShareInfo(SharaInfo info);
}
