/*
 * Shows and edits chat settings for one conversation passed in the intent: avatar, display name,
 * remark name, a follow button and switches for pinning and do-not-disturb. Each edit goes to
 * presenter.updateChatSetting with an action code: 1 for pin, 2 for do-not-disturb, 3 for the
 * remark. showSwitchState stores such a code and reloads the settings. showChatSetting then
 * applies the server values to the screen and, for the stored code, saves the conversation locally
 * and posts an event. clearChatHistory deletes the stored messages of this session and blanks the
 * conversation's last message.
 */
package com.melsato.community.ui.message.chat;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.AppContext;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.event.CodeEvent;
import com.melsato.community.event.NoticeEvent;
import com.melsato.community.dao.ChatMessageDao;
import com.melsato.community.dao.ConversationDao;
import com.melsato.community.dao.DaoSession;
import com.melsato.community.entity.ChatSetEntity;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.Conversation;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.ui.message.bean.ChatSetBean;
import com.melsato.community.ui.message.chat.contract.ChatSetPresenter;
import com.melsato.community.ui.message.chat.contract.ChatSetView;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.utils.ToastUtils;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChatSetActivity extends BaseMvpActivity<ChatSetPresenter>
        implements ChatSetView {
    @BindView(2131297449)
    Toolbar toolbar;
    @BindView(2131296938)
    ImageView iv_user_avatar;
    @BindView(2131297791)
    TextView tv_user_name;
    @BindView(2131297736)
    TextView tv_remark_name;
    @BindView(2131297604)
    TextView tv_follow;

    @BindView(2131297391)
    Switch sw_top_msg;
    @BindView(2131297390)
    Switch sw_msg_disturb;

    private String targetName;
    private String targetHeadImg;
    private long targetUserId;
    private String remarkName;
    private String sessionId;//用于查询聊天记录用
    /**
     * Never reset, so once set, every later showChatSetting repeats the local save and event for
     * the last action; it is 0 until then, so the first load only refreshes the screen.
     */
    private int pendingAction = 0;//1、置顶  2、免打扰 3 备注
    private DaoSession daoSession;
    private ConversationDao conversationDao;
    /**
     * Copy deserialized from the intent; edits to it are written back to the database with
     * insertOrReplace.
     */
    private Conversation conversation;

    @Override
    public void hideLoading() {

    }

    @Override
    public void showSetError(){
        // When loading settings fails, the follow button is hidden.
        tv_follow.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        toolbar.setNavigationOnClickListener(v -> finish());

        daoSession = AppContext.getInstance().getDao();
        conversationDao = daoSession.getConversationDao();

        // Requires the extras bundle and the conversation extra, which start() supplies; without
        // them this line throws.
        conversation = (Conversation) getIntent().getExtras().
                getSerializable("conversation");
        sessionId = conversation.getId();
        targetUserId = conversation.getTargetId();

        targetHeadImg = conversation.getTargetHeadImg();
        targetName = conversation.getTargetName();

        ImageLoader.loadWithPlaceholder(mContext,
                targetHeadImg, 2131624180, 2131624180,
                iv_user_avatar, 3);

        // A null remark falls back to the target's name; an empty remark is shown as it is.
        tv_user_name.setText(conversation.getRemarkName() == null ? targetName : conversation.getRemarkName());
        tv_remark_name.setText(conversation.getRemarkName() == null ? "备注名" : conversation.getRemarkName());

        // Listeners are attached before the settings arrive. showChatSetting detaches them while
        // it calls setChecked, so applying server values sends no update.
        setSwitchListeners();

        //向服务器请求获取该会话的设置信息，用于更新开关状态
        Map<String, Object> param = new HashMap<>();
        param.put("userId", targetUserId);
        presenter.loadChatSetting(UserPrefs.getToken(mContext),
                param);//每次进来都要请求

        tv_follow.setOnClickListener(v -> {
            //向服务器请求关注该用户
            followUser(targetUserId);
        });
    }

    /**
     * 设置开关监听
     */
    private void setSwitchListeners() {
        //置顶开关
        sw_top_msg.setOnCheckedChangeListener((button, isChecked) -> {
            // 向服务器请求保存开关状态，note:保存成功之后还要去更新本地开关的设置，这样才能形成开关状态更新
            Map<String, Object> param = new HashMap<>();
            param.put("userId", targetUserId);
            // The switch state is sent as 1 or 0; the 1 passed with it is the pin code described
            // on pendingAction.
            param.put("isOpenTopChat", isChecked ? 1 : 0);
            presenter.updateChatSetting(UserPrefs.getToken(mContext),
                    1, param);
        });

        //新消息提醒（免打扰）开关
        sw_msg_disturb.setOnCheckedChangeListener((button, isChecked) -> {
            // 向服务器请求保存开关状态，note:保存成功之后还要去更新本地开关的设置，这样才能形成开关状态更新
            Map<String, Object> param = new HashMap<>();
            param.put("userId", targetUserId);
            // Same request shape as the pin switch, with action code 2 and the do-not-disturb
            // flag.
            param.put("offlineNoPushMsg", isChecked ? 1 : 0);
            presenter.updateChatSetting(UserPrefs.getToken(mContext),
                    2, param);
        });

    }

    /**
     * Routes three views: the first opens SelectFriendActivity with this user's id and name, the
     * second opens the bottom menu and the third opens the remark dialog.
     */
    @OnClick({2131296574, 2131296565, 2131296575})
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131296574:
                startActivity(new Intent(mContext, SelectFriendActivity.class)
                        .putExtra("userId", targetUserId)
                        .putExtra("nickName", targetName));
                break;
            case 2131296565:
                showBottomMenu();
                break;
            case 2131296575:
                showRemarkDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 显示备注名的dialog
     */
    private void showRemarkDialog() {
        CustomDialog.build(this, 2131493046, (dialog, view) -> {
            view.findViewById(2131297536).setOnClickListener(v -> dialog.doDismiss());

            EditText et_remark = view.findViewById(2131296693);

            View tv_confirm = view.findViewById(2131297764);
            tv_confirm.setOnClickListener(v -> {
                // Input is trimmed, and an empty result shows a prompt and keeps the dialog open.
                remarkName = et_remark.getText().toString().trim();
                if (remarkName.isEmpty()) {
                    ToastUtils.showToast(mContext, "请输入备注名");
                    return;
                }

                Map<String, Object> param = new HashMap<>();
                param.put("userId", targetUserId);
                param.put("remarkName", remarkName);
                presenter.updateChatSetting(UserPrefs.getToken(mContext),
                        3, param);//修改备注名
                dialog.doDismiss();
            });
        }).setCancelable(false).show();
    }

    @Override
    protected ChatSetPresenter createPresenter() {
        return new com.melsato.community.ui.message.chat.presenter.ChatSetPresenter();
    }

    @Override
    protected int getContentViewResId() {
        return 2131493023;
    }

    @Override
    public void showSwitchState(int action) {
        // The code is kept so the reply to the reload below knows which local field to update.
        pendingAction = action;//1、置顶  2、免打扰 3 备注
        //向服务器请求获取该会话的开关设置信息
        Map<String, Object> param = new HashMap<>();
        param.put("userId", targetUserId);
        presenter.loadChatSetting(UserPrefs.getToken(mContext),
                param);
    }

    /**
     * 关注
     *
     * @param id 用户ID
     */
    private void followUser(long id) {
        // The request is signed from the function name set_user_follow, the token and the followed
        // id; only the resulting signature string is passed to the presenter.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("set_user_follow");
        builder.put("token", UserPrefs.getToken(mContext));
        builder.put("followid", id);
        String sign = builder.sign();

        presenter.followUser(sign);

    }

    @Override
    public void showChatSetting(ChatSetBean bean) {
        // A followed value of 1 hides the follow button; any other value shows it.
        tv_follow.setVisibility(bean.getFollowed() == 1 ? View.GONE
                : View.VISIBLE);

        sw_top_msg.setOnCheckedChangeListener(null);
        sw_msg_disturb.setOnCheckedChangeListener(null);
        sw_top_msg.setChecked(bean.getIsOpenTopChat() == 1);
        sw_msg_disturb.setChecked(bean.getOfflineNoPushMsg() == 1);
        setSwitchListeners();

        // The switch states read here are the server values just applied above.
        if (pendingAction == 1) {//置顶
            conversation.setIsOpenTopChat(sw_top_msg.isChecked());
            daoSession.getConversationDao().insertOrReplace(conversation);
            //置顶状态要在消息列表中获取到
            EventBus.getDefault().post(new ChatSetEntity(pendingAction, sw_top_msg.isChecked()));
        } else if (pendingAction == 2) {//免打扰
            conversation.setOfflineNoPushMsg(sw_msg_disturb.isChecked());
            daoSession.getConversationDao().insertOrReplace(conversation);
            //免打扰状态也要在消息列表中获取到
            EventBus.getDefault().post(new ChatSetEntity(pendingAction, sw_msg_disturb.isChecked()));
        } else if (pendingAction == 3) {//备注
            // The remark is also cached under a per-user key; for example, targetUserId 42 gives
            // key_user_remarks_42.
            UserPrefs.setUserString(mContext, "key_user_remarks_" + targetUserId,
                    bean.getRemarkName());
            //缓存起来，统一用它来显示
            conversation.setRemarkName(bean.getRemarkName());
            daoSession.getConversationDao().insertOrReplace(conversation);
            //备注状态也要在消息列表中获取到
            EventBus.getDefault().post(new NoticeEvent(bean.getRemarkName()));

            //更新显示
            tv_user_name.setText(bean.getRemarkName().isEmpty() ? targetName : bean.getRemarkName());
            // The remark row falls back to the placeholder text only for a null remark.
            tv_remark_name.setText(bean.getRemarkName() == null ? "备注名" : bean.getRemarkName());
        }

    }


    /**
     * 清除聊天记录
     */
    final void clearChatHistory() {
        // Deletes messages one at a time and counts successes. A failed delete is logged and
        // skipped, so the counts then differ and the no-history toast is shown.
        List<ChatMessage> chatMessages = queryChatMessages();
        int clearCount = 0;
        for (ChatMessage chatMsg : chatMessages) {
            try {
                daoSession.delete(chatMsg);
                clearCount++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // With no messages found, both counts are 0, so this branch still runs and reports
        // success.
        if (clearCount == chatMessages.size()) {//全部清除了
            if (conversation != null) {
                // The last message object, if there is one, is kept with its content blanked.
                ChatMessage message = conversation.getLastMsg();
                if (message != null) {
                    message.setContent("");
                }
                // The blanked message is stored back and the unread count reset before saving, so
                // both the message list and the stored conversation show the cleared state.
                conversation.setLastMsg(message);
                conversation.setUnReadCount(0);
                conversationDao.insertOrReplace(conversation);

                //发送聊天记录更改的通知
                EventBus.getDefault().post(new CodeEvent(1));

                ToastUtils.showToast(mContext, "清除成功");
                return;
            }
        }

        ToastUtils.showToast(mContext, "暂无聊天记录");
    }

    /**
     * 查询聊天记录
     */
    private List<ChatMessage> queryChatMessages() {
        QueryBuilder<ChatMessage> messageQueryBuilder = daoSession.queryBuilder(ChatMessage.class);

        // Messages are matched by this conversation's session id, newest first; the order has no
        // effect on the deletion loop.
        messageQueryBuilder.where(ChatMessageDao.Properties.SessionId.eq((Object) sessionId)
        );

        messageQueryBuilder.orderDesc(ChatMessageDao.Properties.CreateTime);
        return messageQueryBuilder.list();
    }

    /**
     * 显示底部选项自定义对话框
     */
    private void showBottomMenu() {
        // The menu layout is filled by ChatSetDialogBinder, which is given this activity; the
        // dialog spans the full width and sits at the bottom.
        CustomDialog.build(this, 2131493061, new ChatSetDialogBinder(this))
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.BOTTOM)
                .show();
    }

    /**
     * The conversation travels as a Serializable extra under the same key that initView reads
     * back.
     */
    public static void start(Context context, Conversation conversation) {
        Intent pIntent = new Intent(context, ChatSetActivity.class);
        pIntent.putExtra("conversation", conversation);
        context.startActivity(pIntent);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void showError(int errorCode, String errorMsg) {

    }
}
