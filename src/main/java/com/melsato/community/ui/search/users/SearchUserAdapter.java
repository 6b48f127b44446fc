/*
 * List adapter for user search results that binds one User to each row: name, fan count, gender
 * icon, avatar and follow button. It registers the follow button for child clicks, so taps on it
 * reach an item-child listener rather than the row listener. It also mixes in LoadMoreModule for
 * paging.
 */
package com.melsato.community.ui.search.users;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.melsato.community.R;
import com.melsato.community.entity.User;
import com.melsato.community.imageloader.ImageLoader;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SearchUserAdapter extends BaseQuickAdapter<User, BaseViewHolder> implements LoadMoreModule {
    public SearchUserAdapter() {
        super(R.layout.item_search_user);
        addChildClickViewIds(R.id.tv_follow);
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {

        helper.setText(R.id.tv_user_name, item.username)
                .setText(R.id.tv_page_views, item.fans + "");
        //性别
        AppCompatImageView ivSex = helper.getView(R.id.iv_sex);
        // A gender of 1 shows the male icon, and any other value, including 0, shows the female
        // icon.
        ivSex.setBackgroundResource(item.gender == 1 ? R.mipmap.ic_gender_male : R.mipmap.ic_gender_female);
        //头像
        AppCompatImageView ivAvatar = helper.getView(R.id.iv_avatar);
        // Shows a placeholder while the avatar loads and an error image if loading fails.
        ImageLoader.loadWithPlaceholder(getContext(),
                item.avatar,
                R.mipmap.ic_avatar_placeholder,
                R.mipmap.ic_avatar_error,
                ivAvatar,
                2);
        //关注状态
        AppCompatTextView tvFollow = helper.getView(R.id.tv_follow);
        // "1" means followed and gets pink text. Any other value, including null, gets red text.
        if (TextUtils.equals("1", item.follow_status)) {
            tvFollow.setTextColor(ContextCompat.getColor(getContext(), R.color.pink));
            tvFollow.setText("");
        } else {
            tvFollow.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            tvFollow.setText("");
        }
    }


}
