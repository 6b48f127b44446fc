/*
 * Screen for renaming a group chat. initView reads roomId and a serialized Conversation from the
 * intent extras and shows the group avatar. The avatar is a single image when the conversation has
 * a head image, and otherwise a nine-grid built from the conversation's temporary avatar data.
 * Pressing send trims the typed name and, if it is not empty, asks the presenter to change the
 * group name for roomId. When the presenter calls showNameUpdated, the screen closes. The delete
 * icon only clears the field.
 */
package com.melsato.community.ui.message.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.entity.message.Conversation;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.ui.message.chat.contract.GroupNamePresenter;
import com.melsato.community.ui.message.chat.contract.GroupNameView;
import com.melsato.community.ui.message.chat.presenter.GroupRenamePresenter;
import com.melsato.community.ui.view.NineGridImageView;
import com.melsato.community.utils.DensityUtils;
import com.melsato.community.utils.ToastUtils;
import com.melsato.community.utils.UserPrefs;

public class UpdateGroupNameActivity extends BaseMvpActivity<GroupNamePresenter>
        implements GroupNameView {
    @BindView(R.id.et_group_name)
    EditText et_group_name;
    @BindView(R.id.iv_group_headImg)
    ImageView iv_group_headImg;
    @BindView(R.id.iv_ngrid_layout)
    NineGridImageView iv_ngrid_layout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private String roomId;
    private Conversation conversation;

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(int errorCode, String msg) {

    }

    /**
     * Closes the screen when the presenter reports the change. Nothing is passed back to the
     * caller.
     */
    @Override
    public void showNameUpdated() {
        finish();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.v_group_name_1_2;
    }

    @Override
    protected void initView() {
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        // Both extras are required: a missing bundle or conversation makes the lookups below throw
        // NullPointerException.
        Bundle bundle = getIntent().getExtras();
        roomId = bundle.getString("roomId");
        conversation = (Conversation) bundle.getSerializable("conversation");
        UpdateGroupNameAvatarLoader adapter = new UpdateGroupNameAvatarLoader(this);
        iv_ngrid_layout.setAdapter(adapter);
        // The two views swap between VISIBLE and INVISIBLE rather than GONE, so the hidden one
        // keeps its place in the layout.
        if (TextUtils.isEmpty(conversation.getTargetHeadImg())) {
            iv_ngrid_layout.setVisibility(View.VISIBLE);
            iv_group_headImg.setVisibility(View.INVISIBLE);
            // A 2 dp gap between grid cells, converted to pixels for the screen density.
            iv_ngrid_layout.setGap(DensityUtils.dp2px(mContext, 2.0F));
            iv_ngrid_layout.setImagesData(conversation.getTemporaryAvatar());
        } else {
            iv_ngrid_layout.setVisibility(View.INVISIBLE);
            iv_group_headImg.setVisibility(View.VISIBLE);
            ImageLoader.loadWithPlaceholder(mContext,
                    ServerConfig.getInstance().resolveUrl(conversation.getTargetHeadImg()),
                    2131624180,
                    2131624179,
                    iv_group_headImg, 3);
        }
    }

    @OnClick({R.id.delete_iv, R.id.tv_send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_iv:
                et_group_name.setText("");
                break;
            case R.id.tv_send:
                // Whitespace-only input trims to an empty string, so it only shows the "please
                // enter a group name" toast and sends no request.
                String groupName = et_group_name.getText().toString().trim();
                if ("".equals(groupName)) {
                    ToastUtils.showToast(mContext, "请输入群名称");
                } else {
                    presenter.changeGroupName(UserPrefs.getToken(mContext), roomId, groupName);
                }
                break;
        }
    }

    @Override
    protected GroupNamePresenter createPresenter() {
        return new GroupRenamePresenter();
    }
}
