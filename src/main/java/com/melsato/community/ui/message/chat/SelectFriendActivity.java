/*
 * Screen for picking friends and group chats that will receive the personal card of the user
 * passed in the intent. initView asks the presenter for the first page of group chats and for the
 * friends. showSelectedFriends fills the main list, and showCandidates fills a nested list inside
 * that list's header. A toggle button switches between single-tap sharing and multi-select; in
 * multi-select, taps collect items into selectedFriends. showShareDialog previews the picks and,
 * on confirm, sends them as a JSON array through the presenter's sendCard. showSelectEmpty then
 * toasts and closes the screen.
 */
package com.melsato.community.ui.message.chat;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.ui.message.adapter.SelectFriendAdapter2;
import com.melsato.community.ui.message.adapter.SelectGroupAdapter;
import com.melsato.community.ui.message.adapter.SelectMemberAdapter;
import com.melsato.community.ui.message.bean.SelectFriendBean;
import com.melsato.community.ui.message.chat.contract.SelectMemberPresenter;
import com.melsato.community.ui.message.chat.contract.SelectMemberView;
import com.melsato.community.ui.message.chat.presenter.FriendSelectPresenter;
import com.melsato.community.utils.ToastUtils;
import com.melsato.community.utils.UserPrefs;
import com.kongzue.dialog.v3.CustomDialog;
import com.lxj.xpopup.widget.VerticalRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectFriendActivity extends BaseMvpActivity<SelectMemberPresenter> implements SelectMemberView {
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv)
    VerticalRecyclerView rv;
    /**
     * Adapter of the main list. Its header view holds the nested list that contactAdapter drives.
     */
    private SelectFriendAdapter2 friendAdapter;
    /**
     * True while multi-select is on. Taps then toggle checkboxes instead of opening the share
     * dialog, and closing the dialog keeps selectedFriends.
     */
    private boolean isSelectMode;
    private String nickName;
    /**
     * Card owner's id from the intent, defaulting to 0 when the extra is missing. It is used both
     * to load friends and as userIds in the send request.
     */
    private long userId;
    private SelectMemberAdapter contactAdapter;
    /**
     * Share targets for the next send, taken from both adapters. In single-tap mode it holds the
     * tapped item, and the dialog clears it when it closes.
     */
    private List<SelectFriendBean> selectedFriends = new ArrayList<>();
    private View headerView;


    /**
     * Must run after headerView is inflated and contactAdapter is created, because it attaches
     * contactAdapter to the list inside the header.
     */
    private void setupHeaderList() {
        RecyclerView rv = headerView.findViewById(2131297278);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(contactAdapter);
    }

    /**
     * Builds a non-cancelable dialog that previews selectedFriends in a five-column grid, labelled
     * with the personal card tag and the nickname. Both the close and the confirm actions clear
     * the selection only outside multi-select. A multi-select choice therefore survives the dialog
     * being closed and can be sent later.
     */
    private void showShareDialog() {
        CustomDialog.build(this, R.layout.layout1_2_v3, (dialog, rootView) -> {
            rootView.findViewById(R.id.iv_close).setOnClickListener(v -> {
                if(!isSelectMode){
                    selectedFriends.clear();
                }
                dialog.doDismiss();
            });
            RecyclerView rv = rootView.findViewById(2131297293);
            rv.setLayoutManager(new GridLayoutManager(mContext,5));
            SelectGroupAdapter adapter = new SelectGroupAdapter();
            rv.setAdapter(adapter);
            adapter.setList(selectedFriends);
            ((TextView)rootView.findViewById(R.id.tv_name)).setText("[个人名片]"+nickName);

            rootView.findViewById(2131297764).setOnClickListener(v -> {
                    JSONArray array = new JSONArray();
                    for (SelectFriendBean selectedFriend : selectedFriends) {
                        JSONObject object = new JSONObject();
                        try {
                            // A target with a nonzero room id becomes type 0 with that room id.
                            // Any other target becomes type 1 with its user id. For example,
                            // roomId 42 gives {"type":0,"otherId":42}, and roomId 0 with userId 7
                            // gives {"type":1,"otherId":7}.
                            if (selectedFriend.getRoomId()!=0){
                                object.put("type",0);
                                object.put("otherId",selectedFriend.getRoomId());
                            }else{
                                object.put("type",1);
                                object.put("otherId",selectedFriend.getUserId());
                            }
                            array.put(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                Log.e("----发送json",array.toString());
                // The request carries the card owner's id as userIds and all targets as one JSON
                // string under receives.
                Map<String, Object> map = new HashMap<>();
                map.put("userIds", userId);
                map.put("receives", array.toString());
                presenter.sendCard(UserPrefs.getToken(mContext),map);
                if(!isSelectMode){
                    selectedFriends.clear();
                }
                dialog.doDismiss();
            });
        }).setCancelable(false)
                .show();
    }

    @Override
    public void showSelectEmpty() {
        // Shows a toast reading "sent successfully" and closes the screen.
        ToastUtils.showToast(mContext, "发送成功");
        finish();
    }

    @Override
    public void showCandidates(List<SelectFriendBean> conversations) {
        // friendAdapter.removeHeaderView is called with the header only for a null or empty result.
        // contactAdapter gets the list in every case, null included.
        if (conversations==null||conversations.size()==0){
            friendAdapter.removeHeaderView(headerView);
        }
        contactAdapter.setList(conversations);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(int errorCode, String msg) {

    }


    @Override
    protected int getContentViewResId() {
        return R.layout.v_friend_select_list_1_2;
    }

    /**
     * Reads the card owner's id and nickname, wires the toggle button and builds both adapters
     * with the header. It sends the two data requests only after that, because the result
     * callbacks write into those adapters.
     */
    @Override
    protected void initView() {
        userId = getIntent().getLongExtra("userId", 0);
        nickName = getIntent().getStringExtra("nickName");
        toolbar.setNavigationOnClickListener(v -> finish());
        tv_send.setOnClickListener((v) -> {
            // In multi-select, pressing the button opens the share dialog if anything is picked.
            // With nothing picked it leaves multi-select and restores the dark "multi-select" look
            // on both adapters.
            if (isSelectMode) {
                if (selectedFriends.size() > 0) {
                    showShareDialog();
                } else {
                    isSelectMode = false;
                    tv_send.setBackgroundResource(R.drawable.rec_dark_1_2);
                    tv_send.setTextColor(getResources().getColor(R.color.font_dark_gray));
                    tv_send.setText("多选");
                    friendAdapter.setEditMode(isSelectMode);
                    contactAdapter.setEditMode(isSelectMode);
                }
            } else {
                // Entering multi-select gives the button the blue "done" style and switches both
                // adapters into edit mode.
                isSelectMode = true;
                tv_send.setBackgroundResource(R.drawable.rec_dark_blue_1_2);
                tv_send.setTextColor(getResources().getColor(R.color.theme_white));
                tv_send.setText("完成");
                friendAdapter.setEditMode(isSelectMode);
                contactAdapter.setEditMode(isSelectMode);
            }
        });
        friendAdapter = new SelectFriendAdapter2();
        contactAdapter = new SelectMemberAdapter();
        headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_follow_head_1_2,null);
        rv.setAdapter(friendAdapter);
        friendAdapter.addHeaderView(headerView);
        setupHeaderList();

        // Only the first page of group chats is requested, at 100 per page.
        Map<String, Object> map = new HashMap<>();
        map.put("size", 100);
        map.put("page", 1);
        presenter.loadGroupChats(UserPrefs.getToken(mContext), map);
        presenter.loadFriends(userId, UserPrefs.getToken(mContext));

        // In multi-select, a tap flips the row's checkbox, copies the new state onto the item, and
        // adds the item to or removes it from selectedFriends. The button then shows the count,
        // for example "done(3)" after three picks. Outside multi-select, the item is added and the
        // share dialog opens at once.
        friendAdapter.setOnItemClickListener(((adapter, view, position) -> {
            SelectFriendBean item1 = (SelectFriendBean) adapter.getItem(position);
            if (isSelectMode) {
                AppCompatCheckBox checkBox = view.findViewById(R.id.cb_select);
                checkBox.setChecked(!checkBox.isChecked());
                item1.setSelected(checkBox.isChecked());

                if (checkBox.isChecked()) {
                    selectedFriends.add(item1);
                } else {
                    selectedFriends.remove(item1);
                }
                tv_send.setText("完成(" + selectedFriends.size() + ")");
            } else {
                selectedFriends.add(item1);
                showShareDialog();
            }
        }));
        // Same handling for the header's list, so picks from both lists end up in one shared
        // selectedFriends.
        contactAdapter.setOnItemClickListener(((adapter, view, position) -> {
            SelectFriendBean item1 = (SelectFriendBean) adapter.getItem(position);
            if (isSelectMode) {
                AppCompatCheckBox checkBox = view.findViewById(R.id.cb_select);
                checkBox.setChecked(!checkBox.isChecked());
                item1.setSelected(checkBox.isChecked());
                if (checkBox.isChecked()) {
                    selectedFriends.add(item1);
                } else {
                    selectedFriends.remove(item1);
                }
                tv_send.setText("完成(" + selectedFriends.size() + ")");
            } else {
                selectedFriends.add(item1);
                showShareDialog();
            }

        }));
    }



    @Override
    protected SelectMemberPresenter createPresenter() {
        return new FriendSelectPresenter();
    }


    @Override
    public void showSelectedFriends(List<SelectFriendBean> conversations) {
        friendAdapter.setList(conversations);
    }


}
