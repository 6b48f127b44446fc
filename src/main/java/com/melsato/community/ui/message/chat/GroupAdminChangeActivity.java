/*
 * Picks group members either to add as administrators or to remove from that role, depending on
 * the boolean type extra read in initView. The mode sets the toolbar title, the confirm label
 * format and the flag passed to presenter.loadAdminList. The presenter answers through
 * showAdminList, or through showAdminEmpty, which closes the screen. ScrollToIndexListener reads
 * members and showFriendsRv from this activity. On confirm, the selected ids are joined with
 * commas and sent through presenter.updateAdmins.
 */
package com.melsato.community.ui.message.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.ui.message.adapter.GroupMemberAdapter;
import com.melsato.community.ui.message.chat.contract.GroupMemberAdminPresenter;
import com.melsato.community.ui.message.chat.contract.GroupMemberAdminView;
import com.melsato.community.ui.message.chat.presenter.GroupMemberFilterPresenter;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.widget.util.StickyHeaderDecoration;
import com.nanchen.wavesidebar.WaveSideBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员选择列表
 */
public class GroupAdminChangeActivity extends BaseMvpActivity<GroupMemberAdminPresenter> implements GroupMemberAdminView {
    @BindView(R.id.show_friends_rv)
    RecyclerView showFriendsRv;
    @BindView(R.id.side_bar)
    WaveSideBarView sideBar;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_toolbar_center_title)
    TextView tv_toolbar_center_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The current picks; package-private so listener classes in this package can reach it. The
     * confirm handler reads it in order.
     */
    List<GroupInfoBean.MemberBean> selectedMembers = new ArrayList<>();
    private int pageIndex = 1;
    private int pageSize = 50;
    private String token;
    /**
     * Rows shown in the list, in adapter order; ScrollToIndexListener walks it to find the first
     * row for a side-bar letter.
     */
    List<GroupInfoBean.MemberBean> members = new ArrayList<>();
    /**
     * True for delete mode; fixed for the life of the activity once initView reads it.
     */
    boolean isDelete;
    GroupMemberAdapter adapter;
    private String roomId;

    @Override
    protected int getContentViewResId() {
        return 2131492942;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        // If the extra is missing, getBoolean returns false and the screen opens in add mode.
        isDelete = bundle.getBoolean("type");
        roomId = bundle.getString("roomId");
        if (isDelete) {
            tv_toolbar_center_title.setText("\u5220\u9664\u7ba1\u7406\u5458");
        } else {
            tv_toolbar_center_title.setText("\u6dfb\u52a0\u7ba1\u7406\u5458");
        }
        // Starts the count at zero, with the label format that matches the mode.
        updateConfirmText(isDelete, 0);
        toolbar.setNavigationOnClickListener(v -> finish());
        showFriendsRv.setLayoutManager(new LinearLayoutManager(this));
        sideBar.setOnSelectIndexItemListener(new ScrollToIndexListener(this));
        // Requests page 1 with up to 50 members and passes the mode flag on to the presenter.
        presenter.loadAdminList(roomId, pageIndex, pageSize, isDelete);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.btn_confirm})
    public void onBtmBtnClick(View view) {
        if (selectedMembers.size() == 0) {
            showToast("\u8bf7\u9009\u62e9\u7ba1\u7406\u5458");
            return;
        }
        // Produces, for example, "7,9,15" for three selections; the first id is added without a
        // comma because userIds is still empty at that point.
        String userIds = "";
        for (int i = 0; i < selectedMembers.size(); i++) {
            GroupInfoBean.MemberBean member = selectedMembers.get(i);
            if ("".equals(userIds)) {
                userIds += member.getUserId();
            } else {
                userIds += "," + member.getUserId();
            }
        }
        // updateAdmins receives 1 in delete mode and 0 in add mode.
        if (isDelete) {
            presenter.updateAdmins(roomId, 1, userIds);
        } else {
            presenter.updateAdmins(roomId, 0, userIds);
        }
    }


    @Override
    public void showLoading() {
        LoadingDialog.showLoading(this);
    }

    @Override
    public void showError(int code, String msg) {
        showToast(msg);
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void showAdminList(List<GroupInfoBean.MemberBean> data) {
        // Refills the same list object in place, so ScrollToIndexListener, which reaches the list
        // through the activity, sees the new rows. A new adapter is then built over it.
        members.clear();
        members.addAll(data);
        adapter = new GroupMemberAdapter(members);
        StickyHeaderDecoration decoration = new StickyHeaderDecoration();
        decoration.registerCallback(1, new AdminChangeTouchInterceptor(this));
        showFriendsRv.addItemDecoration(decoration);
        showFriendsRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdminMemberClickListener(this));
    }

    @Override
    public void showAdminEmpty() {
        // If there are no candidates, the screen closes at once.
        finish();
    }

    /**
     * type is stored as the "type" extra and becomes isDelete. true opens delete mode, which
     * GroupAdminActivity uses for its -1 entry.
     */
    public static void start(Context activity, boolean type, String roomId) {
        Intent intent = new Intent(activity, GroupAdminChangeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("roomId", roomId);
        activity.startActivity(intent);
    }

    /**
     * type is the mode flag: true picks the delete label format and false the add one. size is
     * substituted into either format.
     */
    void updateConfirmText(boolean type, int size) {
        if (type) {
            btnConfirm.setText(getString(2131821010, size));
        } else {
            btnConfirm.setText(getString(2131820996, size));
        }
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(this);
    }

    @Override
    protected GroupMemberAdminPresenter createPresenter() {
        // The token is read once and passed to the presenter's constructor.
        token = UserPrefs.getToken(mContext);
        return new GroupMemberFilterPresenter(token);
    }

}
