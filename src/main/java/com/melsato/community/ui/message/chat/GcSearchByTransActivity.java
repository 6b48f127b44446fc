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
import com.gavin.com.library.f_2;

import j.a.a.e.i_2;
import j.a.a.g_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists this session's Type 30 messages in a single list with a header decoration and a divider.
 */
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
     * The query filters on both SessionId and Type 30; it runs only in initView, after sessionId
     * is read.
     */
    final List<ChatMessage> queryTransMessages() {
        i_2<ChatMessage> queryBuilder = daoSession.b(ChatMessage.class);

        queryBuilder.a(ChatMessageDao.Properties.SessionId.a(sessionId), ChatMessageDao.Properties.Type.a(30));
        queryBuilder.a(new g_2[]{ChatMessageDao.Properties.CreateTime});
        return queryBuilder.c();
    }

    @Override
    protected void initView() {

        daoSession = AppContext.getInstance().getDao();
        Bundle bd = getIntent().getExtras();
        // "sessionId" must be present in the extras; getExtras() returns null when there are none.
        sessionId = bd.getString("sessionId");
        searchEt.addTextChangedListener(new ChatSearchTextWatcher(this));

        // The header decoration is built from ChatMessageTimeFormatter and added before the
        // divider, so it is drawn first.
        f_2.a_2 builder = f_2.a_2.a(new ChatMessageTimeFormatter(this));
        builder.a(ContextCompat.getColor(this, R.color.gray3));
        builder.b(ContextCompat.getColor(this, R.color.gray));
        builder.c(20);
        f_2 decoration = builder.a();

        recordRv.setLayoutManager(new LinearLayoutManager(this));
        recordRv.addItemDecoration(decoration);
        recordRv.addItemDecoration(new ColorDividerDecoration(this));
        recordAdapter = new RedPacketAdapter();
        recordRv.setAdapter(recordAdapter);

        recordAdapter.b(queryTransMessages());


    }

    @OnClick(R.id.btn_cancel)
    public void onCancelBtnClick(View view) {
        // Cancel behaves exactly like the back button.
        onBackPressed();
    }

}
