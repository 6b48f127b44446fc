/*
 * Lets the user pick one member of a group room other than themselves. It reads roomId from the
 * intent, asks the presenter for the members, keeps all but the signed-in user in
 * showGroupMembers, and on a tap returns the member's avatar, nickname and user id with result
 * code 200.
 */
package com.melsato.community.ui.message.redpacket;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.ui.message.redpacket.adapter.GroupMemberAdapter;
import com.melsato.community.utils.UserPrefs;
import com.lxj.xpopup.widget.VerticalRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SelectExclusiveActivity extends BaseMvpActivity<GroupMemberPresenter> implements GroupMemberView {

    private GroupMemberAdapter adapter;
    /**
     * Reused across loads: cleared and refilled on each showGroupMembers call.
     */
    private List<GroupInfoBean.MemberBean> members = new ArrayList<>();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv)
    VerticalRecyclerView rv;
    private long roomId;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_select_exclusive;
    }

    @Override
    protected void initView() {
        // Without a roomId extra the request goes out with 0.
        roomId = getIntent().getLongExtra("roomId", 0L);
        toolbar.setNavigationOnClickListener(view -> finish());
        adapter = new GroupMemberAdapter();
        rv.setAdapter(adapter);
        presenter.loadGroupMembers(UserPrefs.getToken(mContext), roomId);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped item must be a GroupInfoBean.MemberBean.
            GroupInfoBean.MemberBean bean = (GroupInfoBean.MemberBean) adapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("avatar", bean.getAvatar());
            intent.putExtra("userName", bean.getNickname());
            intent.putExtra("userId", bean.getUserId());
            // Result code 200 is a custom value, not RESULT_OK, which is -1.
            setResult(200, intent);
            finish();
        });
    }

    @Override
    protected GroupMemberPresenter createPresenter() {
        return new GroupMemberPresenterImpl();
    }

    /**
     * Loading and error callbacks are empty, so a failed member load shows nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showError(int code, String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showGroupMembers(List<GroupInfoBean.MemberBean> data) {
        members.clear();
        for (GroupInfoBean.MemberBean member : data) {
            // Members whose id equals the stored user id are skipped; with members 5, 8, 9 and
            // user 8 the list shows 5 and 9.
            if (member.getUserId() != UserPrefs.getUserId(mContext)) {
                members.add(member);
            }
        }
        adapter.setList(members);
    }

}
