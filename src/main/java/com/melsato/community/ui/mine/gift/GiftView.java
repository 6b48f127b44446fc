/*
 * Empty view contract for the gift screen. Everything the activity must provide comes from
 * MvpView.
 */
package com.melsato.community.ui.mine.gift;

import com.melsato.community.base.mvp.MvpView;

public interface GiftView extends MvpView {
}
