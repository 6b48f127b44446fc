/*
 * View callback that receives the result of queryGaList as a list of GaMultiEntity items.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.message.GaMultiEntity;

import java.util.List;

public interface GaListView extends MvpView {
    void showGaList(List<GaMultiEntity> list);
}
