/*
 * Shows a group taken from the launching intent's extras and lets the user join it. The join
 * button sends the room id and the user's token to the presenter. The showUpdateResult callback
 * then asks the presenter for that room's info. showGroupInfo builds a Conversation for the group,
 * stores it in the static ConversationCofing.pConversation, opens the group chat screen and closes
 * this one. The loading and error callbacks do nothing.
 */
package com.melsato.community.ui.message.chat;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.Conversation;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.ui.message.bean.ConversationCofing;
import com.melsato.community.ui.message.chat.contract.GroupInfoPresenter;
import com.melsato.community.ui.message.chat.contract.GroupInfoView;
import com.melsato.community.ui.view.NineGridImageView;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class JoinGroupActivity extends BaseMvpActivity<GroupInfoPresenter> implements GroupInfoView {
    @BindView(R.id.iv_ngrid_layout)
    NineGridImageView iv_ngrid_layout;
    @BindView(R.id.iv_group_headImg)
    ImageView iv_group_headImg;
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;
    @BindView(R.id.btn_join_group)
    Button btn_join_group;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Both are read from the extras in initView. roomId is used again for the join request and the
     * group info request.
     */
    private String roomId,link;


    @Override
    protected int getContentViewResId() {
        return R.layout.activity_join_group;
    }

    @Override
    protected GroupInfoPresenter createPresenter() {
        return new com.melsato.community.ui.message.chat.presenter.GroupInfoPresenter();
    }

    @Override
    protected void initView() {
        // Precondition: the intent must carry extras with name, roomId and link. getExtras()
        // returns null when there are none, and the next line would then throw.
        Bundle bundle = getIntent().getExtras();
        tv_group_name.setText(bundle.getString("name"));
        roomId=bundle.getString("roomId");
        link=bundle.getString("link");
        ImageLoader.loadWithPlaceholder(mContext,link,R.mipmap.img_icon_four,R.mipmap.img_icon_four,iv_group_headImg,3);
        toolbar.setNavigationOnClickListener(v -> finish());
        // Each tap sends a new join request, so repeated taps send repeated requests.
        btn_join_group.setOnClickListener(v -> {
            Map<String,Object> map=new HashMap<>();
            map.put("roomId",roomId);
            presenter.joinGroup(UserPrefs.getToken(mContext),map);
        });

    }



    @Override
    public void showLoading() {

    }

    @Override
    public void showError(int errorCode, String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showUpdateResult(String msg) {
        // msg is not shown. This callback only starts the info load for the same roomId.
        presenter.loadGroupInfo(UserPrefs.getToken(mContext),roomId);
    }

    @Override
    public void showGroupInfo(GroupInfoBean groupInfoBean) {
        // The first argument is the session id followed by the current user id; for example,
        // session "s1" and user "u7" give "s1u7". Both timestamps are taken from the current time,
        // and an empty ChatMessage is passed.
        ConversationCofing.pConversation=new Conversation(groupInfoBean.sessionId+UserPrefs.getUserId(mContext),
                DateTimeUtils.getCurrentMillis(), groupInfoBean.createUserId, 0, groupInfoBean.id, groupInfoBean.name,
                groupInfoBean.headPortraitUrl, new ChatMessage(), DateTimeUtils.getCurrentMillis());
        GroupChatActivity.launch(mContext);
        finish();
    }
}
