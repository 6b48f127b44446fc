/*
 * Lists the user's group chats and opens the chosen one. initView sets up the adapter and asks the
 * presenter for page 1 with up to 100 groups, which arrive in showChatHistory. A tap looks for a
 * stored conversation of this user whose id is the group's session id with the user id appended.
 * It reuses that conversation or builds a new one, places it in ConversationCofing.pConversation,
 * launches GroupChatActivity and closes this screen.
 */
package com.melsato.community.ui.message.chat;

import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.dao.ConversationDao;
import com.melsato.community.entity.message.Conversation;
import com.melsato.community.entity.message.GroupChat;
import com.melsato.community.ui.message.adapter.GroupChatAdapter;
import com.melsato.community.ui.message.bean.ConversationCofing;
import com.melsato.community.ui.message.chat.contract.GroupChatListPresenter;
import com.melsato.community.ui.message.chat.contract.GroupChatListView;
import com.melsato.community.ui.message.chat.presenter.GroupChatsPresenter;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.UserPrefs;
import com.lxj.xpopup.widget.VerticalRecyclerView;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyGroupActivity extends BaseMvpActivity<GroupChatListPresenter> implements GroupChatListView {
    @BindView(R.id.rv)
    VerticalRecyclerView rv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private GroupChatAdapter groupAdapter;
    private ConversationDao conversationDao;
    @Override
    protected int getContentViewResId() {
        return R.layout.activity_my_group;
    }

    @Override
    public void showError(int errorCode, String errorMsg) {

    }
    @Override
    public void showLoading() {

    }

    @Override
    public void showChatHistory(List<GroupChat> gcs) {
        groupAdapter.setList(gcs);
    }

    @Override
    protected void initView() {
        toolbar.setNavigationOnClickListener(v->finish());
        groupAdapter=new GroupChatAdapter();
        rv.setAdapter(groupAdapter);
        conversationDao=AppContext.getInstance().getDao().getConversationDao();
        groupAdapter.setOnItemClickListener((adapter, view, position) -> {
            GroupChat gc=(GroupChat)adapter.getData().get(position);
            // The query keeps only conversations held by the current user; the id is then matched
            // in memory, e.g. session S and user 7 give "S7".
            QueryBuilder<Conversation> qb = conversationDao.queryBuilder();
            qb.where(ConversationDao.Properties.HolderUserId.eq(UserPrefs.getUserId(mContext)));
            for (Conversation c: qb.list()){
                // The first match wins and the loop returns, so the code below runs only when no
                // conversation matches.
                if(TextUtils.equals(c.getId(), gc.getSessionId()+UserPrefs.getUserId(mContext))){
                    ConversationCofing.pConversation=c;
                    GroupChatActivity.launch(mContext);
                    finish();
                    return;
                }
            }
            // The new conversation is only built in memory and handed over through pConversation;
            // its id follows the same session-plus-user rule as the lookup.
            Conversation ec = new Conversation(
                    gc.getSessionId()+UserPrefs.getUserId(mContext),
                    DateTimeUtils.getCurrentMillis(),
                    UserPrefs.getUserId(mContext),
                    0,
                    gc.getId(),
                    gc.getName(),
                    gc.getHeadPortraitUrl(),
                    null);
            // The static hand-off is set before launching, so it is in place when the next screen
            // starts.
            ConversationCofing.pConversation=ec;
            GroupChatActivity.launch(mContext);
            finish();
        });
        Map<String, Object> parms = new HashMap<>();
        parms.put("size", 100);
        parms.put("page", 1);
        // Results come back through showChatHistory, which replaces the adapter's list.
        presenter.queryChatHistory(UserPrefs.getToken(mContext),parms);
    }

    @Override
    protected GroupChatListPresenter createPresenter() {
        return new GroupChatsPresenter();
    }

    @Override
    public void hideLoading() {

    }
}
