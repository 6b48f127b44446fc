/*
 * Searches one conversation's stored chat messages, with a panel of quick links to narrower
 * searches. initView reads the session and room ids from the extras, and sets up a results list
 * with a header row and a text watcher on the search field. searchMessages queries the local
 * greenDAO store for messages in this session whose content contains the typed text, newest first.
 * The cancel button restores the quick-search panel if it was hidden, otherwise it leaves the
 * screen. The quick links open search-by-member, date, picture or video, and transaction screens
 * with the same ids.
 */
package com.melsato.community.ui.message.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.AppContext;
import com.melsato.community.base.BaseActivity;
import com.melsato.community.dao.ChatMessageDao;
import com.melsato.community.dao.DaoSession;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.ui.message.adapter.ChatMessageAdapter;
import com.melsato.community.widget.ClearEditText;
import com.melsato.community.widget.util.ColorDividerDecoration;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.Property;

import java.util.List;

public class GroupChatRecordActivity extends BaseActivity {
    @BindView(2131296599)
    ConstraintLayout fastSearchView;
    @BindView(2131296689)
    ClearEditText searchEt;
    @BindView(2131297288)
    RecyclerView resultRv;
    @BindView(2131297502)
    TextView btnCancel;
    private DaoSession daoSession;
    /**
     * sessionId limits the local message query, and roomId is only passed on to the quick-search
     * screens.
     */
    private String sessionId, roomId;
    ChatMessageAdapter resultAdapter;

    @Override
    protected int getContentViewResId() {
        return 2131492948;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        sessionId = bundle.getString("sessionId");
        roomId = bundle.getString("roomId");
        // The button text is reset to the same label whenever the quick-search panel is shown
        // again in onCancelBtnClick.
        btnCancel.setText("返回");

        resultRv.setLayoutManager(new LinearLayoutManager(this));
        resultRv.addItemDecoration(new ColorDividerDecoration(this));
        resultAdapter = new ChatMessageAdapter();
        resultRv.setAdapter(resultAdapter);
        View headerView = LayoutInflater.from(this)
                .inflate(2131493189, resultRv, false);
        resultAdapter.addHeaderView(headerView);

        // The watcher is given this activity, and searchMessages is package-visible, so code in
        // this package can run the query.
        searchEt.addTextChangedListener(new SearchTextWatcher(this));
        // The DAO session is stored only after the views are set up, so searchMessages must not
        // run before initView finishes.
        daoSession = AppContext.getInstance().getDao();
    }

    @OnClick(2131297502)
    public void onCancelBtnClick(View view) {
        // A hidden panel means the user is in result mode. Here the panel comes back, the text and
        // results are cleared, and the screen stays open. Only when the panel is already visible
        // does the button leave the screen.
        if (fastSearchView.getVisibility() != View.VISIBLE) {
            fastSearchView.setVisibility(View.VISIBLE);
            searchEt.setText(null);
            btnCancel.setText("返回");
            resultAdapter.setList(null);
        } else {
            onBackPressed();
        }
    }

    final List<ChatMessage> searchMessages(String key) {
        QueryBuilder<ChatMessage> queryBuilder = daoSession.queryBuilder(ChatMessage.class);
        // Both conditions must match. The content pattern wraps the key in SQL LIKE wildcards, so
        // key "hi" becomes "%hi%". An empty key gives "%%", which matches every message in the
        // session with non-null content. Any % or _ typed by the user also acts as a wildcard.
        queryBuilder.where(ChatMessageDao.Properties.SessionId.eq((Object) sessionId),
                new WhereCondition[]{ChatMessageDao.Properties.Content.like("%" + key + "%")});

        // Results are ordered by creation time, descending, so the newest match comes first in the
        // list.
        queryBuilder.orderDesc(new Property[]{ChatMessageDao.Properties.CreateTime});
        return queryBuilder.list();
    }

    @OnClick({2131296751, 2131296750, 2131296752, 2131296753})
    public void onFastSearchClick(View view) {
        // Every quick-search screen receives both roomId and sessionId in the same bundle.
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putString("sessionId", sessionId);
        // A click from any view other than the four registered ids falls through the switch and
        // does nothing.
        switch (view.getId()) {
            case 2131296751: {
                startActivity(new Intent(this, GcSearchByMemberActivity.class)
                        .putExtras(bundle));
            }
            break;
            case 2131296750: {
                startActivity(new Intent(this, GcSearchByDateActivity.class)
                        .putExtras(bundle));
            }
            break;
            case 2131296752: {
                startActivity(new Intent(this, GcSearchByPicVidActivity.class)
                        .putExtras(bundle));
            }
            break;
            case 2131296753: {
                startActivity(new Intent(this, GcSearchByTransActivity.class)
                        .putExtras(bundle));
            }
            break;
        }
    }
}
