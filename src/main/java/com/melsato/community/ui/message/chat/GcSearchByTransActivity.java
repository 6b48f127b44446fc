/*
 * Lists the stored messages of type 30 in one chat session, newest first, under sticky group
 * headers. initView reads "sessionId" from the intent extras and attaches a ChatSearchTextWatcher
 * to the search box. It then builds a StickyDecoration whose group names come from
 * ChatMessageTimeFormatter and sets the result of queryTransMessages on a RedPacketAdapter. The
 * cancel button behaves like the back button.
 */
package com.melsato.community.ui.message.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.base.BaseActivity;
import com.melsato.community.dao.ChatMessageDao;
import com.melsato.community.dao.DaoSession;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.ui.message.adapter.RedPacketAdapter;
import com.melsato.community.widget.ClearEditText;
import com.melsato.community.widget.util.ColorDividerDecoration;
import com.gavin.com.library.StickyDecoration;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.Property;

import java.util.ArrayList;
import java.util.List;

public class GcSearchByTransActivity extends BaseActivity {

    RedPacketAdapter recordAdapter;
    @BindView(R.id.recordrv)
    RecyclerView recordRv;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.search_et)
    ClearEditText searchEt;
    List<ChatMessage> messages = new ArrayList<>();
    private String sessionId;
    private DaoSession daoSession;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_search_by_trans;
    }

    /**
     * The two where conditions are joined with AND, so only this session's type 30 messages are
     * returned, with the newest first.
     */
    final List<ChatMessage> queryTransMessages() {
        QueryBuilder<ChatMessage> queryBuilder = daoSession.queryBuilder(ChatMessage.class);

        queryBuilder.where(ChatMessageDao.Properties.SessionId.eq(sessionId), ChatMessageDao.Properties.Type.eq(30));
        queryBuilder.orderDesc(new Property[]{ChatMessageDao.Properties.CreateTime});
        return queryBuilder.list();
    }

    @Override
    protected void initView() {

        // daoSession and sessionId must both be set before queryTransMessages runs at the end of
        // initView.
        daoSession = AppContext.getInstance().getDao();
        Bundle bd = getIntent().getExtras();
        sessionId = bd.getString("sessionId");
        searchEt.addTextChangedListener(new ChatSearchTextWatcher(this));

        // The formatter is built with this activity and supplies the text shown in each sticky
        // group header.
        StickyDecoration.Builder builder = StickyDecoration.Builder.init(new ChatMessageTimeFormatter(this));
        builder.setGroupBackground(ContextCompat.getColor(this, R.color.gray3));
        builder.setGroupTextColor(ContextCompat.getColor(this, R.color.gray));
        builder.setGroupHeight(20);
        StickyDecoration decoration = builder.build();

        recordRv.setLayoutManager(new LinearLayoutManager(this));
        recordRv.addItemDecoration(decoration);
        recordRv.addItemDecoration(new ColorDividerDecoration(this));
        recordAdapter = new RedPacketAdapter();
        recordRv.setAdapter(recordAdapter);

        // The list is filled once, synchronously, with the query result.
        recordAdapter.setList(queryTransMessages());


    }

    @OnClick(R.id.btn_cancel)
    public void onCancelBtnClick(View view) {
        // Leaving through onBackPressed closes this screen just as the system back button would.
        onBackPressed();
    }

}
