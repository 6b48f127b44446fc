/*
 * Lists the group chats the user has joined, sorted into letter sections with sticky headers. A
 * side bar jumps to the first group under a chosen letter. onResume asks ChatListPresenter to load
 * the groups, and it calls back through showGroupChats. That method keeps a local copy of the
 * groups for the side-bar search and gives the same list to the adapter. Loading and errors are
 * shown with a loading dialog and a short toast.
 */
package com.melsato.community.ui.message.chat;

import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.melsato.community.AppContext;
import com.melsato.community.base.mvp.BaseMvpViewActivity;
import com.melsato.community.dao.ConversationDao;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.message.GroupChat;
import com.melsato.community.ui.message.adapter.GroupChatIndexAdapter;
import com.melsato.community.ui.message.chat.contract.GroupChatListPresenter2;
import com.melsato.community.ui.message.chat.contract.GroupChatListView2;
import com.melsato.community.ui.message.chat.presenter.ChatListPresenter;
import com.melsato.community.widget.util.StickyHeaderDecoration;
import com.nanchen.wavesidebar.WaveSideBarView;
import com.zhaoss.weixinrecorded.R;

import java.util.ArrayList;
import java.util.List;

public class GroupChatListActivity extends BaseMvpViewActivity<GroupChatListPresenter2>
implements GroupChatListView2 {
    @BindColor(R.color.black)
    protected int black;
    @BindView(2131297267)
    RecyclerView rv;
    @BindView(2131297039)
    WaveSideBarView sideBar;

    ConversationDao conversationDao;
    /**
     * Mirrors the adapter's data so the side bar can search it by index letter. showGroupChats
     * keeps the two in step.
     */
    private List<GroupChat> groupChats = new ArrayList<>();
    private GroupChatIndexAdapter groupAdapter;

    @Override
    protected GroupChatListPresenter2 createPresenter() {
        return new ChatListPresenter(channel);
    }

    @Override
    protected int getContentViewResId() {
        return 2131492947;
    }

    @Override
    protected void setupToolbar(Toolbar mToolbar) {
        super.setupToolbar(mToolbar);
        setTitle2("我加入的群", true);
    }

    @Override
    protected void initView() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        groupAdapter = new GroupChatIndexAdapter();
        StickyHeaderDecoration decoration = new StickyHeaderDecoration();
        // The callback registered under key 1 returns true for every position.
        decoration.registerCallback(1, (view, position) -> true);
        rv.addItemDecoration(decoration);
        rv.setAdapter(groupAdapter);

        conversationDao = AppContext.getInstance().getDao().getConversationDao();

        // Item clicks are handled by a separate listener class that is given this activity.
        groupAdapter.setOnItemClickListener(new GroupChatItemClickListener(this));
        // jump to the first group under the selected index letter
        sideBar.setOnSelectIndexItemListener(new WaveSideBarView.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String s) {
                // The search is linear and stops at the first match, so with indexes [A, A, C],
                // choosing C scrolls position 2 to the top and choosing B finds nothing and leaves
                // the list where it is.
                for (int i = 0; i < groupChats.size(); i++) {
                    GroupChat groupChat = groupChats.get(i);
                    if (groupChat.getIndex().equals(s)) {
                        ((LinearLayoutManager)rv.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Groups are reloaded on every resume, so a group joined or left on another screen shows
        // here when the user returns.
        presenter.loadGroupChats();     // 加载群聊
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
    public void showGroupChats(List<GroupChat> groupChats) {
        // The local list is cleared and refilled rather than replaced, so the side-bar listener,
        // which reads this field, always searches the latest data.
        this.groupChats.clear();
        this.groupChats.addAll(groupChats);
        groupAdapter.setList(groupChats);
    }

    @Override
    public void showError(int errorCode, String msg) {
        showToast2(msg);
    }

    public void showToast2(String msg) {
        // context comes from the base activity, so it must already be set before any error reaches
        // here.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
