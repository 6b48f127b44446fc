/*
 * Lists the room's members, except the current user, and lets the user toggle following any of
 * them. initView requests page 1 with 50 members through startMemberSelection. A tap on a row's
 * child view queues that member and sends a signed set_user_follow request through
 * presenter.searchMembers. The presenter answers each request once: showEmptyMembers treats the
 * answer as success and flips the follow flag of the oldest queued member, while showError drops
 * that member and shows the message. This pairing depends on replies arriving in the same order as
 * the requests. Typing in the search box goes to GroupMemberSearchWatcher.
 */
package com.melsato.community.ui.message.chat;

import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.ui.message.adapter.FollowMemberAdapter;
import com.melsato.community.ui.message.chat.contract.GroupMemberSelectPresenter;
import com.melsato.community.ui.message.chat.contract.GroupMemberSelectView;
import com.melsato.community.ui.message.chat.presenter.GroupMembersPresenter2;
import com.melsato.community.utils.UserPrefs;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class GroupFollowMemberActivity extends BaseMvpActivity<GroupMemberSelectPresenter> implements GroupMemberSelectView{
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rv_members)
    RecyclerView rv_members;

    @BindView(R.id.et_content)
    EditText et_content;

    private String token;
    private String roomId;
    FollowMemberAdapter memberAdapter;
    List<GroupInfoBean.MemberBean> members = new ArrayList<>();
    List<GroupInfoBean.MemberBean> followableMembers = new ArrayList<>();
    /**
     * Queued in tap order. For example, tapping A then B sends two requests; the first reply
     * updates A and the second updates B.
     */
    private final Queue<GroupInfoBean.MemberBean> tappedMembers = new ArrayDeque<>();

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_group_follow_member;
    }

    @Override
    protected void initView() {
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        // The intent must carry extras containing roomId.
        roomId = getIntent().getExtras().getString("roomId");
        memberAdapter = new FollowMemberAdapter();
        rv_members.setLayoutManager(new LinearLayoutManager(mContext));
        rv_members.setAdapter(memberAdapter);
        presenter.startMemberSelection(mContext, roomId, 1, 50);
        memberAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            // Each tapped row waits in tappedMembers; each reply flips the oldest one.
            GroupInfoBean.MemberBean member = (GroupInfoBean.MemberBean) baseQuickAdapter.getData().get(position);
            tappedMembers.add(member);
            requestFollow(member.getUserId());
        });
        et_content.addTextChangedListener(new GroupMemberSearchWatcher(this));
    }

    public void showToast(String toast) {
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected GroupMemberSelectPresenter createPresenter() {
        token = UserPrefs.getToken(mContext);
        return new GroupMembersPresenter2(token);
    }

    @Override
    public void showSelectableMembers(List<GroupInfoBean.MemberBean> members) {
        // Matches are appended to this.members without clearing it first, so a second call adds to
        // the existing list.
        for (GroupInfoBean.MemberBean member : members) {
            // Compares the member's id with the logged-in user's id so that the user is left out
            // of their own list.
            if(member.getUserId() != UserPrefs.getUserId(mContext)){
                this.members.add(member);
            }
        }
        memberAdapter.setList(this.members);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(this);
    }

    @Override
    public void showEmptyMembers() {
        // Takes the oldest pending member. A follow value of 1 becomes 0, and any other value
        // becomes 1; for example, 0 becomes 1 and 2 becomes 1.
        GroupInfoBean.MemberBean selectedMember = tappedMembers.poll();
        selectedMember.setFollow(selectedMember.getFollow() == 1 ? 0 : 1);
        // A negative position means the member is not in the adapter's data, so no row is
        // refreshed. The "1" payload asks for a partial rebind of that row.
        int position = memberAdapter.getItemPosition(selectedMember);
        if (position >= 0) memberAdapter.notifyItemChanged(position, "1");
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(this);
    }

    @Override
    public void showError(int errorCode, String msg) {
        // Drops the oldest pending member so the remaining queue still lines up with the replies
        // still to come.
        tappedMembers.poll();
        showToast(msg);
    }

    /**
     * 设置/取消关注
     */
    private void requestFollow(long followId) {
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.setFunc("set_user_follow");
        requestBuilder.put("token", token);
        requestBuilder.put("followid", followId);
        String finalJson = requestBuilder.sign();
        presenter.searchMembers(finalJson);
    }
}
