/*
 * Lists the locally stored messages of one chat session that one group member sent, newest first,
 * and reopens the group chat when a message is tapped. initView reads the "userId" and "sessionId"
 * extras, sets up the list with a divider and a header view, and installs the tap handler. It then
 * calls loadMessages and shows the result. loadMessages queries the greenDAO ChatMessage table by
 * session and filters by sender in memory. A tap finds the matching conversation of the current
 * user and passes it to GroupChatActivity through the static ConversationCofing.pConversation.
 */
package com.melsato.community.ui.message.chat;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.base.BaseActivity;
import com.melsato.community.dao.ChatMessageDao;
import com.melsato.community.dao.ConversationDao;
import com.melsato.community.dao.DaoSession;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.Conversation;
import com.melsato.community.ui.message.adapter.ChatMessageAdapter;
import com.melsato.community.ui.message.bean.ConversationCofing;
import com.melsato.community.widget.util.ColorDividerDecoration;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.Property;

import java.util.ArrayList;
import java.util.List;

public class GcSearchByMemberDtActivity extends BaseActivity {

    /**
     * GcSearchByMemberDtActivity_ViewBinding looks up the same literal id, so the two must be
     * changed together.
     */
    @BindView(2131297274)
    RecyclerView recordRv;
    @BindView(R.id.toolbar)
    Toolbar toolbar_normal;
    @BindView(R.id.tv_username)
    TextView tv_username;
    private ConversationDao conversationDao;
    private DaoSession daoSession;
    private int userId;
    private String sessionId;
    private ChatMessageAdapter messageAdapter;

    /**
     * Sender filtering happens in Java after the query, not in SQL. For example, a session with 3
     * messages from user 7 and 2 from other users yields the 3 messages when userId is 7, still
     * newest first. Any exception in the query or loop is printed, and the messages gathered so
     * far are returned, which may be an empty list.
     */
    private List<ChatMessage> loadMessages() {
        Log.e("-----sessionId", "sessionId:" + sessionId);

        List<ChatMessage> messages = new ArrayList<>();

        try {
            QueryBuilder<ChatMessage> queryBuilder = daoSession.queryBuilder(ChatMessage.class);
            queryBuilder.where(ChatMessageDao.Properties.SessionId.eq(sessionId));

            // CreateTime descending puts the newest message first, and the filter loop keeps that
            // order.
            queryBuilder.orderDesc(new Property[]{ChatMessageDao.Properties.CreateTime});

            List<ChatMessage> messageList = queryBuilder.list();

            for (int i = 0; i < messageList.size(); i++) {
                ChatMessage bean = messageList.get(i);

                // A message whose from_user is null has no sender and is skipped.
                if (bean.from_user != null && bean.from_user.id == userId) {
                    messages.add(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return messages;

    }


    @Override
    protected int getContentViewResId() {
        return R.layout.activity_search_by_member_dt;
    }

    @Override
    protected void initView() {
        tv_username.setText("按群成员查找");
        // The conversation DAO and daoSession both come from the same AppContext getDao session.
        conversationDao = AppContext.getInstance().getDao().getConversationDao();
        daoSession = AppContext.getInstance().getDao();
        Bundle bd = getIntent().getExtras();
        // Bundle.getInt returns 0 when the key is missing, and then only messages whose
        // from_user.id is 0 match.
        userId = bd.getInt("userId");
        sessionId = bd.getString("sessionId");

        recordRv.setLayoutManager(new LinearLayoutManager(this));

        recordRv.addItemDecoration(new ColorDividerDecoration(this));
        messageAdapter = new ChatMessageAdapter();
        recordRv.setAdapter(messageAdapter);


        // Inflating with recordRv as the parent and attachToRoot false gives the view the parent's
        // layout params; the adapter adds it as a header.
        View view = LayoutInflater.from(this).inflate(R.layout.item_chat_time_top, recordRv, false);
        messageAdapter.addHeaderView(view);

        toolbar_normal.setNavigationOnClickListener(v -> finish());


        // On tap, searches the conversations the current user holds and opens the first whose id
        // equals the message's sessionId; if none matches, the tap does nothing.
        messageAdapter.setOnItemClickListener((adapter, view1, position) -> {

            ChatMessage msgBean = messageAdapter.getData().get(position);

            QueryBuilder<Conversation> qb = conversationDao.queryBuilder();

            // Only conversations held by the currently logged-in user are searched.
            qb.where(ConversationDao.Properties.HolderUserId.eq(UserPrefs.getUserId(this)));
            List<Conversation> list = qb.list();
            for (int i = 0; i < list.size(); i++) {
                Conversation con = list.get(i);
                // Every listed message comes from the one sessionId query, so each tap looks for
                // the same conversation.
                if (msgBean.getSessionId().equals(con.getId())) {
                    // The static field must be set before the launch, because it is how the
                    // conversation reaches GroupChatActivity.
                    ConversationCofing.pConversation = con;
                    GroupChatActivity.launch(this);
                    break;
                }
            }

        });
        // This runs only after the adapter is attached, so setList fills a list that is already on
        // screen.
        List<ChatMessage> messages = loadMessages();
        messageAdapter.setList(messages);

    }
}
