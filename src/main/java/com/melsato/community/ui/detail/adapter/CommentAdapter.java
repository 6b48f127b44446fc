/*
 * Binds each comment to an item_comment row with name, city, formatted time and text. It then
 * loads the avatar and picks a gender bar image, and LoadMoreModule lets the list load further
 * comments.
 */
package com.melsato.community.ui.detail.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.melsato.community.R;
import com.melsato.community.entity.Comments;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.utils.DateTimeUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<Comments, BaseViewHolder> implements LoadMoreModule {

  public CommentAdapter(List<Comments> data) {
    super(R.layout.item_comment, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, Comments item) {
    // create_time is scaled by 1000 from seconds to milliseconds before formatting, so 90 becomes
    // 90000.
    helper.setText(R.id.tv_user_nickname, item.username)
            .setText(R.id.tv_from_location, item.city)
            .setText(R.id.tv_create_time, DateTimeUtils.formatDateMinute(item.create_time * 1000))
            .setText(R.id.tv_content, item.message);

    AppCompatImageView avatar = helper.getView(R.id.iv_avatar);
    ImageLoader.loadWithPlaceholder(getContext(), item.avatar, R.mipmap.ic_default_user, R.mipmap.ic_default_avatar, avatar, 3);

    AppCompatImageView iv_gender = helper.getView(R.id.iv_gender);
    // A gender of 1 selects the pink bar. Every other value, including 0, selects the blue bar.
    iv_gender.setBackgroundResource(item.gender == 1 ? R.mipmap.ic_pink_bar : R.mipmap.ic_blue_bar);
  }
}
