/*
 * A bottom popup for picking friends to start a chat. Tapping a row toggles that friend into
 * selectedFriends, and the send button's label, colour and background follow the selection count.
 * Send with one friend calls onSingleChat. Send with more builds a JSON member list and a
 * comma-separated name string for onGroupChat, then dismisses. The search field filters the friend
 * list by nickname when the IME search action fires. It also carries a SearchTextWatcher and a
 * SearchClearListener. A SoftKeyboardObserver is bound to the activity through
 * CreateChatPopupListener.
 */
package com.melsato.community.widget;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.melsato.community.R;
import com.melsato.community.entity.message.Friend;
import com.melsato.community.entity.message.GroupCreateMemberBean;
import com.melsato.community.ui.message.adapter.FriendAdapter;
import com.melsato.community.utils.GsonHolder;
import com.melsato.community.utils.KeyboardUtils;
import com.melsato.community.utils.SoftKeyboardObserver;
import com.melsato.community.utils.UserPrefs;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.widget.VerticalRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CreateChatPopup extends BottomPopupView {

    private Activity activity;

    private static String[] letters = new String[]{"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};

    AppCompatTextView cancelView;
    AppCompatTextView sendButton;
    ClearEditText searchEdit;
    LinearLayout searchLayout;
    LinearLayout rightLayout;
    LinearLayout leftLayout;
    VerticalRecyclerView recyclerView;

    /**
     * The constructor copies the caller's friends into this list with addAll, so later changes to
     * the caller's list do not change it.
     */
    List<Friend> friends = new ArrayList<>();
    FriendAdapter friendAdapter;
    /**
     * Friends are kept in the order they were tapped; removal relies on Friend equality.
     */
    List<Friend> selectedFriends = new ArrayList<>();

    /**
     * The same instance is cleared and refilled on each search and then handed to the adapter.
     */
    List<Friend> filteredFriends = new ArrayList<>();

    private String userToken;

    OnChatCreateListener listener;

    public interface OnChatCreateListener {
        void onDismiss();
        void onCancel();
        void onSingleChat(long userId, String srcAvatar, String srcName);
        void onGroupChat(String members, StringBuffer srcNames);
    }

    private TextWatcher textWatcher = new SearchTextWatcher(this);

    public CreateChatPopup(@NonNull Activity activity, List<Friend> friendList) {
        super(activity);
        this.activity = activity;
        this.friends.addAll(friendList);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_conversation_create_chat_popup;
    }

    /**
     * With non-empty search text, the method rebuilds filteredFriends from friends whose nickname
     * contains the text as a case-sensitive substring. For example, "an" matches "Dan" but not
     * "ANNA". With empty text, the adapter gets the full friends list back.
     */
    final void filterFriends(){
        Editable editable = searchEdit.getText();
        if(!TextUtils.isEmpty(editable)){
            filteredFriends.clear();
            for(Friend friend : friends){
                if(friend.getNickName().contains(editable.toString()) || friend.getNickName().contains(editable.toString())){
                    filteredFriends.add(friend);
                }
            }
            friendAdapter.setNewInstance(filteredFriends);
        }else{
            friendAdapter.setNewInstance(friends);
        }
    }


    @Override
    protected int getMaxHeight() {
        // Caps the popup at 85% of the window height; for example, 2000 gives 1700.
        return (int)(com.lxj.xpopup.util.XPopupUtils.getWindowHeight(getContext())*.85f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        searchEdit = findViewById(R.id.id_create_conversation_search_edit);
        cancelView = findViewById(R.id.id_create_conversation_cancel_view);
        searchLayout = findViewById(R.id.id_create_conversation_search_layout);
        rightLayout = findViewById(R.id.id_create_conversation_right_layout);
        leftLayout = findViewById(R.id.id_create_conversation_left_layout);
        sendButton = findViewById(R.id.id_create_chat_send_button);

        userToken = UserPrefs.getToken(getContext());

        recyclerView = findViewById(R.id.id_create_conversation_recycler_view);
        friendAdapter = new FriendAdapter(friends);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(friendAdapter);

        // Position refers to whatever list the adapter currently shows, filtered or full, so
        // getItem returns the tapped friend. The row checkbox is flipped and mirrored onto
        // Friend.setSelected before selectedFriends is updated.
        friendAdapter.setOnItemClickListener((adapter, view, position) -> {
                Friend friend = (Friend) adapter.getItem(position);
                AppCompatCheckBox checkBox = view.findViewById(R.id.cb_select);
                checkBox.setChecked(!checkBox.isChecked());
                friend.setSelected(checkBox.isChecked());
                if(checkBox.isChecked()){
                    selectedFriends.add(friend);
                } else{
                    selectedFriends.remove(friend);
                }
                KeyboardUtils.hideKeyboard(activity, searchEdit);
                // With more than one friend selected, the label is the group-chat text with the
                // count in parentheses; for example, 3 selected gives "(3)" at the end. Otherwise
                // it shows the single-chat text.
                sendButton.setText(selectedFriends.size() > 1 ? "发起群聊(" + selectedFriends.size() + ")" : "发起聊天");
                // The active colour and background are used once at least one friend is selected;
                // with none, the light styling returns.
                sendButton.setTextColor(androidx.core.content.ContextCompat.getColor(activity, selectedFriends.size() > 0 ? R.color.white :
                                R.color.colorText65));
                sendButton.setBackgroundResource(selectedFriends.size() > 0 ? R.drawable.shape_button1 :
                                R.drawable.shape_button_light);

        });
        rightLayout.setOnClickListener(new RightLayoutClickListener(this));
        leftLayout.setOnClickListener(new LeftLayoutClickListener(this));

        // With no friend selected, neither branch runs and the popup stays open. setListener must
        // have been called first, because listener is used without a null check.
        sendButton.setOnClickListener((view)->{
            if(selectedFriends.size() == 1){
                Friend friend = selectedFriends.get(0);
                listener.onSingleChat(friend.getUserId(), friend.getAvatar(), friend.getNickName());
                this.dismiss();
            }else if(selectedFriends.size() > 1){
                StringBuffer srcNames = new StringBuffer();
                // The name string starts with the current user's name and a comma.
                srcNames.append(com.melsato.community.utils.UserPrefs.getUserName(getContext())+",");
                String strMembers = null;
                List<GroupCreateMemberBean> list = new ArrayList<>();
                // A member bean is added before the i<9 check, and names are appended only for i
                // from 0 to 8. For example, with 12 selected, list ends with 10 beans and srcNames
                // holds 9 friend names, the last followed by a comma.
                for(int i=0; i< selectedFriends.size(); i++){
                    GroupCreateMemberBean bean = new GroupCreateMemberBean(selectedFriends.get(i).getUserId(), 3);
                    list.add(bean);
                    if(i<9){
                        if(i<selectedFriends.size()-1){
                            srcNames.append(selectedFriends.get(i).getNickName()+",");
                        }else{
                            srcNames.append(selectedFriends.get(i).getNickName());
                        }
                    }else{
                        break;
                    }

                }
                // This branch needs at least two selections, so list always has at least one bean,
                // and the shared Gson turns it into a JSON array.
                if(list.size()>0){
                    strMembers = GsonHolder.getInstance().getGson().toJson(list);
                }
                listener.onGroupChat(strMembers, srcNames);
                this.dismiss();
            }
        });

        // Only hides the soft keyboard; the popup is not dismissed.
        cancelView.setOnClickListener((view)->{
            KeyboardUtils.hideKeyboard(activity, searchEdit);
        });

        // Filtering runs only on the IME search action; returning false leaves the default
        // editor-action handling in place.
        searchEdit.setOnEditorActionListener((view, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                filterFriends();
            }
            return false;
        });

        searchEdit.setOnTextClearListener(new SearchClearListener(this));

        searchEdit.addTextChangedListener(textWatcher);


        // Binds a keyboard observer each time onCreate() runs.
        SoftKeyboardObserver.bind(activity, new CreateChatPopupListener(this));

    }

    @Override
    protected void onShow() {
        super.onShow();

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    public void setListener(OnChatCreateListener listener) {
        this.listener = listener;
    }

}
