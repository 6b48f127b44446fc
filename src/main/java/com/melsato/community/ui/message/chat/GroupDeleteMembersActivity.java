/*
 * Shows a room's members in an alphabet-indexed list and sends the chosen member ids to the
 * presenter for removal. initView reads roomId from the intent and asks the presenter for page 1
 * with 50 members. The presenter answers through showMemberLists with two lists: role members fill
 * a header block, and ordinary members fill the main list. The delete button joins selectedIds
 * with commas and calls removeGroupMember. onMembersLoaded closes the screen whenever the
 * presenter invokes it.
 */
package com.melsato.community.ui.message.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.ui.message.adapter.GroupMemberAdapter;
import com.melsato.community.ui.message.adapter.GroupMemberRoleAdapter;
import com.melsato.community.ui.message.chat.contract.GroupMemberPresenter2;
import com.melsato.community.ui.message.chat.contract.GroupMemberView2;
import com.melsato.community.ui.message.chat.presenter.GroupMemberPresenter;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.widget.util.StickyHeaderDecoration;
import com.nanchen.wavesidebar.WaveSideBarView;

import java.util.ArrayList;
import java.util.List;

public class GroupDeleteMembersActivity extends BaseMvpActivity<GroupMemberPresenter2> implements GroupMemberView2 {

    @BindView(R.id.showFriends_rv)
    RecyclerView showFriendsRv;
    @BindView(R.id.sideBar)
    WaveSideBarView sideBar;
    @BindView(R.id.btn_del)
    TextView btnDel;

    /**
     * User ids that the delete button sends. The field is package-visible, and nothing in this
     * class adds to it.
     */
    List<String> selectedIds = new ArrayList<>();
    /**
     * Only these initial values are ever requested; nothing here moves to a later page.
     */
    private int page = 1;
    private int pageSize = 50;
    private String token;
    private String roomId;
    GroupMemberAdapter memberAdapter;
    List<GroupInfoBean.MemberBean> members = new ArrayList<>();
    private TextView headerCountText;
    private RecyclerView headerMembersRv;
    private GroupMemberRoleAdapter selectedMemberAdapter;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_group_del_members;
    }

    @Override
    protected void initView() {
        // The intent must carry extras; getExtras returns null when there are none, which would
        // throw here.
        roomId = getIntent().getExtras().getString("roomId");
        // The count is formatted into the button label, so it starts at 0. This class does not
        // update the label afterwards.
        btnDel.setText(getString(R.string.group_mgt_btn_text, selectedIds.size()));
        showFriendsRv.setLayoutManager(new LinearLayoutManager(this));
        // The side bar indexes a star entry, A to Z and a catch-all "#". Item selection is handled
        // by GroupSideBarListener.
        sideBar.setIndexItems("★", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
                "S", "T", "U", "V", "W", "X", "Y", "Z", "#");
        sideBar.setOnSelectIndexItemListener(new GroupSideBarListener(this));
        // Members are requested only after the list and side bar are set up, because the reply
        // writes into them.
        presenter.loadGroupMembers(roomId, page, pageSize);
    }

    @Override
    public void onMembersLoaded() {
        finish();
    }

    @OnClick({R.id.btn_back, R.id.btn_del})
    public void onBtnClick(View clickView) {
        switch (clickView.getId()){
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_del:
                // The ids are joined by hand: ["12","34","56"] becomes "12,34,56". With nothing
                // selected, an empty string is still sent to removeGroupMember.
                String userIds = "";
                for (int i = 0; i < selectedIds.size(); i++) {
                    String userId = selectedIds.get(i);
                    if("".equals(userIds)){
                        userIds = userId;
                    }else{
                        userIds = userIds + "," + userId;
                    }
                }
                presenter.removeGroupMember(roomId, userIds);
                break;
        }
    }

    public void showToast(String toast) {
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected GroupMemberPresenter2 createPresenter() {
        token = UserPrefs.getToken(mContext);
        return new GroupMemberPresenter(token);
    }

    /**
     * Replaces the contents of members, then builds a new adapter over memberLists itself rather
     * than over the members copy. Each call adds another StickyHeaderDecoration to the
     * RecyclerView.
     */
    @Override
    public void showMemberLists(List<GroupInfoBean.MemberBean> roleMembers, List<GroupInfoBean.MemberBean> memberLists) {
        members.clear();
        members.addAll(memberLists);
        memberAdapter = new GroupMemberAdapter(memberLists);
        StickyHeaderDecoration decoration = new StickyHeaderDecoration();
        // The callback is registered under key 1 on the decoration.
        decoration.registerCallback(1, new DeleteMembersLongClickListener(this));
        showFriendsRv.addItemDecoration(decoration);
        showFriendsRv.setAdapter(memberAdapter);
        memberAdapter.setOnItemClickListener(new MemberCheckListener(this, memberLists));//item的监听事件
        // Inflating against showFriendsRv without attaching gives the header correct layout
        // params; the adapter attaches it as a header view.
        View headerMember = LayoutInflater.from(this).inflate(R.layout.lay_header_group_mgt, showFriendsRv, false);
        memberAdapter.addHeaderView(headerMember);
        headerCountText = headerMember.findViewById(R.id.tv_group_count);
        headerMembersRv = headerMember.findViewById(2131297270);
        headerMembersRv.setLayoutManager(new LinearLayoutManager(this));
        // The header's own list shows roleMembers, and its count label uses roleMembers.size(),
        // not the selection size.
        selectedMemberAdapter = new GroupMemberRoleAdapter();
        headerMembersRv.setAdapter(selectedMemberAdapter);
        selectedMemberAdapter.setList(roleMembers);
        headerCountText.setText(getString(R.string.selected_members_text, roleMembers.size()));
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(this);
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(this);
    }

    @Override
    public void showError(int errorCode, String msg) {
        showToast(msg);
    }

}
