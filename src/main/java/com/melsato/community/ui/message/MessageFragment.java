package com.melsato.community.ui.message;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.base.mvp.BaseMvpFragment;
import com.melsato.community.dao.ChatMessageDao;
import com.melsato.community.dao.ConversationDao;
import com.melsato.community.entity.enums.MessageEventType;
import com.melsato.community.entity.enums.SocketConnectStatus;
import com.melsato.community.entity.event.ConversationUpdateEvent;
import com.melsato.community.entity.event.MainMsgEvent;
import com.melsato.community.entity.event.MessageEvent;
import com.melsato.community.entity.event.SysNotifyEvent;
import com.melsato.community.entity.message.BillMessageEntity;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.ChatUser;
import com.melsato.community.entity.message.Conversation;
import com.melsato.community.entity.message.Friend;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.entity.message.UnReadMsgEntity;
import com.melsato.community.event.CodeEvent;
import com.melsato.community.event.RefreshEvent;
import com.melsato.community.ui.message.adapter.ConversationAdapter;
import com.melsato.community.ui.message.bean.ConversationCofing;
import com.melsato.community.ui.message.chat.BillMessageActivity;
import com.melsato.community.ui.message.chat.ChatActivity;
import com.melsato.community.ui.message.chat.GroupChatActivity;
import com.melsato.community.ui.message.chat.LittleAssistantActivity;
import com.melsato.community.ui.message.chat.MailListActivity;
import com.melsato.community.ui.message.follow.FollowMsgActivity;
import com.melsato.community.ui.message.like.LikeActivity;
import com.melsato.community.ui.message.system.SystemActivity;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.GsonHolder;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.widget.CreateChatPopup;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * The 消息 tab: the signed-in user's stored conversations, kept up to date from the chat socket's
 * events, and the popup that starts a single or group chat.
 */
public class MessageFragment extends BaseMvpFragment<MessagePresenter> implements MessageView {
    Toolbar toolbar;
    SmartRefreshLayout layout;
    RecyclerView rv;
    EditText et_content;
    View tv_net_state;
    int grey;

    /**
     * Plays the incoming-message sound; MessageSoundCompletionListener rewinds it after each play.
     */
    MediaPlayer mediaPlayer;

    private ConversationAdapter adapter;
    private ConversationDao conversationDao;
    private String token;
    private long userId;

    public static MessageFragment newInstance() {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_message;
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenterImpl();
    }

    /**
     * Runs on every onCreateView; the list, its listeners and the player are set up only the first
     * time, since the view tree is kept.
     */
    @Override
    protected void initView() {
        initEventBus();
        token = UserPrefs.getToken(activity);
        userId = UserPrefs.getUserId(activity);
        if (adapter != null) {
            return;
        }
        conversationDao = AppContext.getInstance().getDao().getConversationDao();
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity).color(grey).sizeResId(R.dimen.divider_small).build());
        adapter = new ConversationAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            Conversation conversation = (Conversation) baseQuickAdapter.getItem(position);
            if (view.getId() == R.id.btn_del) {
                // Only the local row goes; its stored messages stay.
                conversationDao.delete(conversation);
                refreshConversations();
            } else {
                openConversation(conversation);
            }
        });
        layout.setOnRefreshListener(new MessageRefreshListener(this));
        layout.setEnableLoadMore(false);
        mediaPlayer = MediaPlayer.create(activity, R.raw.receive_message);
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(new MessageSoundCompletionListener(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshConversations();
    }

    /**
     * Reloads the conversations held for the current user, pinned ones first and then by their
     * last activity, and posts the unread total for the tab badge. Muted conversations are left
     * out of the total.
     */
    void refreshConversations() {
        token = UserPrefs.getToken(activity);
        userId = UserPrefs.getUserId(activity);
        QueryBuilder<Conversation> qb = conversationDao.queryBuilder();
        qb.where(ConversationDao.Properties.HolderUserId.eq(userId));
        qb.orderDesc(ConversationDao.Properties.IsOpenTopChat, ConversationDao.Properties.TopTime);
        List<Conversation> conversations = qb.list();
        adapter.setList(conversations);
        int unread = 0;
        for (Conversation conversation : conversations) {
            if (!conversation.getOfflineNoPushMsg()) {
                unread += conversation.getUnReadCount();
            }
            // A group without its own picture shows the avatars of its first members, which are
            // fetched once.
            if (conversation.getId().contains("group") && TextUtils.isEmpty(conversation.getTargetHeadImg())
                    && (conversation.getTemporaryAvatar() == null || conversation.getTemporaryAvatar().isEmpty())) {
                presenter.loadConversationMembers(token, conversation);
            }
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new MainMsgEvent(unread));
    }

    /**
     * A notice row opens its list (system notices, new followers, likes and comments, wallet
     * notices), group rows open the group chat, the assistant row (-3) its own screen, and every
     * other row the one-to-one chat.
     */
    private void openConversation(Conversation conversation) {
        // Opening a conversation reads it.
        conversation.setUnReadCount(0);
        conversationDao.insertOrReplace(conversation);
        int type = conversation.getLastMsg() == null ? 0 : conversation.getLastMsg().getType();
        if (type == 1000) {
            startActivity(new Intent(activity, SystemActivity.class));
        } else if (type == 1001) {
            FollowMsgActivity.start(activity, 1002);
        } else if (type == 1002) {
            LikeActivity.start(activity);
        } else if (type == 1004) {
            startActivity(new Intent(activity, BillMessageActivity.class));
        } else if (conversation.getId().contains("group")) {
            ConversationCofing.pConversation = conversation;
            GroupChatActivity.launch(activity);
        } else if (conversation.getTargetId() == -3) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("conversation", conversation);
            startActivity(new Intent(activity, LittleAssistantActivity.class).putExtras(bundle));
        } else {
            ChatActivity.start(activity, conversation);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_message_create:
            case R.id.iv_add:
                // The popup opens once the friend list has arrived, in showFriends.
                presenter.loadFriends(token);
                break;
            case R.id.iv_discover:
                startActivity(new Intent(activity, MailListActivity.class));
                break;
        }
    }

    @Override
    public void showFriends(List<Friend> friends) {
        CreateChatPopup popup = new CreateChatPopup(activity, friends);
        popup.setListener(new MessageChatPopupListener(this));
        new XPopup.Builder(activity).asCustom(popup).show();
    }

    /**
     * The presenter has put the member avatars on this conversation; they are stored with it.
     */
    @Override
    public void showConversation(Conversation conversation) {
        conversationDao.insertOrReplace(conversation);
        adapter.notifyDataSetChanged();
    }

    /**
     * A group was just created: its conversation is keyed like the others, session id followed by
     * the user id, and opened.
     */
    @Override
    public void showGroupInfo(GroupInfoBean groupInfoBean) {
        ConversationCofing.pConversation = new Conversation(groupInfoBean.sessionId + userId, DateTimeUtils.getCurrentMillis(),
                userId, 0, groupInfoBean.id, groupInfoBean.name, groupInfoBean.headPortraitUrl, null);
        GroupChatActivity.launch(activity);
    }

    /**
     * A message from the socket: its conversation is created when missing, takes it as the last
     * message and, when it came from someone else, counts it as unread and plays the sound unless
     * the conversation is muted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(ChatMessage msg) {
        String sessionId = msg.getSessionId();
        if (TextUtils.isEmpty(sessionId) || msg.getFrom_user() == null) {
            return;
        }
        boolean fromMe = msg.getFrom_user().getId() == userId;
        Conversation conversation = conversationDao.load(sessionId);
        if (conversation == null) {
            // In a group, and for one's own messages, the other side is the receiver.
            ChatUser target = (msg.getIsRoomChat() == 1 || sessionId.contains("group") || fromMe) ? msg.getTo_user() : msg.getFrom_user();
            if (target == null) {
                return;
            }
            conversation = new Conversation(sessionId, msg.getCreateTime(), userId, 0, target.getId(),
                    target.getNickname(), target.getAvatar(), msg);
        }
        conversation.setLastMsg(msg);
        conversation.setLastTime(msg.getCreateTime());
        conversation.setTopTime(System.currentTimeMillis());
        if (!fromMe) {
            conversation.setUnReadCount(conversation.getUnReadCount() + 1);
            if (!conversation.getOfflineNoPushMsg() && mediaPlayer != null) {
                mediaPlayer.start();
            }
        }
        conversationDao.insertOrReplace(conversation);
        refreshConversations();
    }

    /**
     * Messages that arrived while offline: the session's unread count becomes the number the
     * server reports, and its newest listed message becomes the last message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadMsg(UnReadMsgEntity entity) {
        List<ChatMessage> messages = entity.getMsgList();
        if (TextUtils.isEmpty(entity.getSessionId()) || messages == null || messages.isEmpty()) {
            return;
        }
        ChatMessage last = messages.get(0);
        for (ChatMessage message : messages) {
            if (message.getCreateTime() > last.getCreateTime()) {
                last = message;
            }
        }
        Conversation conversation = conversationDao.load(entity.getSessionId());
        if (conversation == null) {
            ChatUser target = (last.getIsRoomChat() == 1 || entity.getSessionId().contains("group") || entity.getFromUser() == null
                    || entity.getFromUser().getId() == userId) ? entity.getToUser() : entity.getFromUser();
            if (target == null) {
                return;
            }
            conversation = new Conversation(entity.getSessionId(), last.getCreateTime(), userId, 0, target.getId(),
                    target.getNickname(), target.getAvatar(), last);
        }
        conversation.setLastMsg(last);
        conversation.setLastTime(last.getCreateTime());
        conversation.setTopTime(System.currentTimeMillis());
        conversation.setUnReadCount(entity.getMsgCount());
        conversationDao.insertOrReplace(conversation);
        refreshConversations();
    }

    /**
     * Notices from the server (system 1000, new followers 1001, likes and comments 1002, wallet
     * 1004): each is stored as a message of its own
     * conversation, a wallet notice also as the bill BillMessageActivity lists, and counted like
     * a message received. A notice sent again is already stored and left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSysNotify(SysNotifyEvent event) {
        ChatMessageDao messageDao = AppContext.getInstance().getDao().getChatMessageDao();
        for (ChatMessage msg : event.getList()) {
            if (messageDao.load(msg.getMsgId()) != null) {
                continue;
            }
            messageDao.insertOrReplace(msg);
            if (msg.getType() == 1004) {
                BillMessageEntity bill = GsonHolder.getInstance().getGson().fromJson(msg.getContent(), BillMessageEntity.class);
                AppContext.getInstance().getDao().getBillMessageEntityDao().insert(bill);
            }
            onReceiveMsg(msg);
        }
    }

    /**
     * The chat screens store their conversation themselves; the list only has to be reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationUpdate(ConversationUpdateEvent event) {
        refreshConversations();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearMessage(CodeEvent event) {
        refreshConversations();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitGroup(RefreshEvent event) {
        refreshConversations();
    }

    /**
     * The connection notice shows whenever the chat socket is not connected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketStatus(MessageEvent event) {
        if (event.getType() == MessageEventType.EventConnectStatus) {
            tv_net_state.setVisibility(event.getMsg() == SocketConnectStatus.SocketConnected ? View.GONE : View.VISIBLE);
        }
    }
}
