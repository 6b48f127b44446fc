/*
 * Fills each row of the circle list from a CircleType, showing its name and description in the
 * item_circle_type layout.
 */
package com.melsato.community.ui.release.adapter;

import com.melsato.community.R;
import com.melsato.community.entity.CircleType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CircleTypeAdapter extends BaseQuickAdapter<CircleType, BaseViewHolder> {
  public CircleTypeAdapter() {
    super(R.layout.item_circle_type);
  }

  /**
   * Both texts are set on every bind, so recycled rows carry no stale values.
   */
  @Override protected void convert(BaseViewHolder helper, CircleType item) {
    helper.setText(R.id.tv_name, item.circlename);
    helper.setText(R.id.tv_label, item.describe);
  }
}
