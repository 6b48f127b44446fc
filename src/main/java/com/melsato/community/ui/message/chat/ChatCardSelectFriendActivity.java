/*
 * Lets the user pick a friend and send that friend's card to the recipient given in the intent,
 * which is either a room or a single user. initView reads the recipient, creates the list adapter
 * and asks the presenter for group chats and friends; showSelectedFriends fills the list with the
 * result. A row tap either toggles the friend in selectedFriends (select mode) or picks that
 * friend alone and opens the send dialog. The dialog builds the receives JSON from roomId or
 * userId and sends it with the first selected friend's id through presenter.sendCard. When
 * showSelectEmpty is called, it shows a success toast and closes the screen.
 */
package com.melsato.community.ui.message.chat;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.ui.message.adapter.SelectFriendAdapter2;
import com.melsato.community.ui.message.adapter.SelectGroupAdapter;
import com.melsato.community.ui.message.bean.SelectFriendBean;
import com.melsato.community.ui.message.chat.contract.SelectMemberPresenter;
import com.melsato.community.ui.message.chat.contract.SelectMemberView;
import com.melsato.community.ui.message.chat.presenter.FriendSelectPresenter;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kongzue.dialog.v3.CustomDialog;
import com.lxj.xpopup.widget.VerticalRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatCardSelectFriendActivity extends BaseMvpActivity<SelectMemberPresenter> implements SelectMemberView {
    @BindView(2131297449)
    Toolbar toolbar;
    @BindView(2131297748)
    TextView tv_send;
    @BindView(2131297267)
    VerticalRecyclerView rv;
    /**
     * True while taps add and remove friends in selectedFriends; the tv_send handler switches it
     * and relabels itself to match.
     */
    private boolean isSelectMode;
    /**
     * Friends chosen for the card, in tap order. The send dialog reads only the element at index
     * 0.
     */
    private List<SelectFriendBean> selectedFriends = new ArrayList<>();
    private SelectFriendAdapter2 friendAdapter;

    /**
     * Recipient ids from the intent, 0 when the extra is absent. A non-zero roomId sends the card
     * to the room; otherwise it goes to userId.
     */
    private long userId;
    private long roomId;

    private String nickName;
    private String headImg;

    /**
     * Replaced in initView by the intent extra, which is null when that extra is missing.
     */
    private ArrayList<String> groupImgUrls = new ArrayList<>();

    @Override
    public void hideLoading() {

    }

    @Override
    public void showSelectEmpty() {

        // Shows the success message and then finishes, closing the picker.
        ToastUtils.showToast(mContext, "发送成功");

        finish();
    }

    @Override
    public void showSelectedFriends(List<SelectFriendBean> list) {
        friendAdapter.setList(list);
    }

    @Override
    public void showCandidates(List<SelectFriendBean> data) {
    }

    @Override
    protected void initView() {
        userId = getIntent().getLongExtra("userId", 0);
        roomId = getIntent().getLongExtra("roomId", 0);

        groupImgUrls = getIntent().getStringArrayListExtra("list");

        nickName = getIntent().getStringExtra("nickName");
        headImg = getIntent().getStringExtra("headImg");

        // Toolbar back navigation just closes the picker without sending anything.
        toolbar.setNavigationOnClickListener(v -> finish());

        // The toggle button starts hidden; its click handler below still defines the select-mode
        // states.
        tv_send.setVisibility(View.GONE);

        tv_send.setOnClickListener(v -> {

            // There are three outcomes. In select mode with at least one pick, the dialog opens.
            // In select mode with none picked, the mode turns off. Otherwise the mode turns on.
            // The adapter is told of every mode change.
            if (isSelectMode) {
                if (selectedFriends.size() > 0) {
                    showSendCardDialog();
                } else {
                    isSelectMode = false;
                    tv_send.setBackgroundResource(2131230903);
                    tv_send.setTextColor(getResources().getColor(2131100028));
                    tv_send.setText("多选");
                    friendAdapter.setEditMode(isSelectMode);
                }
            } else {
                isSelectMode = true;
                tv_send.setBackgroundResource(2131230899);
                tv_send.setTextColor(getResources().getColor(2131100069));
                tv_send.setText("完成");
                friendAdapter.setEditMode(isSelectMode);
            }
        });

        // The adapter is created before the load requests, because showSelectedFriends calls
        // setList on it.
        friendAdapter = new SelectFriendAdapter2();
        rv.setAdapter(friendAdapter);
        // Asks for the first page of up to 100 group chats.
        Map<String, Object> param = new HashMap<>();
        param.put("size", 100);
        param.put("page", 1);
        presenter.loadGroupChats(UserPrefs.getToken(mContext), param);

        presenter.loadFriends(userId, UserPrefs.getToken(mContext));

        friendAdapter.setOnItemClickListener((adapter, view, position) -> {
            SelectFriendBean data = (SelectFriendBean) adapter.getItem(position);

            if (isSelectMode) {
                // The check box is flipped first, and its new state is copied into the bean and
                // decides whether the bean is added or removed. Example: tapping rows A and B,
                // then A again, leaves only B and the label reads 完成(1).
                AppCompatCheckBox cb = view.findViewById(2131296538);
                cb.setChecked(!cb.isChecked());
                data.setSelected(cb.isChecked());
                if (cb.isChecked()) {
                    selectedFriends.add(data);
                } else {
                    selectedFriends.remove(data);
                }
                tv_send.setText("完成(" + selectedFriends.size() + ")");
            } else {
                // Outside select mode the list is reset to the tapped friend and the dialog opens
                // right away. Cancelling the dialog clears the list, so the next tap starts fresh.
                selectedFriends.clear();
                selectedFriends.add(data);
                showSendCardDialog();
            }
        });
    }

    /**
     * Id of the first selected friend as a string. It is overwritten only when selectedFriends is
     * non-empty, so otherwise the value from the previous dialog, or "", stays.
     */
    private String selectedUserIds = "";

    /**
     * The dialog is not cancelable, so it closes only through its two buttons. One cancels, and
     * outside select mode it also clears selectedFriends. The other sends.
     */
    private void showSendCardDialog() {

        CustomDialog.build(this, 2131493080, (dialog, view) -> {
            view.findViewById(2131297536).setOnClickListener(v -> {
                if (!isSelectMode) {
                    selectedFriends.clear();
                }
                dialog.doDismiss();
            });

            RecyclerView rv_group = view.findViewById(2131297293);
            // The recipient preview is a grid five columns wide holding a single item.
            rv_group.setLayoutManager(new GridLayoutManager(mContext, 5));
            BaseQuickAdapter<SelectFriendBean, BaseViewHolder> groupAdapter = new SelectGroupAdapter();
            rv_group.setAdapter(groupAdapter);

            //由于是单个选择，所以只需要模拟一组数据就行了
            List<SelectFriendBean> groupList = new ArrayList<>();
            // This bean describes the recipient from the intent, not the friend whose card is
            // sent.
            SelectFriendBean bean = new SelectFriendBean();
            bean.setUserId(userId);
            bean.setUserName(nickName);
            bean.setImgUrl(headImg);
            bean.setGroupUrl(groupImgUrls);
            bean.setRoomId(roomId);
            groupList.add(bean);

            groupAdapter.setList(groupList);

            TextView tv_user = view.findViewById(2131297790);

            JSONArray jsonArray = new JSONArray();
            JSONObject mJsonObject = new JSONObject();

            // Example: roomId 12 gives type 0 with otherId 12, whatever userId is; only roomId 0
            // falls through to userId.
            try {
                //有roomId时type为0，otherId是roomId；否则type为1，otherId为对方id
                if (roomId != 0) {
                    mJsonObject.put("type", 0);//0代表聊天室即群聊
                    mJsonObject.put("otherId", roomId);
                } else {
                    mJsonObject.put("type", 1);//1代表个人
                    mJsonObject.put("otherId", userId);
                }


                //例如：[{"type":1,"otherId":5}]
                jsonArray.put(mJsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String selectedUserNames = "";
            // Only the first selected friend is shown and sent, even when select mode picked
            // several.
            if (selectedFriends.size() > 0) {
                SelectFriendBean selectedObject = selectedFriends.get(0);

                selectedUserNames = selectedObject.getUserName();
                selectedUserIds = selectedObject.getUserId() + "";
            }

            tv_user.setText("[个人名片]" + selectedUserNames);

            // jsonArray is captured when the dialog is built, but selectedUserIds is a field and
            // is read at the moment of the press.
            view.findViewById(2131297764).setOnClickListener(v -> {

                Log.e("----发送json", jsonArray.toString());

                Map<String, Object> param = new HashMap<>();
                param.put("userIds", selectedUserIds);
                param.put("receives", jsonArray.toString());
                presenter.sendCard(UserPrefs.getToken(mContext), param);
                // The dialog closes right away without waiting for the send result; the outcome
                // arrives later through showSelectEmpty or showError.
                dialog.doDismiss();
            });
        }).setCancelable(false).show();
    }

    @Override
    protected SelectMemberPresenter createPresenter() {

        return new FriendSelectPresenter();
    }

    @Override
    protected int getContentViewResId() {
        return 2131493329;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        // Failures from the presenter are shown as a toast with the server's message, and the
        // screen stays open.
        ToastUtils.showToast(mContext, errorMsg);
    }
}
