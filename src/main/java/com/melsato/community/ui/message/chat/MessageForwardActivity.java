/*
 * Forwards one chat message to friends or group chats picked from a list. initView reads the
 * message from the intent, puts a header view holding a second candidate list above the friends
 * list, and asks the presenter for group chats and friends; results arrive through
 * showSelectedFriends and showCandidates. A tap on a row either opens the confirm dialog at once
 * or, in multi-select mode, toggles the row into selectedFriends. Confirming in the dialog sets
 * sendType, sessionId and targetId from the first selected entry and calls forwardMessage, which
 * saves the copy locally and emits it on the socket.
 */
package com.melsato.community.ui.message.chat;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.dao.DaoSession;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.ChatUser;
import com.melsato.community.session.SocketManager;
import com.melsato.community.ui.message.adapter.SelectFriendAdapter;
import com.melsato.community.ui.message.adapter.SelectFriendAdapter2;
import com.melsato.community.ui.message.adapter.SelectMemberAdapter;
import com.melsato.community.ui.message.bean.SelectFriendBean;
import com.melsato.community.ui.message.chat.contract.SelectMemberPresenter;
import com.melsato.community.ui.message.chat.contract.SelectMemberView;
import com.melsato.community.ui.message.chat.presenter.FriendSelectPresenter;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.GsonHolder;
import com.melsato.community.utils.ToastUtils;
import com.melsato.community.utils.UserPrefs;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kongzue.dialog.v3.CustomDialog;
import com.lxj.xpopup.widget.VerticalRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageForwardActivity extends BaseMvpActivity<SelectMemberPresenter> implements SelectMemberView {
    @BindView(R.id.rv)
    VerticalRecyclerView rv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_send)
    TextView tv_send;
    private SelectFriendAdapter2 friendAdapter;
    private SelectMemberAdapter searchAdapter;
    /**
     * Inflated from item_empty and added as friendAdapter's header; it holds the rv_contact list
     * that searchAdapter fills.
     */
    private View emptyView;
    private ChatMessage message;
    /**
     * False in single mode, where a tap sends at once; true while rows toggle with checkboxes. The
     * send button switches it.
     */
    private boolean isMultiSelect;
    /**
     * Entries chosen for forwarding; in single mode it holds the tapped entry until the dialog is
     * closed.
     */
    private List<SelectFriendBean> selectedFriends=new ArrayList<>();
    DaoSession messageDao;
    /**
     * Set by the dialog's confirm handler just before it calls forwardMessage, which reads them,
     * so that order must be kept.
     */
    private String sessionId,sendType;
    private long targetId;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_message_forward;
    }

    @Override
    public void showError(int errorCode, String errorMsg) {

    }
    @Override
    public void showLoading() {

    }
    /**
     * Shows a sent-successfully toast and closes the screen.
     */
    @Override
    public void showSelectEmpty() {
        ToastUtils.showToast(mContext,"发送成功");
        finish();
    }

    /**
     * Must run after emptyView and searchAdapter exist, because it finds the list inside the
     * header view.
     */
    private void initRecyclerView() {
        RecyclerView rvContact = emptyView.findViewById(R.id.rv_contact);
        rvContact.setLayoutManager(new LinearLayoutManager(mContext));
        rvContact.setAdapter(searchAdapter);
    }
    @Override
    public void showCandidates(List<SelectFriendBean> data) {
        // With no candidates, the whole header, including its list, is taken out of the friends
        // list, and nothing here adds it back.
        if(data==null||data.size()==0){
            friendAdapter.removeHeaderView(emptyView);
        }
        searchAdapter.setList(data);
    }

    @Override
    protected void initView() {
        // Requires the intent extras to carry a serializable ChatMessage under chatMessage.
        message=(ChatMessage)getIntent().getExtras().getSerializable("chatMessage");
        toolbar.setNavigationOnClickListener(v->finish());
        tv_send.setVisibility(View.GONE);
        // The send button switches modes. Entering multi-select restyles it white with the label
        // 完成. A later tap opens the dialog if anything is selected; with nothing selected it
        // returns to single mode, green with the label 多选.
        tv_send.setOnClickListener(v->{
            if(isMultiSelect){
                if(selectedFriends.size()>0){
                    showForwardDialog();
                }else {
                    isMultiSelect=false;
                    tv_send.setBackgroundResource(R.drawable.shape_oval_green_fill_30px);
                    tv_send.setTextColor(getResources().getColor(R.color.colorGreen));
                    tv_send.setText("多选");
                    // Both adapters are switched to the same mode, so the main list and the header
                    // list stay in step.
                    friendAdapter.setEditMode(isMultiSelect);
                    searchAdapter.setEditMode(isMultiSelect);
                }
            }else {
                isMultiSelect=true;
                tv_send.setBackgroundResource(R.drawable.shape_oval_white_fill_30px);
                tv_send.setTextColor(getResources().getColor(R.color.colorWhite));
                tv_send.setText("完成");
                friendAdapter.setEditMode(isMultiSelect);
                searchAdapter.setEditMode(isMultiSelect);
            }

        });
        messageDao = AppContext.getInstance().getDao();
        friendAdapter=new SelectFriendAdapter2();
        searchAdapter=new SelectMemberAdapter();
        emptyView= LayoutInflater.from(mContext).inflate(R.layout.item_empty,null);
        rv.setAdapter(friendAdapter);
        friendAdapter.addHeaderView(emptyView);
        initRecyclerView();
        // Asks for page 1 with up to 100 entries; both requests carry the saved user token.
        Map<String, Object> parms = new HashMap<>();
        parms.put("size", 100);
        parms.put("page", 1);
        presenter.loadGroupChats(UserPrefs.getToken(mContext),parms);
        presenter.loadFriends(0,UserPrefs.getToken(mContext));
        // In multi-select, a tap flips the row's checkbox, copies the new state into the entry and
        // into selectedFriends, and shows the count, e.g. 完成(2). In single mode the entry is added
        // and the dialog opens at once.
        friendAdapter.setOnItemClickListener((adapter, view, position) -> {
            SelectFriendBean sfb=(SelectFriendBean)adapter.getItem(position);
            if(isMultiSelect){
                AppCompatCheckBox checkBox=view.findViewById(R.id.checkbox);
                checkBox.setChecked(!checkBox.isChecked());
                sfb.setSelected(checkBox.isChecked());
                if(checkBox.isChecked()){
                    selectedFriends.add(sfb);
                }else {
                    selectedFriends.remove(sfb);
                }
                tv_send.setText("完成("+selectedFriends.size()+")");
            }else {
                selectedFriends.add(sfb);
                showForwardDialog();
            }
        });
        // Rows of the header's candidate list are handled the same way and share selectedFriends
        // with the main list.
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            SelectFriendBean sfb=(SelectFriendBean)adapter.getItem(position);
            if(isMultiSelect){
                AppCompatCheckBox checkBox=view.findViewById(R.id.checkbox);
                checkBox.setChecked(!checkBox.isChecked());
                sfb.setSelected(checkBox.isChecked());
                if(checkBox.isChecked()){
                    selectedFriends.add(sfb);
                }else {
                    selectedFriends.remove(sfb);
                }
                tv_send.setText("完成("+selectedFriends.size()+")");
            }else {
                selectedFriends.add(sfb);
                showForwardDialog();
            }
        });
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Builds a dialog that can't be cancelled by back or outside taps, listing selectedFriends and
     * the message text. Closing it clears the selection only in single mode, so multi-select picks
     * survive a close.
     */
    private void showForwardDialog() {
        CustomDialog.build(this, R.layout.forward_msg_dialog, (dialog, v)->{
            v.findViewById(R.id.iv_close).setOnClickListener(v1 -> {
                if(!isMultiSelect){
                    selectedFriends.clear();
                }
                dialog.doDismiss();
            });
            RecyclerView rv=v.findViewById(R.id.rv_select);
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            BaseQuickAdapter<SelectFriendBean, BaseViewHolder> mAdapter=new SelectFriendAdapter();
            rv.setAdapter(mAdapter);
            mAdapter.setList(selectedFriends);
            ((TextView)v.findViewById(R.id.tv_content)).setText(message.getContent());
            v.findViewById(R.id.tv_confirm).setOnClickListener(view2 -> {
                // The target and session are taken from the first entry of selectedFriends.
                SelectFriendBean selectFriendBean=selectedFriends.get(0);
                String me=""+UserPrefs.getUserId(mContext);
                // A roomId of 0 marks a friend: the session id is their user id followed by ours,
                // so friend 12 and user 7 give "127". Otherwise it is "[group]" plus the room id
                // plus ours, and the event is roomChat.
                if(selectFriendBean.getRoomId()==0){
                    sendType="sendMsg";
                    sessionId=selectFriendBean.getUserId()+me;
                    targetId=selectFriendBean.getUserId();
                }else {
                    sendType="roomChat";
                    sessionId="[group]"+selectFriendBean.getRoomId()+me;
                    targetId=selectFriendBean.getRoomId();
                }
                forwardMessage(message,selectFriendBean);
                dialog.doDismiss();
            });
        }).setCancelable(false)
                .show();
    }

    @Override
    protected SelectMemberPresenter createPresenter() {
        // FriendSelectPresenter serves the loadGroupChats and loadFriends calls made in initView.
        return new FriendSelectPresenter();
    }

    @Override
    public void showSelectedFriends(List<SelectFriendBean> data) {
        friendAdapter.setList(data);
    }
    /**
     * 转发单聊、群聊消息
     */
    private void forwardMessage(ChatMessage message, SelectFriendBean chatInfo) {
        // Builds a copy of the message addressed to targetId, with the chosen entry's name and
        // image, a fresh timestamp and the current user as sender. It then converts the copy to
        // JSON, saves it and emits it with sendType.
        String userName=UserPrefs.getUserName(mContext);
        String headUrl=UserPrefs.getAvatar(mContext);
        long userId=UserPrefs.getUserId(mContext);
        int type=message.getType();
        String msgContent=message.getContent();
        ChatMessage forwardMsg=new ChatMessage(
                new ChatUser(targetId,chatInfo.getUserName(),chatInfo.getImgUrl()),
                type,
                msgContent,
                "",
                message.bodies,
                DateTimeUtils.getCurrentMillis());
        forwardMsg.setFrom_user(new ChatUser(userId, userName, headUrl));
        forwardMsg.setSessionId(sessionId);
        // Group sessions are recognised by the "[group]" marker the dialog puts in sessionId.
        if(sessionId.contains("group"))forwardMsg.setIsRoomChat(1);
        String jsonStr = GsonHolder.getInstance().getGson().toJson(forwardMsg);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If Gson's output can't be parsed, a failure toast is shown and nothing is saved or sent.
        if (jsonObject== null) {
            Toast.makeText(mContext, "发送失败！", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.e("----转发发送消息",jsonStr);
        // Next the copy is saved with greenDAO's insertOrReplace, which overwrites any row with
        // the same key, before the socket send.
        runOnUiThread(new EmptyRunnable(this));
        //存入数据库
        messageDao.getChatMessageDao().insertOrReplace(forwardMsg);
        // After this log, the JSON goes out under sendType, and ForwardMessageCallback receives
        // the reply together with 1500 and the saved copy.
        Log.e("转发发送","sessionId"+forwardMsg.getSessionId());
        //执行socket发送消息
        SocketManager.socket.emit(sendType, jsonObject, new ForwardMessageCallback(this,1500,forwardMsg));
    }
}
