/*
 * Manages a group's red packet receive setting and the user list it applies to. The initial switch
 * state and the room id come from intent extras. Toggling the switch shows or hides the list and
 * sends the new setting through the presenter, and tapping a row child asks to remove that user.
 * The presenter answers through showPermissions, which fills the list, and onPermissionSaved,
 * which drops the removed row. The list is reloaded on every resume, so users added on
 * GroupAddRedpacketPermissionActivity appear on return.
 */
package com.melsato.community.ui.message.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.ui.message.adapter.GroupPermissionAdapter;
import com.melsato.community.ui.message.bean.GroupPermissionBean;
import com.melsato.community.ui.message.chat.contract.GroupPermissionPresenter;
import com.melsato.community.ui.message.chat.contract.GroupPermissionView;
import com.melsato.community.ui.message.chat.presenter.ChatRoomPresenter;
import com.melsato.community.utils.UserPrefs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 群红包接受权限
 */
public class GroupRedpacketGetPermissionActivity extends BaseMvpActivity<GroupPermissionPresenter> implements GroupPermissionView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.sw_group_redpacket)
    Switch sw_group_redpacket;
    @BindView(R.id.tv_recive)
    TextView tv_recive;
    @BindView(R.id.tv_add)
    TextView tv_add;

    private String roomId;
    /**
     * The row most recently tapped for removal. onPermissionSaved removes this bean, so a second
     * tap before the reply replaces it.
     */
    private GroupPermissionBean selectedPermission;
    private GroupPermissionAdapter permissionAdapter;
    /**
     * Holds 1 when the setting is on and 0 when it is off. It is kept in step with the switch and
     * sent as type whenever the list is reloaded.
     */
    private int redPacketReceive;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_group_redpacket_permission;
    }

    @Override
    protected void initView() {
        toolbar.setNavigationOnClickListener(v -> finish());

        Bundle bundle = getIntent().getExtras();
        redPacketReceive = bundle.getInt("isSetRedPacketReceive");
        roomId = bundle.getString("roomId");

        // The switch is set before its listener is attached below, so restoring the initial state
        // sends no request.
        sw_group_redpacket.setChecked(redPacketReceive == 1);
        int initialVisibility = redPacketReceive == 1 ? View.VISIBLE : View.GONE;
        rv_list.setVisibility(initialVisibility);
        tv_recive.setVisibility(initialVisibility);
        tv_add.setVisibility(initialVisibility);

        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        permissionAdapter = new GroupPermissionAdapter();
        rv_list.setAdapter(permissionAdapter);
        permissionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            selectedPermission = (GroupPermissionBean) adapter.getData().get(position);
            Map<String, Object> params = new HashMap<>();
            params.put("roomId", roomId);
            params.put("type", 0);
            params.put("userIds", selectedPermission.getUserId());
            presenter.operateRedPacketReceive(UserPrefs.getToken(mContext), params);
        });

        sw_group_redpacket.setOnCheckedChangeListener((view, isChecked) -> {
            // type starts at 0 and becomes 1 only when the switch is on, so setting mirrors
            // redPacketReceive. For example, turning the switch off sends setting 0 and hides the
            // list, label and add button.
            int type = 0;
            if (isChecked) {
                rv_list.setVisibility(View.VISIBLE);
                tv_recive.setVisibility(View.VISIBLE);
                tv_add.setVisibility(View.VISIBLE);
                type = 1;
                redPacketReceive = 1;
            } else {
                rv_list.setVisibility(View.GONE);
                tv_recive.setVisibility(View.GONE);
                tv_add.setVisibility(View.GONE);
                redPacketReceive = 0;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("roomId", roomId);
            params.put("setting", type);
            presenter.setRedPacketReceive(UserPrefs.getToken(mContext), params);
        });
    }

    @OnClick({R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // Opens the add screen for this room; coming back here triggers onResume, which
                // reloads the list.
                GroupAddRedpacketPermissionActivity.start(mContext, roomId);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after the initial setup and again each time the screen returns to the foreground,
        // so the list reflects changes made elsewhere.
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("type", redPacketReceive);
        presenter.listRedPacketReceivers(UserPrefs.getToken(mContext), params);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {

    }

    @Override
    protected GroupPermissionPresenter createPresenter() {
        return new ChatRoomPresenter();
    }

    @Override
    public void showPermissions(List<GroupPermissionBean> beans) {
        // Replaces the whole list with the presenter's result.
        permissionAdapter.setList(beans);
    }

    @Override
    public void onPermissionSaved() {
        permissionAdapter.remove(selectedPermission);
    }

    @Override
    public void onPermissionError() {

    }
}
