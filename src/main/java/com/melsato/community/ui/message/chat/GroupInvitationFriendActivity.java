/*
 * Lets the user tick friends in a list and submits their ids to add them to a room. initView loads
 * friends for the current user id and token. Each row click flips that row's checkbox and keeps
 * selectedFriends in step. The send button joins the selected ids and submits them with roomId and
 * role 3. showEmptyView closes the screen whenever the presenter invokes it.
 */
package com.melsato.community.ui.message.chat;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.ui.message.adapter.SelectFriendAdapter3;
import com.melsato.community.ui.message.bean.SelectFriendBean;
import com.melsato.community.ui.message.chat.contract.SelectFriendPresenter;
import com.melsato.community.ui.message.chat.contract.SelectFriendView;
import com.melsato.community.ui.message.chat.presenter.FriendSelectPresenter2;
import com.melsato.community.utils.ToastUtils;
import com.melsato.community.utils.UserPrefs;
import com.lxj.xpopup.widget.VerticalRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupInvitationFriendActivity extends BaseMvpActivity<SelectFriendPresenter> implements SelectFriendView{
    @BindView(R.id.tv_send)
    TextView tv_send;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rv)
    VerticalRecyclerView rv;

    private SelectFriendAdapter3 friendAdapter;
    /**
     * Holds the same item instances that the adapter shows, in the order they were ticked.
     */
    private List<SelectFriendBean> selectedFriends = new ArrayList<>();
    private String roomId;
    private long userId;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_group_invitation_friend;
    }

    @Override
    protected void initView() {
        // The user id is read once here and used only for the friend search.
        userId = UserPrefs.getUserId(mContext);
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        // The intent must carry extras containing roomId.
        roomId = getIntent().getExtras().getString("roomId");
        friendAdapter = new SelectFriendAdapter3();
        rv.setAdapter(friendAdapter);
        Map map = new HashMap();
        map.put("size", 100);
        map.put("page", 1);
        presenter.searchFriends(userId, UserPrefs.getToken(mContext));
        // isChecked holds the state before the flip, so an unchecked row becomes checked and is
        // added, and a checked row is removed. The send label then shows the new count.
        friendAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            SelectFriendBean item = (SelectFriendBean) baseQuickAdapter.getItem(i);
            AppCompatCheckBox checkBox = view.findViewById(R.id.checkbox);
            boolean isChecked = checkBox.isChecked();
            checkBox.setChecked(!isChecked);
            item.setSelected(!isChecked);
            if(!isChecked){
                selectedFriends.add(item);
            }else{
                // List.remove matches with equals, so it removes the instance added on the earlier
                // tick.
                selectedFriends.remove(item);
            }
            tv_send.setText("完成(" + selectedFriends.size() + ")");
        });
        tv_send.setOnClickListener(v -> {
            // An empty selection shows a toast and stops before any request is built.
            if(selectedFriends.size() ==0){
                ToastUtils.showToast(mContext, "请选择好友");
                return;
            }
            // Joins ids by hand: selected ids 101 and 202 become "101,202".
            String userIds = "";
            for (SelectFriendBean friend : selectedFriends) {
                if("".equals(userIds)){
                    userIds = friend.getUserId() + "";
                }else{
                    userIds = userIds + "," + friend.getUserId();
                }
            }
            Map<String, Object> params = new HashMap<>();
            params.put("role", 3);
            params.put("roomId", roomId);
            params.put("userIds", userIds);
            // The token is read from UserPrefs again at submit time.
            presenter.submitSelection(UserPrefs.getToken(mContext), params);
        });
    }

    @Override
    protected SelectFriendPresenter createPresenter() {
        return new FriendSelectPresenter2();
    }

    @Override
    public void showError(int errorCode, String msg) {
    }

    @Override
    public void showFriends(List<SelectFriendBean> data) {
        friendAdapter.setList(data);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showEmptyView() {
        finish();
    }
}
