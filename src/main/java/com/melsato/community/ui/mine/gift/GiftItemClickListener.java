/*
 * Child-click handler that GiftActivity.initView registers on the gift list. It reads the tapped
 * row only after DateTimeUtils.isRapidRepeat reports that the tap is not a repeat.
 */
package com.melsato.community.ui.mine.gift;

import android.view.View;

import com.melsato.community.entity.Fans;
import com.melsato.community.utils.DateTimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

class GiftItemClickListener implements OnItemChildClickListener {
  final GiftActivity activity;

  GiftItemClickListener(GiftActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    if(!DateTimeUtils.isRapidRepeat()){
      Fans item = (Fans) adapter.getItem(position);
    }
  }
}
