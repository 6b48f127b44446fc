/*
 * Shows and edits the settings of one group chat: its head image, name, notice, member preview,
 * mute and pin switches, and links to the QR code, management, report, record search, quit and
 * clear-history actions. initView reads roomId and sessionId from the intent extras and takes the
 * shared ConversationCofing.pConversation. On every resume, the presenter reloads the group info.
 * showGroupInfo then writes the result into that conversation, the local database and the views,
 * and records the user's role, which gates editing. A switch change goes to the presenter, to the
 * stored conversation row and to an EventBus ChatSetEntity. Clearing history deletes the local
 * ChatMessage rows for sessionId, and a Handler reports completion 1.5 s later.
 */
package com.melsato.community.ui.message.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.dao.ChatMessageDao;
import com.melsato.community.dao.ConversationDao;
import com.melsato.community.dao.DaoSession;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.dialog.MessageDialog2;
import com.melsato.community.entity.ChatSetEntity;
import com.melsato.community.entity.GroupSetMemberEntity;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.Conversation;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.event.CodeEvent;
import com.melsato.community.event.RefreshEvent;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.ui.message.adapter.GroupSetMemberAdapter;
import com.melsato.community.ui.message.bean.ConversationCofing;
import com.melsato.community.ui.message.chat.contract.GroupInfoPresenter2;
import com.melsato.community.ui.message.chat.contract.GroupInfoView2;
import com.melsato.community.ui.user.UserHomeActivity;
import com.melsato.community.ui.view.NineGridImageView;
import com.melsato.community.utils.AppManager;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.DensityUtils;
import com.melsato.community.utils.ScreenUtils;
import com.melsato.community.utils.TimeUtils;
import com.melsato.community.utils.ToastUtils;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.widget.util.GridSpacingDecoration;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupChatSetupActivity extends BaseMvpActivity<GroupInfoPresenter2> implements GroupInfoView2 {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_group_head_img)
    ImageView ivGroupHeadImg;
    @BindView(R.id.iv_ngrid_layout)
    NineGridImageView iv_ngrid_layout;
    @BindView(R.id.tv_room_number)
    TextView tvRoomNumber;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tvChangeHeadImg)
    TextView tvChangeHeadImg;
    @BindView(R.id.tv_group_name2)
    TextView tv_group_name;
    @BindView(R.id.members_rv)
    RecyclerView membersRv;
    @BindView(R.id.sc_offlineNoPushMsg)
    SwitchCompat sc_offlineNoPushMsg;
    @BindView(R.id.sc_isOpenTopChat)
    SwitchCompat sc_isOpenTopChat;
    @BindView(R.id.tv_notice_set)
    TextView tv_notice_set;
    @BindView(R.id.rtl_asBtn_group_mgt)
    RelativeLayout rtl_asBtn_group_mgt;
    @BindView(R.id.tvMembersNum)
    TextView tvMembersNum;
    private GroupSetMemberAdapter membersAdapter;
    private MessageDialog2 loadingDialog;

    /**
     * Mirrors values from the last showGroupInfo call and passes them on to GroupMgtActivity. Each
     * stays 0 until the first load returns.
     */
    private int maxUserSize;
    private int needVerify;
    private int redPacketReceiveFlag;
    private long silentTime;
    private int showMember;
    /**
     * The user's role from the last load. Values above 2 block editing the name, and only 1 and 2
     * may edit the notice.
     */
    private int role;
    /**
     * Set from the same server value as role. This copy is only handed to GroupMgtActivity, while
     * role drives the checks in this class.
     */
    private int selfRole;
    private Conversation conversation;

    String roomId;
    private String sessionId;
    private String currentUserId;
    private ConversationDao conversationDao;
    private DaoSession daoSession;
    /**
     * Created along with the activity. onDestroy removes its pending messages and callbacks.
     */
    private ClearChatHandler clearHandler = new ClearChatHandler(this);
    /**
     * Holds an empty string when the group has no notice. noticeTime is the notice's update time
     * as formatted text, or an empty string.
     */
    private String notice;
    private String noticeTime;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_group_chat_setup;
    }

    @Override
    protected void initView() {
        toolbar.setNavigationOnClickListener(v -> finish());
        ivGroupHeadImg.setImageResource(R.drawable.ic_header_default);
        loadingDialog = new MessageDialog2(this, "删除中...");
        // Seven columns with 12 dp spacing hold the member preview built in showGroupInfo.
        membersRv.setLayoutManager(new GridLayoutManager(this, 7));
        membersRv.addItemDecoration(new GridSpacingDecoration(7, ScreenUtils.dp2px(this, 12.0F)));
        membersAdapter = new GroupSetMemberAdapter();
        membersRv.setAdapter(membersAdapter);
        Bundle bundle = getIntent().getExtras();
        // Later presenter calls, child screens and the history query all use these two extras.
        roomId = bundle.getString("roomId");
        sessionId = bundle.getString("sessionId");

        // Takes the shared conversation reference itself, so changes made here show through
        // ConversationCofing.pConversation.
        conversation = ConversationCofing.pConversation;
        conversationDao = AppContext.getInstance().getDao().getConversationDao();
        daoSession = AppContext.getInstance().getDao();
        // Tile types come from showGroupInfo. Type 1 opens the invite screen, type 0 opens that
        // member's profile, and type -1 opens member removal. Every screen opened here gets
        // roomId.
        membersAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object object = adapter.getData().get(position);
            if (object instanceof GroupSetMemberEntity) {
                GroupSetMemberEntity groupSetMemberBean = (GroupSetMemberEntity) object;
                Bundle bundle1 = new Bundle();
                bundle1.putString("roomId", roomId);
                switch (groupSetMemberBean.getItemType()) {
                    case 1:
                        // 邀请入群
                        startActivity(new Intent(GroupChatSetupActivity.this, GroupInvitationFriendActivity.class).putExtras(bundle1));
                        break;
                    case 0:
                        GroupInfoBean.MemberBean listBean = groupSetMemberBean.getData();
                        UserHomeActivity.start(mContext, 2, listBean.getUserId());
                        break;
                    case -1:
                        startActivity(new Intent(GroupChatSetupActivity.this, GroupDeleteMembersActivity.class).putExtras(bundle1));
                        break;
                }
            }
        });

        GroupChatSetupAvatarLoader groupAvatarLoader = new GroupChatSetupAvatarLoader(this);
        iv_ngrid_layout.setAdapter(groupAvatarLoader);

        // With no group head image, a nine-grid of the conversation's temporary avatars is shown
        // instead. The two image views swap visibility so that only one is seen.
        if (TextUtils.isEmpty(conversation.getTargetHeadImg())) {
            this.iv_ngrid_layout.setVisibility(View.VISIBLE);
            this.iv_ngrid_layout.setGap(DensityUtils.dp2px(this.mContext, 2.0f));
            this.iv_ngrid_layout.setImagesData(conversation.getTemporaryAvatar());
            ivGroupHeadImg.setVisibility(View.INVISIBLE);
        } else {
            this.iv_ngrid_layout.setVisibility(View.INVISIBLE);
            ivGroupHeadImg.setVisibility(View.VISIBLE);
            ImageLoader.loadWithPlaceholder(this.mContext, ServerConfig.getInstance().resolveUrl(conversation.getTargetHeadImg()), R.drawable.ic_group_avatar_placeholder, R.drawable.ic_group_avatar_error, ivGroupHeadImg, 3);
        }

    }

    @Override
    public void onNameUpdated(String name) {
        presenter.updateGroupAvatar(roomId, name);
    }

    @Override
    public void onAvatarUpdated(String avatarUrl) {
        // A new uploaded avatar replaces any nine-grid, so the single image view is shown from
        // then on.
        this.iv_ngrid_layout.setVisibility(View.INVISIBLE);
        ivGroupHeadImg.setVisibility(View.VISIBLE);
        ImageLoader.loadWithPlaceholder(mContext, ServerConfig.getInstance().resolveUrl(avatarUrl), R.drawable.ic_group_avatar_placeholder, R.drawable.ic_group_avatar_error, ivGroupHeadImg, 3);
    }

    @Override
    public void onSettingUpdated(int type) {

    }

    @Override
    public void onGroupDismissed(String message) {
        showToast(message);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            // Only one selected image is uploaded. An empty or multiple selection, or a non-image
            // file, is ignored.
            if (medias.size() == 1) {
                LocalMedia media = medias.get(0);
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    String path = "";
                    // One of two paths is chosen by media.isCompressed(). media.getRealPath() is used when the chosen
                    // one is empty.
                    if (media.isCompressed()) {
                        path = media.getCompressPath();
                    } else {
                        path = media.getPath();
                    }
                    if (TextUtils.isEmpty(path)) {
                        path = media.getRealPath();
                    }
                    File file = new File(path);
                    // The image's width and height are sent to the presenter along with the file.
                    presenter.uploadGroupAvatar(roomId, file, media.getWidth(), media.getHeight());
                }
            }
        }
    }


    @OnClick(R.id.tvChangeHeadImg)
    public void onChangeHeadImg(View view) {
        showChangeHeadImgDialog();
    }

    @OnClick(R.id.btnClearChat)
    public void onClearChatClick(View view) {
        showClearChatDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all messages and callbacks drops a pending completion toast, so it can't run
        // after the activity is destroyed.
        if (null != clearHandler) {
            clearHandler.removeCallbacksAndMessages(null);
        }
    }

    @OnClick({R.id.rl_qrcode, R.id.rl_modfiy_group_name, R.id.rl_group_notice, R.id.rtl_asBtn_group_mgt, R.id.ll_report_type, R.id.btnSearchChatRecord})
    public void onOptionClick(View view) {
        // Every option starts from a bundle holding roomId, and each case adds what its target
        // screen needs.
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        switch (view.getId()) {
            case R.id.rl_modfiy_group_name:
                // A role above 2 is neither owner nor admin, so the rename screen is not opened.
                if (this.role > 2) {
                    ToastUtils.showToast(this, "非群主或管理员不能修改");
                } else {
                    bundle.putSerializable("conversation", conversation);
                    startActivity(new Intent(mContext, UpdateGroupNameActivity.class).putExtras(bundle));
                }
                break;
            case R.id.rl_qrcode:
                GroupQrCodeActivity.start(mContext, conversation, needVerify);
                break;
            case R.id.rl_group_notice:
                bundle.putString("notice", notice);
                // 群主(1)和管理员(2)可编辑公告
                if (role == 1 || role == 2) {
                    startActivity(new Intent(this, GroupNoticeEditActivity.class).putExtras(bundle));
                } else {
                    // Other members see the detail screen only when a notice exists. notice is
                    // empty when the group has none.
                    if ("".equals(notice) || notice == null) {
                        ToastUtils.showToast(mContext, "群公告未设置");
                        return;
                    }
                    bundle.putSerializable("conversation", conversation);
                    bundle.putString("createTime", noticeTime);
                    startActivity(new Intent(GroupChatSetupActivity.this, GroupNoticeDetailActivity.class).putExtras(bundle));
                }
                break;
            case R.id.rtl_asBtn_group_mgt:
                // maxUserSize is passed as a string, while the other settings are passed as
                // numbers.
                bundle.putString("maxUserSize", maxUserSize + "");
                bundle.putInt("isNeedVerify", needVerify);
                bundle.putInt("isSetRedPacketReceive", redPacketReceiveFlag);
                bundle.putLong("silentTime", silentTime);
                bundle.putInt("showMember", showMember);
                bundle.putInt("selfRole", selfRole);
                //传递目标会话的所有属性
                bundle.putSerializable("conversation", conversation);
                startActivity(new Intent(GroupChatSetupActivity.this, GroupMgtActivity.class).putExtras(bundle));
                break;
            case R.id.ll_report_type:
                startActivity(new Intent(GroupChatSetupActivity.this, GroupReportActivity.class).putExtras(bundle));
                break;
            case R.id.btnSearchChatRecord:
                bundle.putString("sessionId", sessionId);
                startActivity(new Intent(GroupChatSetupActivity.this, GroupChatRecordActivity.class).putExtras(bundle));
                break;
        }

    }

    @OnClick(R.id.btnQuit)
    public void onQuitClick(View view) {
        showQuitGroupDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows changes made in the screens opened from here as soon as
        // the user comes back.
        presenter.loadGroupInfo(roomId);
    }

    @OnCheckedChanged({R.id.sc_offlineNoPushMsg, R.id.sc_isOpenTopChat})
    public void onSwitchCompat(CompoundButton compoundButton, boolean b) {
        // isPressed filters out setChecked calls made in code, such as those in showGroupInfo, so
        // only a user's tap sends an update.
        if (!compoundButton.isPressed()) {
            return;
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("roomId", roomId);
        switch (compoundButton.getId()) {
            case R.id.sc_offlineNoPushMsg:
                maps.put("offlineNoPushMsg", b ? 1 : 0);
                presenter.updateGroupSetting(maps, 1);
                conversation.setOfflineNoPushMsg(b);
                // Turning mute on sets topTime to now, and turning it off keeps the old topTime.
                conversation.setTopTime(b ? DateTimeUtils.getCurrentMillis() : conversation.getTopTime());
                conversationDao.insertOrReplace(conversation);
                // Type 2 carries the mute switch state to listeners, and type 1 below carries the
                // pin state.
                EventBus.getDefault().post(new ChatSetEntity(2, sc_offlineNoPushMsg.isChecked()));
                break;
            case R.id.sc_isOpenTopChat:
                maps.put("isOpenTopChat", b ? 1 : 0);
                presenter.updateGroupSetting(maps, 1);
                conversation.setIsOpenTopChat(b);
                conversation.setTopTime(b ? DateTimeUtils.getCurrentMillis() : conversation.getTopTime());
                conversationDao.insertOrReplace(conversation);
                EventBus.getDefault().post(new ChatSetEntity(1, sc_isOpenTopChat.isChecked()));
                break;
        }
    }

    @OnClick(R.id.llViewAllMember)
    public void onViewAllMemberClick() {
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        // Role is passed as a string, for example "2".
        bundle.putString("role", "" + role);
        bundle.putInt("showMember", showMember);
        startActivity(new Intent(this, GroupAllMembersActivity.class).putExtras(bundle));
    }

    @Override
    public void onGroupLeft() {
        // RefreshEvent lets other screens reload. The open GroupChatActivity is closed along with
        // this screen, since the user is no longer in the group.
        showToast("退群成功");
        EventBus.getDefault().post(new RefreshEvent());
        AppManager.getInstance().finishActivity(GroupChatActivity.class);
        finish();
    }

    @Override
    protected GroupInfoPresenter2 createPresenter() {
        // Runs when the presenter is created. It stores the token from UserPrefs in currentUserId
        // and hands it to the presenter.
        currentUserId = UserPrefs.getToken(mContext);
        // The fully qualified name picks the presenter package's class, because the imported
        // GroupInfoPresenter2 from the contract package is the declared presenter type.
        return new com.melsato.community.ui.message.chat.presenter.GroupInfoPresenter2(currentUserId);
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(this);
    }

    @Override
    public void showError(int code, String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void showGroupInfo(GroupInfoBean groupInfoBean) {
        // Server values are saved into the shared conversation and its database row before the
        // views are filled.
        conversation.setTargetHeadImg(groupInfoBean.headPortraitUrl);
        conversation.setTargetName(groupInfoBean.name);
        conversation.setOfflineNoPushMsg(groupInfoBean.userSelf.getOfflineNoPushMsg() == 1);
        conversation.setIsOpenTopChat(groupInfoBean.userSelf.getIsOpenTopChat() == 1);
        conversationDao.insertOrReplace(conversation);
        // Reassigning the shared field keeps other screens reading pConversation up to date.
        ConversationCofing.pConversation = conversation;
        showMember = groupInfoBean.allowShowMember;
        maxUserSize = groupInfoBean.maxUserSize;
        needVerify = groupInfoBean.isNeedVerify;
        redPacketReceiveFlag = groupInfoBean.isSetRedPacketReceive;
        silentTime = groupInfoBean.silentTime;
        selfRole = groupInfoBean.userSelf.getRole();
        tvMembersNum.setText(getString(R.string.groups_members_count, groupInfoBean.userSize));
        ImageLoader.loadWithPlaceholder(mContext, ServerConfig.getInstance().resolveUrl(groupInfoBean.headPortraitUrl), R.drawable.ic_group_avatar_placeholder, R.drawable.ic_group_avatar_error, ivGroupHeadImg, 3);
        tvGroupName.setText(groupInfoBean.name);
        tv_group_name.setText(groupInfoBean.name);
        tv_notice_set.setText(groupInfoBean.roomNotice == null ? "未设置" : groupInfoBean.roomNotice.getNotice());
        notice = groupInfoBean.roomNotice == null ? "" : groupInfoBean.roomNotice.getNotice();
        // updateTime is in seconds and is scaled to milliseconds. The 1000L keeps the product in
        // long range; for example, 1,700,000,000 × 1000 would overflow an int.
        noticeTime = groupInfoBean.roomNotice == null ? "" : TimeUtils.formatTime(groupInfoBean.roomNotice.getUpdateTime() * 1000L, "yyyy-MM-dd HH:mm");
        // Only roles 1 and 2 see the change-image and management entries.
        if (groupInfoBean.userSelf.getRole() > 2) {
            tvChangeHeadImg.setVisibility(View.GONE);
            rtl_asBtn_group_mgt.setVisibility(View.GONE);
        } else {
            tvChangeHeadImg.setVisibility(View.VISIBLE);
            rtl_asBtn_group_mgt.setVisibility(View.VISIBLE);
        }
        List<GroupInfoBean.MemberBean> members = new ArrayList<>();
        List<GroupSetMemberEntity> memberList = new ArrayList<>();
        // Copies at most the first six members into new MemberBean tiles of type 0. For example,
        // with ten members the loop stops at i = 6. An invite tile follows, and for role 2 or
        // lower a delete tile, giving 8 items in all.
        for (int i = 0; i < groupInfoBean.members.getList().size() && i < 6; i++) {
            GroupInfoBean.MemberBean memberBean = groupInfoBean.members.getList().get(i);
            GroupInfoBean.MemberBean listBean = new GroupInfoBean.MemberBean();
            listBean.setAvatar(memberBean.getAvatar());
            listBean.setFollow(memberBean.getFollow());
            listBean.setUserId((int) memberBean.getUserId());
            listBean.setNickname(memberBean.getNickname());
            listBean.setRole(memberBean.getRole());
            members.add(listBean);
            GroupSetMemberEntity groupSetMemberEntity = new GroupSetMemberEntity(0, listBean);
            memberList.add(groupSetMemberEntity);
        }
        memberList.add(new GroupSetMemberEntity(1, null));
        if (groupInfoBean.userSelf.getRole() <= 2) {
            memberList.add(new GroupSetMemberEntity(-1, null));
        }
        membersAdapter.setList(memberList);
        // role is updated only after the list is built, and the checks in onOptionClick read this
        // value.
        role = groupInfoBean.userSelf.getRole();

        tvRoomNumber.setText(groupInfoBean.id + "");
        // These setChecked calls send nothing, because onSwitchCompat returns early when the
        // switch was not pressed.
        sc_isOpenTopChat.setChecked(groupInfoBean.userSelf.getIsOpenTopChat() == 1);
        sc_offlineNoPushMsg.setChecked(groupInfoBean.userSelf.getOfflineNoPushMsg() == 1);
    }

    //====================dialog==========

    private void showChangeHeadImgDialog() {
        // All three dialogs are full-width sheets aligned to the bottom. Each binder gets this
        // activity so it can call back into it.
        CustomDialog.build(this, R.layout.group_chat_setup_picker_layout, new GroupChatSetupPickerDialogBinder(this))
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.BOTTOM)
                .show();
    }

    private void showQuitGroupDialog() {
        CustomDialog.build(this, R.layout.group_setup_dialog, new GroupSetupDialogBinder(this))
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.BOTTOM)
                .show();
    }

    private void showClearChatDialog() {
        CustomDialog.build(this, R.layout.group_chat_setup_clear_layout, new GroupChatSetupClearDialogBinder(this))
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.BOTTOM)
                .show();
    }

    //    删除当前会话的聊天记录
    final void clearChatMessages() {
        // Deletes the rows one at a time on the calling thread, logging and skipping any that
        // fail. The completion message is sent only when the count matches the list size. With an
        // empty history, both are 0, so it is still sent.
        List<ChatMessage> messages = queryChatMessages();
        if (null != loadingDialog) loadingDialog.show();
        int count = 0;
        for (ChatMessage message : messages) {
            try {
                daoSession.delete(message);
                count++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (count == messages.size()) clearHandler.sendEmptyMessage(1);
    }

    //    查询当前会话的聊天记录
    private List<ChatMessage> queryChatMessages() {
        QueryBuilder<ChatMessage> chatMessages = daoSession.queryBuilder(ChatMessage.class);
        // Matches rows on sessionId from the intent extras, so only this group's local history is
        // selected.
        chatMessages.where(ChatMessageDao.Properties.SessionId.eq((Object) sessionId));
        chatMessages = chatMessages.orderDesc(ChatMessageDao.Properties.CreateTime);
        return chatMessages.list();
    }

    //      更新删除成功toast
    private class ClearChatHandler extends Handler {

        /**
         * The context is held weakly, so this reference alone does not keep the activity alive.
         */
        private WeakReference<Context> activityRef;

        public ClearChatHandler(Context context) {
            activityRef = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Acts only while the referenced context still exists.
            if (null != activityRef.get()) {
                switch (msg.what) {
                    case 1:
                        // Waits 1500 ms, then dismisses the loading dialog if it is showing, posts
                        // CodeEvent(2) and shows the success toast.
                        postDelayed(() -> {
                            if (null != loadingDialog && loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            EventBus.getDefault().post(new CodeEvent(2));
                            showToast("清除成功");
                        }, 1500);
                        break;
                }
            }
        }
    }

    /**
     * The bundle should carry roomId and sessionId, which initView reads.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, GroupChatSetupActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
