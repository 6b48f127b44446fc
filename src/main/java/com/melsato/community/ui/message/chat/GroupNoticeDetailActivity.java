/*
 * Displays one group notice read-only. The text and creation time come straight from the intent
 * extras, and the group name comes from the serialized Conversation. The header shows either the
 * group's own image or a grid of member avatars, depending on whether a head image is set.
 */
package com.melsato.community.ui.message.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.base.BaseActivity;
import com.melsato.community.entity.message.Conversation;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.ui.view.NineGridImageView;
import com.melsato.community.utils.DensityUtils;

public class GroupNoticeDetailActivity extends BaseActivity {
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.tv_notice)
	TextView tv_notice;
	@BindView(R.id.tv_group_name)
	TextView tv_group_name;
	@BindView(R.id.tv_create_time)
	TextView tv_create_time;

	@BindView(R.id.iv_ngrid_layout)
	NineGridImageView iv_ngrid_layout;
	@BindView(R.id.iv_group_headImg)
	ImageView iv_group_headImg;

	private Conversation conversation;

	@Override
	protected int getContentViewResId() {
		return R.layout.layout_group_notice_detail_activity;
	}

	@Override
	protected void initView() {
		Bundle bundle = getIntent().getExtras();
		conversation = (Conversation) bundle.getSerializable("conversation");
		toolbar.setNavigationOnClickListener(v -> finish());
		tv_create_time.setText(bundle.getString("createTime"));
		tv_notice.setText(bundle.getString("notice"));
		tv_group_name.setText(conversation.getTargetName());

		// The adapter is installed before the branch so that setImagesData below has an adapter to
		// render the avatars with.
		GroupNoticeImageHolder temporaryAvatarImageHolder = new GroupNoticeImageHolder(this);
		iv_ngrid_layout.setAdapter(temporaryAvatarImageHolder);

		// An empty or null head image selects the grid, built from getTemporaryAvatar with a 2 dp
		// gap between cells. Otherwise ServerConfig turns the stored path into a full address,
		// which is loaded into the single image view.
		if(TextUtils.isEmpty(conversation.getTargetHeadImg())){
			iv_ngrid_layout.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the hidden view's layout space, so the header keeps
			// its size in both cases.
			iv_group_headImg.setVisibility(View.INVISIBLE);
			iv_ngrid_layout.setGap(DensityUtils.dp2px(mContext, 2.0F));
			iv_ngrid_layout.setImagesData(conversation.getTemporaryAvatar());
		}else {
			iv_ngrid_layout.setVisibility(View.INVISIBLE);
			iv_group_headImg.setVisibility(View.VISIBLE);
			ImageLoader.loadWithPlaceholder(mContext,
					ServerConfig.getInstance().resolveUrl(conversation.getTargetHeadImg()),
					2131624180,
					2131624179,
					iv_group_headImg,
					3);
		}



	}

}
