/*
 * Shows the chat messages of one session that were created on a given date. initView reads the
 * date and session id from the launching intent, sets up the list, and then loads every message of
 * the session from the local greenDAO store, newest first. It keeps only the messages whose
 * formatted creation time matches the date. The result goes to the adapter once, and nothing in
 * this class reloads it.
 */
package com.melsato.community.ui.message.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.base.BaseActivity;
import com.melsato.community.dao.ChatMessageDao;
import com.melsato.community.dao.DaoSession;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.ui.message.adapter.ChatMessageAdapter;
import com.melsato.community.utils.TimeUtils;
import com.melsato.community.widget.util.ColorDividerDecoration;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class GcSearchChatByDateDtActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.group_record_rv)
    RecyclerView recordRv;

    private DaoSession daoSession;
    private String searchDate;
    private String sessionId;
    private ChatMessageAdapter adapter;

    @Override
    protected int getContentViewResId() {
        return 2131492950;
    }


    /**
     * 获取和查询内容相关的数据
     */
    private List<ChatMessage> loadMessagesByDate() {
        // Filtering happens in memory: the query fetches every message in the session, and only
        // those whose formatted creation date equals searchDate are copied here, so they stay
        // newest first.
        List<ChatMessage> messages = new ArrayList<>();
        QueryBuilder<ChatMessage> builder = daoSession.queryBuilder(ChatMessage.class);
        builder.where(ChatMessageDao.Properties.SessionId.eq(sessionId));
        builder.orderDesc(ChatMessageDao.Properties.CreateTime);
        List<ChatMessage> allMessages = builder.list();
        for (int i = 0; i < allMessages.size(); i++) {
            ChatMessage message = allMessages.get(i);
            // createTime is turned into a string before it is formatted, and the match is an exact
            // string equality, so searchDate must be in the same format that formatDateString
            // produces.
            if (TimeUtils.
                    formatDateString(String.valueOf(message.getCreateTime()))
                    .equals(searchDate)) {
                messages.add(message);
            }
        }
        return messages;
    }


    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        searchDate = bundle.getString("searchDate");
        sessionId = bundle.getString("sessionId");
        //列表初始化
        recordRv.setLayoutManager(new LinearLayoutManager(this));
        recordRv.setLayoutManager(new LinearLayoutManager(this));
        recordRv.addItemDecoration(new ColorDividerDecoration(this));

        adapter = new ChatMessageAdapter();
        recordRv.setAdapter(adapter);
        // Inflated with recordRv as parent and attachToRoot false, so the layout params resolve
        // without adding the view to the RecyclerView directly; the adapter then shows it as a
        // header.
        View emptyView = LayoutInflater.from(this).inflate(2131493189, recordRv, false);
        adapter.addHeaderView(emptyView);
        mToolbar.setNavigationOnClickListener(v -> finish());
        // The DAO session has to be set before loadMessagesByDate runs on the next line, because
        // the query builder is taken from it.
        daoSession = AppContext.getInstance().getDao();
        List<ChatMessage> list = loadMessagesByDate();
        adapter.setList(list);
    }

}
