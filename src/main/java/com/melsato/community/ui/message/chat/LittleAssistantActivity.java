/*
 * Chat screen for one assistant conversation. It reads the Conversation passed in the intent and
 * pages that session's stored messages out of greenDAO, newest first, into a reverse-laid-out
 * list. It sends text messages over the shared socket: each one is shown at the top of the list
 * and stored before the emit, and its ack callback has a 1500 ms timeout. EventBus delivers
 * ChatMessage, ConversationUpdateEvent and TextEvent objects on the main thread. Messages for this
 * session trigger read receipts, and conversation updates are written back through
 * ConversationDao.
 */
package com.melsato.community.ui.message.chat;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.base.BaseActivity;
import com.melsato.community.dao.ChatMessageDao;
import com.melsato.community.dao.ConversationDao;
import com.melsato.community.dao.DaoSession;
import com.melsato.community.dialog.MessageDialog2;
import com.melsato.community.entity.enums.SocketConnectStatus;
import com.melsato.community.entity.event.ConversationUpdateEvent;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.ChatUser;
import com.melsato.community.entity.message.Conversation;
import com.melsato.community.entity.message.MessageBodies;
import com.melsato.community.event.SocketStatusEvent;
import com.melsato.community.event.TextEvent;
import com.melsato.community.session.SocketManager;
import com.melsato.community.ui.message.adapter.ChatMessageAdapter2;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.GsonHolder;
import com.melsato.community.utils.KeyboardUtils;
import com.melsato.community.utils.ToastUtils;
import com.melsato.community.utils.UserPrefs;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LittleAssistantActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_chat)
    RecyclerView rv_chat;
    @BindView(R.id.et_chat)
    EditText et_chat;
    @BindView(R.id.tv_send)
    TextView tv_send;

    /**
     * Copied from the intent's Conversation. It stays null when none was passed, and
     * TextUtils.equals then matches only messages whose session id is also null.
     */
    private String sessionId;
    ChatMessageAdapter2 chatAdapter;

    private long selfId;
    private long targetId;
    private String targetHeadImg;
    private String targetName;

    /**
     * Zero-based page index that advances only after a full page. After two full pages, the third
     * load reads offset 2 * 20 = 40, that is rows 40–59.
     */
    private int page = 0;
    private static int pageSize = 20;
    private TextWatcher textWatcher = new InputTextWatcher3(this);
    Conversation conversation;
    ConversationDao conversationDao;
    DaoSession daoSession;

    /**
     * Reads one page of this conversation's messages ordered by CreateTime descending. Page 0
     * replaces the adapter list and later pages append to it. A full page of 20 marks load-more
     * complete and advances page. A shorter page, including an empty one, ends load-more. Requires
     * conversation to be non-null.
     */
    private void loadMessages() {
        QueryBuilder<ChatMessage> query = daoSession.queryBuilder(ChatMessage.class);
        query.where(ChatMessageDao.Properties.SessionId.eq(conversation.getId()));
        query.offset(page * pageSize);
        query.limit(pageSize);
        query.orderDesc(ChatMessageDao.Properties.CreateTime);
        List<ChatMessage> list = query.list();

        if (page == 0) {
            chatAdapter.setList(list);
        } else {
            chatAdapter.addData(list);
        }
        if (list.size() >= pageSize) {
            page++;
            chatAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            chatAdapter.getLoadMoreModule().loadMoreEnd(true);
        }
        // Row 0 is the newest message, so the receipt carries its id and its sender's id.
        if (list.size() > 0) {
            sendReadReceipt(list.get(0).getMsgId(), list.get(0).getFrom_user().getId());
        }
    }

    private void setupChatList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Reverse layout draws adapter position 0 at the bottom. New messages therefore go in at
        // index 0, and the list scrolls to 0 to show them.
        manager.setReverseLayout(true);
        rv_chat.setLayoutManager(manager);
        chatAdapter = new ChatMessageAdapter2(selfId, "");
        rv_chat.setAdapter(chatAdapter);
        // Each load-more request runs loadMessages after a 300 ms delay, which reads the next
        // older page.
        chatAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> rv_chat.postDelayed(this::loadMessages, 300));

        chatAdapter.addChildClickViewIds(2131297540, 2131296924);
        chatAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ChatMessage chatMessage = chatAdapter.getData().get(position);
            switch (view.getId()) {
                case 2131297540:
                    // Opens a chat with user 263, using the session id "263" followed by the own
                    // user id, and closes this screen.
                    ChatActivity.start(mContext, "263" + UserPrefs.getUserId(mContext), 263, "", "人工客服");
                    finish();
                    return;
                case 2131296924:
                    // The loading dialog appears only while the socket is not connected; the
                    // resend is emitted in both cases.
                    if (SocketManager.getInstance().connectStatus != SocketConnectStatus.SocketConnected) {
                        loadingDialog.setMessage("发送中");
                        showLoadingDialog();
                    }
                    resendMessage(position, chatAdapter.getData().get(position));
                    return;
            }
        });

        rv_chat.addOnItemTouchListener(new LittleAssistantTouchListener(this));
    }

    //心灵小助手点击机器人的点击事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnclickLittleAssistantEvent(TextEvent textEvent) {
        String content = textEvent.getText();
        String name = UserPrefs.getUserName(mContext);
        String headImg = UserPrefs.getAvatar(mContext);
        ChatMessage chatMessage = new ChatMessage(
                new ChatUser(targetId, targetName, targetHeadImg),
                new ChatUser(selfId, name, headImg),
                0, content, DateTimeUtils.getCurrentMillis(), sessionId);
        chatMessage.setBodies(new MessageBodies(content));
        sendMessage(chatMessage);
    }


    protected MessageDialog2 loadingDialog;

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        loadingDialog = new MessageDialog2(this, "加载中...");
        toolbar.setNavigationOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(LittleAssistantActivity.this, et_chat);
            this.finish();
        });
        et_chat.addTextChangedListener(textWatcher);
        // The intent must carry extras. If the "conversation" entry is absent, sessionId and the
        // target fields stay unset.
        conversation = (Conversation) getIntent().getExtras().getSerializable("conversation");
        if (conversation != null) {
            sessionId = conversation.getId();
            targetId = conversation.getTargetId();
            targetHeadImg = conversation.getTargetHeadImg();
            targetName = conversation.getTargetName();
        }

        daoSession = AppContext.getInstance().getDao();
        conversationDao = daoSession.getConversationDao();
        selfId = UserPrefs.getUserId(mContext);
        // setupChatList needs selfId for the adapter, and loadMessages needs daoSession and the
        // adapter, so these calls must run in this order.
        setupChatList();
        page = 0;
        loadMessages();

        tv_send.setOnClickListener((View v) -> {
            String content = et_chat.getText().toString();
            // Whitespace-only input shows a toast and sends nothing; non-blank text is sent
            // untrimmed.
            if (TextUtils.isEmpty(content.trim())) {
                ToastUtils.showToast(mContext, getResources().getString(R.string.content_null));
                return;
            }
            String name = UserPrefs.getUserName(mContext);
            String headImg = UserPrefs.getAvatar(mContext);

            ChatMessage chatMessage = new ChatMessage(
                    new ChatUser(targetId, targetName, targetHeadImg),
                    new ChatUser(selfId, name, headImg),
                    0, content, DateTimeUtils.getCurrentMillis(), sessionId);
            chatMessage.setBodies(new MessageBodies(content));
            sendMessage(chatMessage);
            et_chat.setText("");
        });
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_little_assistant;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // Socket connection state change
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(SocketStatusEvent event) {
        switch (event.getStatus()) {
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //通知消息，更改对话列表item
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateConversationItem(ConversationUpdateEvent conversationUpdateEvent) {
        ChatMessage msgEntity = conversationUpdateEvent.getMsgEntity();
        if (TextUtils.equals(msgEntity.getSessionId(), sessionId))
            sendReadReceipt(msgEntity.getMsgId(), msgEntity.getFrom_user().id);

        // These locals shadow the fields and describe the message's to_user, not this screen's
        // target.
        ChatUser to_user = msgEntity.getTo_user();
        long targetId = to_user.id;
        String targetName = to_user.getNickname();
        String targetAvatar = to_user.getAvatar();
        long userId = UserPrefs.getUserId(mContext);

        String sessionId = msgEntity.getSessionId();
        Logger.d("主动发消息==" + sessionId + "," + msgEntity.getContent(), new Object[0]);
        if (conversation != null) {
            if (!TextUtils.equals(sessionId, conversation.getId()))
                return;
            if (isDisplayedTip(msgEntity)) {
                if (!TextUtils.isEmpty(targetName))
                    conversation.setTargetName(targetName);
                if (!TextUtils.isEmpty(targetAvatar)) {
                    conversation.setTargetHeadImg(targetAvatar);
                }
            }
            conversation.setLastMsg(msgEntity);
        } else {
            if (!isDisplayedTip(msgEntity))
                return;

            conversation = new Conversation(sessionId, msgEntity.getCreateTime(), userId, 0, targetId,
                    targetName, targetAvatar, msgEntity);
        }

        conversation.setTopTime(System.currentTimeMillis());
        //更新时间
        Log.e("------主动更新的json", "" + new Gson().toJson(conversation));
        conversationDao.insertOrReplace(conversation);
    }

    /**
     * Converts the message to a JSONObject through the shared Gson. If conversion fails, only a
     * toast appears and nothing is listed, stored or sent. Otherwise the message is listed and
     * stored before sendMsg is emitted, so it is persisted before any acknowledgement.
     */
    private void sendMessage(ChatMessage chatMessage) {
        String json = GsonHolder.getInstance().getGson().toJson(chatMessage);
        JSONObject data = null;
        try {
            data = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (data == null) {
            Toast.makeText(mContext, "发送失败！", Toast.LENGTH_SHORT).show();
            return;
        }
        // runOnUiThread runs the block at once when already on the main thread, so the row is
        // added before the database write.
        runOnUiThread(() -> {
            chatAdapter.addData(0, chatMessage);
            rv_chat.smoothScrollToPosition(0);
        });
        daoSession.getChatMessageDao().insertOrReplaceInTx(new ChatMessage[]{chatMessage});
        Log.e("单聊发送", json);
        Log.e("单聊发送", "sessionId" + chatMessage.getSessionId());
        ChatMessageAckCallback ackWithTimeOut = new ChatMessageAckCallback(this, 1500L, chatMessage);
        SocketManager.socket.emit("sendMsg", data, ackWithTimeOut);
    }

    /**
     * Any message for this session triggers a read receipt. The list changes only for messages
     * from another user, or for own messages of type 30, 7, 10, 5, 6 or 100, or with tip type 80.
     * A tip-type-80 message first removes listed rows that share its msgId and have tip type 0 or
     * 90.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(ChatMessage msg) {
        Log.e("-----AckWithTimeOut接收消息", msg.getContent());
        if (TextUtils.equals(msg.getSessionId(), sessionId))
            sendReadReceipt(msg.getMsgId(), msg.getFrom_user().id);
        if (msg.getFrom_user().id != selfId || msg.getType() == 30
                || msg.getType() == 7 || msg.getType() == 10
                || msg.getType() == 5 || msg.getType() == 6
                || msg.getType() == 100 || msg.getTip_type() == 80) {
            if (msg.getTip_type() == 80) {
                // Iterator.remove drops rows from the list that getData returns while it is being
                // walked; a for-each removal would throw ConcurrentModificationException.
                Iterator<ChatMessage> iterator = chatAdapter.getData().iterator();
                while (iterator.hasNext()) {
                    ChatMessage next = iterator.next();
                    if (next.getMsgId().equals(msg.getMsgId())) {
                        if (next.getTip_type() == 0 || next.getTip_type() == 90) {
                            iterator.remove();
                        }
                    }
                }
                chatAdapter.notifyDataSetChanged();
            }
            if (msg.getType() != 6) {
                msg.getType();
            }

            if (TextUtils.equals(msg.getSessionId(), sessionId)) {
                // The msgId check keeps a message that arrives twice from being listed twice.
                if (!chatAdapter.getData().stream().anyMatch((item) -> item.getMsgId().equals(msg.getMsgId()))) {
                    chatAdapter.addData(0, msg);
                    chatAdapter.notifyDataSetChanged();
                    rv_chat.smoothScrollToPosition(0);
                }
            }
        }
    }

    /**
     * True for the 18 tip types listed; any other value, such as 80 or 90, gives false.
     */
    private boolean isDisplayedTip(ChatMessage msgEntity) {
        return msgEntity.getTip_type() == 0 ||
                msgEntity.getTip_type() == 1 ||
                msgEntity.getTip_type() == 2 ||
                msgEntity.getTip_type() == 3 ||
                msgEntity.getTip_type() == 5 ||
                msgEntity.getTip_type() == 6 ||
                msgEntity.getTip_type() == 7 ||
                msgEntity.getTip_type() == 30 ||
                msgEntity.getTip_type() == 20 ||
                msgEntity.getTip_type() == 23 ||
                msgEntity.getTip_type() == 24 ||
                msgEntity.getTip_type() == 25 ||
                msgEntity.getTip_type() == 26 ||
                msgEntity.getTip_type() == 40 ||
                msgEntity.getTip_type() == 41 ||
                msgEntity.getTip_type() == 42 ||
                msgEntity.getTip_type() == 52 ||
                msgEntity.getTip_type() == 54;
    }

    /**
     * Emits an existing list message again without adding or storing it. SendMessageCallback3
     * receives its list position.
     */
    private void resendMessage(int position, ChatMessage chatMessage) {
        String json = GsonHolder.getInstance().getGson().toJson(chatMessage);
        JSONObject data = null;
        try {
            data = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (data == null) {
            Toast.makeText(mContext, "发送失败！", Toast.LENGTH_SHORT).show();
            return;
        }
        SendMessageCallback3 ackWithTimeOut = new SendMessageCallback3(this, chatMessage, position);
        SocketManager.socket.emit("sendMsg", data, ackWithTimeOut);
    }

    //标记已读
    private void sendReadReceipt(long latestMsgId, long otherId) {
        try {

            JSONObject readObj = new JSONObject();
            readObj.put("type", 1);
            readObj.put("otherId", otherId);
            readObj.put("latestMsgId", latestMsgId);
            Logger.d("json==" + readObj.toString(), new Object[0]);
            Log.e("标记已读", "json==" + readObj.toString());
            ReadReceiptCallback2 readReceiptCallback2 = new ReadReceiptCallback2(this);
            SocketManager.socket.emit("readReceipt", readObj, readReceiptCallback2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
