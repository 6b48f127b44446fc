/*
 * Runs a group chat screen. It takes its conversation from ConversationCofing.pConversation, pages
 * that session's stored messages out of greenDAO newest first into a reversed RecyclerView, and
 * sends new messages by saving them locally and emitting them on the socket's "roomChat" event.
 * Incoming messages arrive as EventBus posts to onReceiveMsg, which drops the user's own messages
 * apart from a few types, skips repeats, applies mute tips, shows the message and rewrites the
 * stored Conversation row. Uploads, group info, collected emojis and red packets go through the
 * presenter, whose results come back through the ChatView callbacks lower down. Fields carry state
 * between these paths: pageOffset counts local sends so paging stays aligned, lastMsgId catches
 * repeats, atUserMap and giftId shape the next text message, and selectedMessage and
 * redPacketMessage hold the item that a later menu click or presenter callback acts on.
 */
package com.melsato.community.ui.message.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.audio2.AudioRecorder;
import com.melsato.community.audio.AudioPlayer;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.event.CodeEvent;
import com.melsato.community.event.RefreshEvent;
import com.melsato.community.dao.ChatMessageDao;
import com.melsato.community.dao.ConversationDao;
import com.melsato.community.dao.DaoSession;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.dialog.MessageDialog2;
import com.melsato.community.entity.ChatFileRspEntity;
import com.melsato.community.entity.bean.ChatMoreMenu;
import com.melsato.community.entity.bean.Emojicon;
import com.melsato.community.entity.enums.SocketConnectStatus;
import com.melsato.community.entity.event.ConversationUpdateEvent;
import com.melsato.community.entity.event.MessageEvent;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.ChatUser;
import com.melsato.community.entity.message.Conversation;
import com.melsato.community.entity.message.EmojiBean;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.entity.message.MessageBodies;
import com.melsato.community.entity.message.Receive;
import com.melsato.community.entity.message.RedpacketDetail;
import com.melsato.community.session.SocketManager;
import com.melsato.community.ui.message.adapter.ChatMoreMenuAdapter;
import com.melsato.community.ui.message.adapter.ChatMessageMultiAdapter;
import com.melsato.community.ui.message.adapter.DrawableIdAdapter;
import com.melsato.community.ui.message.adapter.EmojiBeanAdapter;
import com.melsato.community.ui.message.adapter.EmojiconAdapter;
import com.melsato.community.ui.message.bean.ConversationCofing;
import com.melsato.community.ui.message.chat.contract.ChatMessagePresenter2;
import com.melsato.community.ui.message.chat.contract.ChatView;
import com.melsato.community.ui.message.chat.presenter.ChatDetailPresenter;
import com.melsato.community.ui.message.redpacket.SendGroupRedPacketActivity;
import com.melsato.community.ui.message.redpacket.SingleRedPacketDetailActivity;
import com.melsato.community.ui.user.UserHomeActivity;
import com.melsato.community.ui.view.OptionMenuPopup;
import com.melsato.community.ui.view.TextMenuPopup;
import com.melsato.community.utils.ExpressionType;
import com.melsato.community.utils.DensityUtils;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.EditTextUtils;
import com.melsato.community.utils.FileUtils;
import com.melsato.community.utils.GlideImageLoader;
import com.melsato.community.utils.GsonHolder;
import com.melsato.community.utils.KeyboardUtils;
import com.melsato.community.utils.MediaUtils;
import com.melsato.community.utils.SoftKeyboardObserver;
import com.melsato.community.utils.StringUtils;
import com.melsato.community.utils.ToastUtils;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.utils.VideoFrameUtils;
import com.melsato.community.utils.screenshot.ScreenshotHelper;
import com.melsato.community.widget.CustomLinearLayout;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The presenter built in createPresenter answers through the ChatView methods implemented here,
 * such as showGroupInfo, showEmojis, onFileUploaded and showRedpacketResult. Those callbacks read
 * fields that earlier user actions set, so each one depends on the matching request having been
 * made from this screen first.
 */
public class GroupChatActivity extends BaseMvpActivity<ChatMessagePresenter2> implements ChatView {
    /**
     * Set by showGroupInfo when the current user is found with role 1 among the first nine listed
     * members. When it is true, a mute-on tip (tip type 42) in onReceiveMsg leaves the bottom bar
     * visible.
     */
    boolean isGroupAdmin;
    /**
     * When true, the emoji and more panels open through showLayout, which hides the keyboard and
     * shows the panel after a delay. It starts false, so onClick shows them at once.
     */
    boolean useShowLayout;
    @BindView(R.id.root)
    View mRoot;
    @BindView(R.id.bottomBar)
    CustomLinearLayout bottomBar;
    @BindView(R.id.iv_more)
    ImageView iv_more;

    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.chat_input_et)
    EditText chatInputEt;
    @BindView(R.id.emojiIv)
    ImageView emojiIv;
    @BindView(R.id.moreIv)
    ImageView ivMore;
    @BindView(R.id.emojiRv)
    RecyclerView emojiRv;
    @BindView(R.id.moreRv)
    RecyclerView moreRv;
    @BindView(R.id.ivEmojiDel)
    ImageView ivEmojiDel;
    @BindView(R.id.chatRv)
    RecyclerView chatRv;
    @BindView(R.id.speakTouchTv)
    Button speakTouchTv;
    @BindView(R.id.sendTv)
    TextView sendTv;
    @BindView(R.id.cb_audio_mode)
    AppCompatCheckBox cbAudioMode;
    @BindView(R.id.emojiRl)
    View emojiRl;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_gg)
    TextView tv_gg;
    @BindView(R.id.tv_silent)
    LinearLayout tvSilent;
    @BindColor(com.zhaoss.weixinrecorded.R.color.black)
    protected int black;
    /**
     * Both this and loadingIv are read only by showToast, which null-checks them before use.
     */
    TextView noticeTv;
    ImageView loadingIv;
    /*
     * 聊天内容多样性的布局列表
     */
    ChatMessageMultiAdapter chatAdapter;
    /*
     * 历史纪录单次获取数量
     */
    private static int pageSize = 20;
    CustomDialog redPacketDialog;
    private RedpacketDetail redPacketDetail;
    /**
     * Holds the ScreenshotHelper created at the end of initView. onResume starts it and onStop
     * stops it, with isRecording guarding against a second start or a stop without a start.
     */
    private ScreenshotHelper voiceRecorder;
    private boolean isRecording = false;
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    Conversation conversation;
    ConversationDao conversationDao;
    /**
     * Read from UserPrefs in initView before setupChatRecycler, because the adapter is built with
     * this id.
     */
    private long currentUserId;
    /**
     * The group id taken from conversation.getTargetId(). It is sent as otherId in read receipts,
     * as roomId for group info and notices, and as the target user of every message built here.
     */
    private long roomId;
    String sessionId;
    private String headImg;
    private String groupName;
    /**
     * Id of the last message accepted by onReceiveMsg, or the id that updateMessageId sets after a
     * send is acknowledged. Only a message whose id equals this value is dropped as a repeat, so
     * the check catches back-to-back repeats, not ones separated by other messages.
     */
    private long lastMsgId;
    /**
     * Role of the current user from showGroupInfo. A value of 1 makes btn_block open the
     * clear-messages dialog instead of the plain confirm dialog.
     */
    private int userRole;
    /**
     * Filled by showGroupInfo. While it is 0, including its starting value before group info
     * arrives, tapping another member's avatar shows an error tip instead of opening the profile.
     */
    private int allowShowMember;
    private int memberCount;
    /**
     * Index of the next history page to read. loadChatHistory increases it after each full page,
     * and initView resets it to 0 so the first load replaces the list.
     */
    private int pageNumber = 0;
    /**
     * Number of messages sent from this screen since the first page loaded, raised by sendMessage.
     * Each new row sits at the top of the newest-first query, so older rows move down by one and
     * the offset has to follow them.
     */
    private int pageOffset = 0;
    private int startOffset = 1;
    private boolean isLoaded = false;
    /**
     * The packet type read from the content JSON by openRedPacket and later checked by
     * showRedpacketResult. Because it is shared, a result is judged by the type of the packet
     * opened most recently.
     */
    private int redPacketType = 0;
    private List<ChatMessage> unreadMsgs = new ArrayList<>();
    /**
     * The greeting from the last opened packet, copied into the placeholder detail that
     * onMessageSent builds.
     */
    String greetings = "";
    private long lastTime;
    /**
     * The red packet message last passed to openRedPacket. showRedpacketDetail,
     * showRedpacketResult and onMessageSent read it without a null check, so they depend on
     * openRedPacket having run first.
     */
    private ChatMessage redPacketMessage;
    /**
     * -1 means the next text is not a reply. The reply menu item stores the chosen message id
     * here, and the next send turns into type 90, carries this id as gift_id and resets the field
     * to -1.
     */
    private long giftId = -1;
    /**
     * The message under the last long press. The option menu and finishLoading act on it, so it
     * must be set before either runs.
     */
    private ChatMessage selectedMessage;
    private TextMenuPopup emojiPopup;
    private OptionMenuPopup menuPopup;
    private MessageDialog2 sendingDialog;
    private Map<Integer, String> atUserMap = new ArrayMap<>();

    int emojiCount = 0;
    int tempCount = 0;
    int moreCount = 0;

    /**
     * When true and there are no pending mentions, a text send is given type 71.
     */
    boolean isFlagged = false;

    private EmojiBeanAdapter emojiBeanAdapter;
    private DrawableIdAdapter customEmojiAdapter;
    /**
     * While true, onReceiveMsg smooth-scrolls to position 0, which is the bottom of the reversed
     * list, after adding a new message.
     */
    boolean autoScroll = true;
    /**
     * True after btn_sticker builds the collected-emoji panel, false after tvEmoji builds the
     * plain emoji grid. It turns off the item hiding in updateEmojiItemVisibility and gates the
     * emoji reloads in the presenter callbacks.
     */
    private boolean isCustomEmojiMode;
    private EmojiBean selectedEmoji;
    private View customEmojiHeader;
    /**
     * Adapter position of the voice message whose animation is running, or -1 when none is.
     * stopAnimationAt compares a tapped position with it to decide whether a tap only stops
     * playback.
     */
    private int playingPosition = -1;

    /**
     * Holds the last tip type 31 message that the current user sent to themself, just before
     * onReceiveMsg triggers the screenshot notice.
     */
    ChatMessage pendingMessage;
    boolean isNotified;
    Timer timer;
    float touchX;
    float touchY;
    /**
     * Created while the activity's fields are set up, so it uses the main thread's looper. A
     * message with what 1 posts the screenshot notice. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                //发送截屏通知
                sendScreenshotNotice();
            }
            return false;
        }
    });
    /**
     * Cleared by onMessageSent when the code is 10001 and set back to true at the end of
     * showRedpacketResult.
     */
    boolean isRedPacketOpenable = true;
    private ImageView playingImageView;
    MediaPlayer mediaPlayer;
    /**
     * Attached to mediaPlayer in prepareMediaPlayer.
     */
    private final MediaPlayer.OnCompletionListener onCompletionListener = new GroupChatAudioCompletionListener(this);

    DaoSession daoSession;
    /**
     * Added to chatInputEt in initView.
     */
    private TextWatcher textWatcher = new InputTextWatcher2(this);

    /**
     * Confirming sends otherId = roomId with type 0 through presenter.clearOtherMsg.
     */
    private void showDeleteFriendDialog() {
        // The dialog cannot be cancelled, so only its two buttons close it. The commit button
        // fires the presenter request and dismisses without waiting for the result.
        CustomDialog.build(this, R.layout.dialog_delete_friends, (dialog, v) -> {
            v.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> dialog.doDismiss());
            v.findViewById(R.id.tv_commit).setOnClickListener(v1 -> {
                Map<String, Object> maps = new HashMap<>();
                maps.put("otherId", roomId);
                maps.put("type", 0);
                presenter.clearOtherMsg(UserPrefs.getToken(mContext), maps);
                dialog.doDismiss();
            });
        }).setCancelable(false).show();
    }

    /**
     * Shown by btn_block for users whose role is not 1. Both of its buttons only dismiss it, and
     * no request is sent from it.
     */
    private void showConfirmDialog() {
        CustomDialog.build(this, R.layout.dialog_sure, (dialog, v) -> {
            v.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> dialog.doDismiss());
            v.findViewById(R.id.tv_commit).setOnClickListener(v1 -> {
                dialog.doDismiss();
            });
        }).setCancelable(false).show();
    }

    /**
     * True only when both RECORD_AUDIO and WRITE_EXTERNAL_STORAGE are granted.
     */
    private boolean hasAudioPermission() {
        return EasyPermissions.hasPermissions(this, PERMISSIONS);
    }

    /**
     * Builds the message list and all of its item click handling. initView must set currentUserId,
     * headImg and daoSession before this list can load or page.
     */
    private void setupChatRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // A reversed layout puts adapter position 0 at the bottom. That fits the newest-first
        // query in loadChatHistory and the addData(0, ...) calls for new messages, and makes
        // load-more fire when the user scrolls up to older messages.
        layoutManager.setReverseLayout(true);
        chatRv.setLayoutManager(layoutManager);
        chatAdapter = new ChatMessageMultiAdapter(currentUserId, headImg);
        chatRv.setAdapter(chatAdapter);
        // Load-more runs the next page 300 ms later, posted on the RecyclerView.
        chatAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> chatRv.postDelayed(() -> loadChatHistory(), 300L));
        chatAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The item is fetched before the repeat-tap check so every branch below works on the
            // tapped message.
            final ChatMessage item = chatAdapter.getData().get(position);
            // When DateTimeUtils.isRapidRepeat() reports a repeated tap, the click is dropped
            // before any branch runs.
            if (DateTimeUtils.isRapidRepeat()) {
                return;
            }

            switch (view.getId()) {
                case R.id.chat_item_content_audio_target: {
                    // Received voice paths are made full server URLs, while the sent branch
                    // below plays its stored path as it is.
                    String url = ServerConfig.getInstance().resolveUrl(item.getBodies().getFileRemotePath());

                    // This makes a voice tap a toggle. If position 3 is playing and 3 is tapped
                    // again, stopAnimationAt(3) stops it and returns true, so nothing new starts.
                    // If 5 is tapped instead, the animation of 3 is stopped and playback paused,
                    // the call returns false, and 5 starts below.
                    if (stopAnimationAt(position)) return;

                    playingPosition = position;
                    playingImageView = (ImageView) view.findViewById(R.id.chat_item_icon_target);
                    playAudio(url, position);
                    break;
                }
                // The user's own voice messages. Their stored remote path goes to playAudio
                // without passing through resolveUrl.
                case R.id.chat_item_content_audio: {
                    String remoteFilePath = item.getBodies().getFileRemotePath();
                    if (remoteFilePath.contains("storage")) {

                    }
                    else if (remoteFilePath.contains("emulated")) {

                    }
                    if (stopAnimationAt(position)) return;

                    playingPosition = position;
                    playingImageView = (ImageView) view.findViewById(R.id.chat_item_icon);
                    playAudio(remoteFilePath, position);
                    break;
                }
                case R.id.chat_iv_left_head:
                    // allowShowMember is 0 until showGroupInfo sets it, so profile taps on other
                    // members are refused until group info has loaded.
                    if (allowShowMember == 0) {
                        TipDialog.show(GroupChatActivity.this, getString(R.string.is_group_open), TipDialog.TYPE.ERROR).setTipTime(1200);
                        return;
                    }
                    UserHomeActivity.start(mContext, 2, item.getFrom_user().getId());
                    break;
                // The right-hand avatar belongs to the current user, so their own id from
                // UserPrefs is used instead of the message's sender.
                case R.id.chat_iv_right_head:
                    UserHomeActivity.start(mContext, 2, UserPrefs.getUserId(mContext));
                    break;
                // Image and video viewers get the whole ChatMessage as a Serializable extra rather
                // than a path.
                case R.id.chat_item_content_image_target:
                case R.id.chat_item_content_image: {
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("chatMessage", item);
                    startActivity(new Intent(mContext, FullImageActivity.class).putExtras(bundle2));
                    break;
                }
                case R.id.chat_item_content_video_target:
                case R.id.chat_item_content_video: {
                    // The local path is preferred and the remote one is the fallback. The result
                    // only decides whether the file is said not to exist; the viewer still
                    // receives the full message.
                    String localPath = item.getBodies().getLocalFilePath();
                    String remotePath = item.getBodies().getFileRemotePath();

                    if (TextUtils.isEmpty(localPath)) {
                        localPath = remotePath;
                    }

                    if (TextUtils.isEmpty(localPath)) {
                        showToast2(getResources().getString(R.string.file_not_exist));
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("chatMessage", item);
                    startActivity(new Intent(mContext, FullVideoActivity.class).putExtras(bundle));
                    break;
                }
                // Resend of a failed message. When the socket is not connected, the sending dialog
                // is shown; it is dismissed by the SocketConnected MessageEvent. The emit is
                // attempted either way.
                case R.id.chat_item_msg_send_fail_view: {
                    // 重新发送
                    ChatMessage resendItem = chatAdapter.getData().get(position);
                    if (SocketManager.getInstance().connectStatus != SocketConnectStatus.SocketConnected) {
                        sendingDialog.show();
                    }
                    resendMessage(position, resendItem);
                    break;
                }
                case R.id.chat_item_business_card_target:
                case R.id.chat_item_business_card: {
                    // The business card's content is a JSON object. A missing userId gives 0
                    // through optLong, and content that is not JSON is only logged, so no profile
                    // opens.
                    String content = item.getContent();
                    try {
                        final JSONObject object = new JSONObject(content);
                        UserHomeActivity.start(mContext, 2, object.optLong("userId"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case R.id.chat_item_redpacket:
                case R.id.chat_item_red_packet_open_target:
                    // Tapping the open-target view passes isOrder as true, and tapping the packet
                    // body passes false.
                    openRedPacket(item, view.getId() == R.id.chat_item_red_packet_open_target);
                    break;
                default:
                    break;
            }
        });

        /**
         * 长按点击
         */
        chatAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            ChatMessage entity = (ChatMessage) adapter.getItem(position);
            // The popup is placed 42 dp above the top-left corner of the pressed view, using its
            // position on the screen.
            int y = DensityUtils.dp2px(mContext, 42);
            int[] location = new int[2];
            view.getLocationOnScreen(location); //得到控件在整个屏幕中的绝对位置
            // The two groups differ only in setOptionsVisible: views whose ids end in _target get
            // the popup without the option row, the others with it. In both groups the header
            // shows only for type 1 messages.
            switch (view.getId()) {
                case R.id.chat_item_content_audio_target:
                case R.id.chat_item_content_image_target:
                case R.id.chat_item_content_video_target:
                case R.id.chat_item_business_card_target:
                case R.id.chat_item_receipt_target:
                case R.id.chat_item_content_text_target:
                    selectedMessage = entity;
                    if(entity.getType()==1){
                        menuPopup.setHeaderVisible(true);
                    }else{
                        menuPopup.setHeaderVisible(false);
                    }
                    menuPopup.setOptionsVisible(false);
                    menuPopup.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1]-y);
                    break;
                case R.id.chat_item_content_audio:
                case R.id.chat_item_content_image:
                case R.id.chat_item_content_video:
                case R.id.chat_item_receipt:
                case R.id.chat_item_business_card:
                case R.id.chat_item_content_text:
                    selectedMessage = entity;
                    if(entity.getType()==1){
                        menuPopup.setHeaderVisible(true);
                    }else{
                        menuPopup.setHeaderVisible(false);
                    }
                    menuPopup.setOptionsVisible(true);
                    menuPopup.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1]-y);
                    break;
                // A long press on another member's avatar adds a mention. With input "hi" and
                // nickname "Ann", the text becomes "hi@Ann " with the mention highlighted, and the
                // map gains Ann's id pointing to "@Ann ".
                case R.id.chat_iv_left_head:
                    String txt=chatInputEt.getText().toString();
                    txt+="@"+entity.getFrom_user().getNickname()+" ";
                    // setText replaces the whole input with the highlighted copy of the text.
                    SpannableString spannableString = StringUtils.highlightKeyword(Color.parseColor("#63B8FF"),txt,"@"+ entity.getFrom_user().getNickname()+" ");
                    chatInputEt.setText(spannableString);
                    atUserMap.put((int)entity.getFrom_user().getId(),"@"+ entity.getFrom_user().getNickname()+ " ");
                    break;
                default:
                    break;
            }
            // Returning true consumes the long press, so no normal click follows it.
            return true;
        });
        // 监听触摸事件
        chatRv.addOnItemTouchListener(new GroupChatTouchListener(this));
        // The touch and scroll listeners are separate classes that get this activity.
        chatRv.setOnScrollListener(new GroupChatScrollListener(this));
    }

    /**
     * Builds the plain emoji grid. It is called from initView and again each time tvEmoji is
     * tapped, replacing any collected-emoji panel in the same RecyclerView.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupEmojiPanel() {
        // Seven columns. updateEmojiItemVisibility depends on this width: the positions it checks,
        // 34, 41, 48, 55 and 62, all leave remainder 6 when divided by 7, so they are the last
        // cell of rows 4 to 8.
        emojiRv.setLayoutManager(new GridLayoutManager(this, 7));
        List<Emojicon> emojis = EditTextUtils.getEmojiList();
        EmojiconAdapter emojiconAdapter = new EmojiconAdapter(emojis);
        emojiRv.setAdapter(emojiconAdapter);
        // The panel is rebuilt on each switch, so old listeners are removed first to keep more
        // than one from running on the same scroll.
        emojiRv.clearOnScrollListeners();
        emojiRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Cells are rechecked only when scrolling stops, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateEmojiItemVisibility(recyclerView);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
        emojiconAdapter.setOnItemClickListener((adapter, view, position) -> {
            final Emojicon item = (Emojicon) adapter.getData().get(position);
            // The emoji text goes in at the cursor instead of being appended; see insertText.
            insertText(chatInputEt, item.getValue());
        });

        // Touches on the delete icon are handled by a separate listener class that gets this
        // activity.
        ivEmojiDel.setOnTouchListener(new GroupChatTouchListener2(this));
    }

    /**
     * Builds the built-in sticker grid with the user's collected emojis in a header grid, and asks
     * the presenter for the collection, which comes back through showEmojis. It runs on every
     * btn_sticker tap, so each tap makes new adapters and fetches again.
     */
    private void setupCustomEmojiPanel() {
        // Five columns, unlike the seven of the plain grid.
        emojiRv.setLayoutManager(new GridLayoutManager(this, 5));
        List<Integer> emojis = ExpressionType.getAllResIds();
        customEmojiAdapter = new DrawableIdAdapter();
        emojiRv.setAdapter(customEmojiAdapter);
        customEmojiAdapter.setList(emojis);
        customEmojiAdapter.setAnimationEnable(true);
        customEmojiHeader = LayoutInflater.from(mContext).inflate(R.layout.group_header_emoji, null);
        RecyclerView rv = (RecyclerView) customEmojiHeader.findViewById(R.id.collectEmojiRv);
        rv.setLayoutManager(new GridLayoutManager(this, 5));
        emojiBeanAdapter = new EmojiBeanAdapter();
        rv.setAdapter(emojiBeanAdapter);
        // The collected emojis live in their own RecyclerView inside this header, so they scroll
        // together with the built-in stickers.
        customEmojiAdapter.addHeaderView(customEmojiHeader);
        emojiRv.clearOnScrollListeners();
        emojiRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateEmojiItemVisibility(recyclerView);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
        // A built-in sticker is a raw resource id. getGifFile copies it to a file, which is
        // uploaded as an image with width and height 0. The RuntimeException that copyStream
        // throws on failure is caught here and only printed.
        customEmojiAdapter.setOnItemClickListener((adapter, view, position) -> {
            final Integer item = (Integer) adapter.getData().get(position);
            try {
                File file = getGifFile(item);
                Log.i("File","-----"+file.getPath());
                //发送表情
                presenter.sendImageMessage(UserPrefs.getToken(mContext), UserPrefs.getUserId(mContext) + "", file, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Long presses on built-in stickers only show a toast and are consumed.
        customEmojiAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            ToastUtils.showToast(mContext, "系统表情只能发送");
            return true;
        });
        emojiBeanAdapter.setOnItemClickListener((adapter, view, position) -> {
            final EmojiBean item = (EmojiBean) adapter.getData().get(position);
            // loadDrawable opens a network stream, so this work runs on a new thread instead of
            // the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Drawable drawable = loadDrawable(item.getFile());
                    // When the image cannot be loaded, nothing is sent.
                    if (drawable == null) return;
                    ChatMessage chatMessage = new ChatMessage(new ChatUser(roomId, groupName, headImg), new ChatUser(currentUserId), 1, "", DateTimeUtils.getCurrentMillis(), sessionId);
                    // The emoji's file URL fills both path fields of MessageBodies, and the size
                    // comes from the decoded drawable.
                    chatMessage.setBodies(new MessageBodies(item.getFile(), drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), item.getFile()));
                    chatMessage.setUpload(false);
                    // Called from the background thread. sendMessage posts the list update to the
                    // UI thread, while the database insert and the socket emit run on this thread.
                    sendMessage(chatMessage);
                }
            }).start();
        });
        // The pressed emoji is stored so that the top and delete items of emojiPopup, wired in
        // initView, know which id to send.
        emojiBeanAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            selectedEmoji = (EmojiBean) adapter.getData().get(position);
            //显示删除功能
            int y = DensityUtils.dp2px(mContext, 42);
            int[] location = new int[2];
            view.getLocationOnScreen(location); //得到控件在整个屏幕中的绝对位置
            emojiPopup.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1]-y);
            return true;
        });
        //获取收藏
        presenter.loadEmojis(UserPrefs.getToken(mContext));
    }

    /**
     * Entries are matched by position: 0 and 2 open the camera for an image and a video, 1 and 3
     * open the gallery for an image and a video, 4 sends a red packet and 5 sends a card. The
     * more_options array must have at least six strings, or building the list throws.
     */
    private void setupMorePanel() {
        String[] moreOptions = getResources().getStringArray(R.array.more_options);
        List<ChatMoreMenu> mores = new ArrayList<>();
        mores.add(new ChatMoreMenu(moreOptions[0], R.drawable.more_camara));
        mores.add(new ChatMoreMenu(moreOptions[1], R.drawable.more_pic));
        mores.add(new ChatMoreMenu(moreOptions[2], R.drawable.more_character));
        mores.add(new ChatMoreMenu(moreOptions[3], R.drawable.more_video));
        mores.add(new ChatMoreMenu(moreOptions[4], R.drawable.more_red_library));
        mores.add(new ChatMoreMenu(moreOptions[5], R.drawable.more_personal_name_card));
        moreRv.setLayoutManager(new GridLayoutManager(this, 4));
        ChatMoreMenuAdapter moreAdapter = new ChatMoreMenuAdapter(mores);
        moreRv.setAdapter(moreAdapter);
        // The keyboard and both panels are hidden before any action starts.
        moreAdapter.setOnItemClickListener((adapter, view, position) -> {
            KeyboardUtils.hideKeyboard(this, chatInputEt);
            emojiRl.setVisibility(View.GONE);
            moreRv.setVisibility(View.GONE);
            switch (position) {
                case 0:
                    // All four picker cases allow one item with compression and return under
                    // PictureConfig.CHOOSE_REQUEST, where onActivityResult decides by MIME type.
                    PictureSelectionModel selectorCamera = PictureSelector.create(GroupChatActivity.this).openCamera(PictureMimeType.ofImage());
                    selectorCamera.isCamera(false);
                    // 单选
                    selectorCamera.maxSelectNum(1);
                    selectorCamera.isCompress(true);
                    // 设置图片加载方式
                    selectorCamera.imageEngine(GlideImageLoader.getInstance());
                    selectorCamera.forResult(PictureConfig.CHOOSE_REQUEST);
                    break;

                case 1:
                    PictureSelectionModel selectorPic = PictureSelector.create(GroupChatActivity.this).openGallery(PictureMimeType.ofImage());
                    selectorPic.isCamera(false);
                    // 单选
                    selectorPic.maxSelectNum(1);
                    selectorPic.isCompress(true);
                    // 设置图片加载方式
                    selectorPic.imageEngine(GlideImageLoader.getInstance());
                    selectorPic.forResult(PictureConfig.CHOOSE_REQUEST);
                    break;

                case 2:
                    PictureSelectionModel selectorVideoTake = PictureSelector.create(GroupChatActivity.this).openCamera(PictureMimeType.ofVideo());
                    selectorVideoTake.isCamera(false);
                    // 单选
                    selectorVideoTake.maxSelectNum(1);
                    selectorVideoTake.isCompress(true);
                    // 设置图片加载方式
                    selectorVideoTake.imageEngine(GlideImageLoader.getInstance());
                    selectorVideoTake.forResult(PictureConfig.CHOOSE_REQUEST);
                    break;

                case 3:
                    PictureSelectionModel selectorVideoPick = PictureSelector.create(GroupChatActivity.this).openGallery(PictureMimeType.ofVideo());
                    selectorVideoPick.isCamera(false);
                    // 单选
                    selectorVideoPick.maxSelectNum(1);
                    selectorVideoPick.isCompress(true);
                    // 设置图片加载方式
                    selectorVideoPick.imageEngine(GlideImageLoader.getInstance());
                    selectorVideoPick.forResult(PictureConfig.CHOOSE_REQUEST);
                    break;

                // The red packet screen gets the group id, the member count from showGroupInfo and
                // the group name.
                case 4:
                    //发红包
                    SendGroupRedPacketActivity.start(mContext, roomId, memberCount, groupName);
                    break;

                // The card picker gets the group's avatar list. The cast to ArrayList holds for
                // the list that showGroupInfo stores with setTemporaryAvatar.
                case 5:
                    startActivity(new Intent(mContext, ChatCardSelectFriendActivity.class).putExtra("userId", currentUserId).
                            putExtra("nickName", groupName).
                            putExtra("headImg", headImg).putExtra("roomId", roomId).
                            putStringArrayListExtra("list", (ArrayList<String>) conversation.getTemporaryAvatar())
                    ); //发送名片
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Creates the player once and loads the red packet sound from raw resources. prepare() runs
     * synchronously here, so the sound is ready when showRedpacketDetail calls start().
     */
    private void prepareMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.red_packet_sound);
            try {
                mediaPlayer.setDataSource(afd.getFileDescriptor(),
                        afd.getStartOffset(), afd.getLength());
                // The descriptor is closed once setDataSource has taken it.
                afd.close();
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                // After a load error the player is left null, and showRedpacketDetail skips the
                // sound.
                mediaPlayer = null;
            }
        }
    }

    /**
     * Reads one page of this session's messages from greenDAO, newest first. With pageNumber 1
     * after three sends, pageOffset is 3 and the offset is 1 * 20 + 3 = 23. The rows already on
     * screen have moved down three places, so they are not read again.
     */
    private void loadChatHistory() {
        org.greenrobot.greendao.query.QueryBuilder<ChatMessage> query = daoSession.queryBuilder(ChatMessage.class);
        query.where(ChatMessageDao.Properties.SessionId.eq(sessionId));
        // The offset is pageNumber * pageSize + pageOffset. For example, page 2 with pageOffset 0
        // skips 40 rows and reads rows 40 to 59. Page 0 replaces the list, sent rows included.
        if (pageNumber == 0) pageOffset = 0;
        query.offset(pageNumber * pageSize + pageOffset);
        query.limit(pageSize);
        query.orderDesc(new org.greenrobot.greendao.Property[]{ChatMessageDao.Properties.CreateTime});
        // The query runs on the calling thread, which is the main thread for both initView and the
        // load-more callback.
        List<ChatMessage> data = query.list();
        Log.e("------消息条数", "aaa:" + data.size());
        Log.e("------消息条数db_page", "aaa:" + pageNumber);
        //增加分页
        if (pageNumber == 0) {
            chatAdapter.setList(data);
        } else {
            chatAdapter.addData(data);
        }
        // A full page means more rows may exist. If the last page held exactly 20 rows, the next
        // load returns none and ends loading then.
        if (data.size() >= pageSize) {
            pageNumber++;
            chatAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            chatAdapter.getLoadMoreModule().loadMoreEnd(true);
        }
        // The read receipt carries the first row of this page. For page 0 that is the newest
        // message, but on later pages it is the newest of the older page.
        if (data.size() > 0) {
            sendReadReceipt(data.get(0).getMsgId());
        }
    }

    /**
     * Builds a type 110 tip message whose content is the user's name followed by a fixed suffix,
     * addresses it to the group and sends it like any other message. It is reached through the
     * handler.
     */
    final void sendScreenshotNotice() {
        String name = UserPrefs.getUserName(mContext);
        String avatar = UserPrefs.getAvatar(mContext);
        String tipContent = name + "进行了截屏";
        //构建消息体
        final ChatMessage chatMessage = new ChatMessage(new ChatUser(roomId, groupName, headImg), 110, tipContent, "", new MessageBodies(tipContent), DateTimeUtils.getCurrentMillis());
        // The sender is the current user with their stored name and avatar, so the notice shows as
        // theirs.
        chatMessage.setFrom_user(new ChatUser(currentUserId, name, avatar));
        chatMessage.setSessionId(sessionId);
        chatMessage.setIsRoomChat(1);
        //发送服务器
        sendMessage(chatMessage);
    }

    /**
     * The hold-to-talk button is driven by raw touch events. Pressing starts recording, moving
     * outside the button cancels it and moving back resumes it, and lifting finishes and releases
     * the recorder.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupVoiceTouch() {
        speakTouchTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        AudioRecorder.getInstance(GroupChatActivity.this).startRecording();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Note that isTouchOutside treats any point below the button as inside, so
                        // dragging down does not cancel.
                        if (isTouchOutside(v, event)) {
                            AudioRecorder.getInstance(GroupChatActivity.this).cancelRecording();
                        } else {
                            AudioRecorder.getInstance(GroupChatActivity.this).resumeRecording();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // finishRecording comes before release, so the recorder is still usable
                        // when it finishes.
                        AudioRecorder.getInstance(GroupChatActivity.this).finishRecording();
                        AudioRecorder.getInstance(GroupChatActivity.this).release();
                        break;
                    default:

                        break;
                }
                // Returning false leaves the event to the button's own handling, such as its
                // pressed state.
                return false;
            }
        });
        // The record callback is set once on the shared AudioRecorder instance for this activity.
        AudioRecorder.getInstance(this).setRecordCallback(new GroupChatPopupController(this));

    }

    /**
     * With isRecording already true, or voiceRecorder null, this does nothing. Otherwise the
     * listener is set again before each start.
     */
    private void startVoiceRecording() {
        if (isRecording == false) {
            if (voiceRecorder != null) {
                voiceRecorder.setListener(new GroupChatScreenshotCallback(this));
                voiceRecorder.start();
                isRecording = true;
            }
        }
    }

    /**
     * Stops the helper only if it was started, and clears isRecording so the next onResume can
     * start it again.
     */
    private void stopVoiceRecording() {

        if (isRecording) {
            if (voiceRecorder != null) {
                voiceRecorder.stop();
                isRecording = false;
            }

        }
    }

    /**
     * Runs each time voice mode is switched on and again after the permission grant. With
     * permission it sets a max duration of 15 and an output folder named LTB_AUDIO in the external
     * cache. Without permission it only asks for it.
     */
    @AfterPermissionGranted(292)
    private void audioRecordTask() {
        if (hasAudioPermission()) {
            AudioRecorder.getInstance(this).setMaxDuration(15);

            File audioDir = new File(getExternalCacheDir(), "LTB_AUDIO");
            // mkdirs makes any missing parent folders too. Its result is not checked.
            if (!audioDir.exists()) {
                audioDir.mkdirs();
            }
            AudioRecorder.getInstance(this).setOutputDir(audioDir.getAbsolutePath());

        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_record_external_storage), 292, PERMISSIONS);
        }
    }

    /**
     * Sends a read receipt for the message, then saves the conversation row. An existing
     * conversation gets the last message, and for displayable tips also the to_user's name and
     * avatar when they are not empty. With no conversation, a new one is made only for displayable
     * tips; any other message returns before anything is saved.
     */
    final void onUpdateConversationItem(ConversationUpdateEvent event) {
        final ChatMessage msgEntity = event.getMsgEntity();

        //发送已阅读标志
        sendReadReceipt(msgEntity.getMsgId());
        ChatUser hisUser = msgEntity.getTo_user();
        // The id, name and avatar all come from to_user, which for group messages built here is
        // the group itself.
        final long conversationId = hisUser.id;
        String conversationName = hisUser.getNickname();
        String conversationHeadImg = hisUser.getAvatar();
        long userId = UserPrefs.getUserId(mContext);
        // This local sessionId hides the field of the same name and is used only when a new
        // Conversation is made.
        String sessionId = msgEntity.getSessionId();
        com.orhanobut.logger.Logger.d("主动发消息=="+sessionId+","+msgEntity.getContent(),new Object[0]);
        if(conversation!=null){
            //存在会话对象，更新会话对象属性
            if (isDisplayableTip(msgEntity)) {
                if (!TextUtils.isEmpty(conversationName))
                    conversation.setTargetName(conversationName);
                if (!TextUtils.isEmpty(conversationHeadImg))
                    conversation.setTargetHeadImg(conversationHeadImg);
            }
            conversation.setLastMsg(msgEntity);
        }else if (!isDisplayableTip(msgEntity)) {
            return;
        }else{
            conversation = new Conversation(sessionId, msgEntity.getCreateTime(), userId, 0, conversationId, conversationName, conversationHeadImg, msgEntity);
        }
        // The top time is set to now on every save that gets this far, not only for pinned chats.
        conversation.setTopTime(System.currentTimeMillis());
        Log.e("------group主动更新的json", "" + new Gson().toJson(conversation));
        conversationDao.insertOrReplace(conversation);
    }

    /**
     * Downloads and decodes an image on the calling thread. A malformed URL, an I/O error or an
     * undecodable stream all give null after logging. The try-with-resources closes the stream
     * even when decoding fails.
     */
    private Drawable loadDrawable(String src) {
        Drawable drawable = null;
        try {
            URL url = new URL(src);
            try (InputStream stream = url.openStream()) {
                drawable = Drawable.createFromStream(stream, src);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (drawable == null) {
            Log.e("----drawable", "null");
        }
        return drawable;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_chat_new;
    }

    /**
     * Order matters here: the conversation fields and currentUserId are set before
     * setupChatRecycler builds the adapter, daoSession is set before the first loadChatHistory,
     * and the ScreenshotHelper is created before onResume starts it.
     */
    @Override
    protected void initView() {
        conversationDao = AppContext.getInstance().getDao().getConversationDao();
        sendingDialog = new MessageDialog2(mContext, "发送中");
        // The conversation comes from a static field, not from the intent; launch() adds no
        // extras. If it is null, sessionId, roomId and the rest keep their defaults.
        conversation=ConversationCofing.pConversation;
        if (conversation != null) {
            //初始化会话数据
            sessionId = conversation.getId();
            headImg = conversation.getTargetHeadImg();
            roomId = conversation.getTargetId();
            groupName = conversation.getTargetName();
            unreadMsgs = conversation.getaPartUnreadMsgs();
            lastTime = conversation.getLastTime();
        }
        // currentUserId comes from UserPrefs, not from the conversation.
        currentUserId = UserPrefs.getUserId(mContext);
        tv_username.setText(groupName);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭键盘
                KeyboardUtils.hideKeyboard(mContext, chatInputEt);
                finish();
            }
        });
        // The red packet sound is loaded up front so that opening a packet does not wait for it.
        prepareMediaPlayer();
        initEventBus();
        setupChatRecycler();
        setupMorePanel();
        SoftKeyboardObserver keyboardWatcher = new SoftKeyboardObserver(this);
        keyboardWatcher.setListener(new GroupChatKeyboardListener(this));
        setupEmojiPanel();
        chatInputEt.addTextChangedListener(textWatcher);
        setupVoiceTouch();
        AudioPlayer.getInstance().setContext(this);

        // daoSession must be set before loadChatHistory below, and before any load-more or delete
        // that uses it.
        daoSession = AppContext.getInstance().getDao();
        //加载历史消息
        pageNumber = 0;
        // pageNumber is reset on the line above so this first load replaces the list.
        loadChatHistory();

        //跳转详情页面
        iv_more.setOnClickListener(v -> {
            // The settings screen gets both ids as strings.
            Bundle bundle = new Bundle();
            bundle.putString("roomId", roomId+"");
            bundle.putString("sessionId", sessionId+"");
            GroupChatSetupActivity.start(mContext,bundle);
        });
        // The option popup is built after setupChatRecycler, which is fine because it is only used
        // on long press, once the screen is up.
        menuPopup = new OptionMenuPopup(mContext);
        menuPopup.setClickListener(new OptionMenuPopup.ItemClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.text_forward: {
                        //转发一条消息
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("chatMessage", selectedMessage);
                        // Request code 101. A forward that ends with result code 200 returns the
                        // message, which onActivityResult stores.
                        startActivityForResult(new Intent(mContext, MessageForwardActivity.class).putExtras(bundle), 101);
                        break;
                    }
                    case R.id.text_block: {
                        //收藏为表情
                        String filePath = selectedMessage.bodies.getLocalFilePath();
                        if (TextUtils.isEmpty(filePath)) {
                            filePath = selectedMessage.bodies.getFileRemotePath();
                        }

                        if (TextUtils.isEmpty(filePath)) {
                            filePath = selectedMessage.bodies.getThumbnailRemotePath();
                        }

                        Map<String, Object> maps = new HashMap<>();
                        maps.put("file", filePath);
                        presenter.addEmoji(UserPrefs.getToken(mContext), maps);
                        break;
                    }
                    case R.id.text_copy:
                        //复制消息文本
                        if(selectedMessage.getType()==0){
                            // Copying is allowed only for type 0 messages; other types only show a
                            // toast.
                            ClipboardManager cpm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            // 将文本内容放到系统剪贴板里。
                            cpm.setPrimaryClip(ClipData.newPlainText("text", selectedMessage.getContent()));
                            ToastUtils.showToast(mContext, "复制成功");
                        }else{
                            ToastUtils.showToast(mContext, "不能复制非文本内容");
                        }
                        break;
                    case R.id.tvNotice: {
                        // Asks the presenter to make the selected message the group notice, by
                        // message id and room id with type 1.
                        Map<String,Object> maps = new HashMap<>();
                        maps.put("msgId",selectedMessage.getMsgId());
                        maps.put("roomId",roomId);
                        maps.put("type",1);
                        presenter.sendGroupNotice(UserPrefs.getToken(mContext),maps);
                        break;
                    }
                    case R.id.text_reply:
                        // The reply is only staged here: the hint shows who is being answered, and
                        // the next send uses giftId.
                        giftId = selectedMessage.getMsgId();
                        chatInputEt.setHint("回复" + selectedMessage.getFrom_user().getNickname() + ":" + selectedMessage.getContent());
                        break;
                    // Deletes only on this device: the message leaves the adapter's list and
                    // greenDAO by its msgId key. The full refresh follows because the list was
                    // changed directly.
                    case R.id.text_delete:
                        chatAdapter.getData().remove(selectedMessage);
                        daoSession.getChatMessageDao().deleteByKey(selectedMessage.getMsgId());
                        chatAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
                // The popup closes after any item, including ids not handled above.
                menuPopup.dismiss();
            }
        });
        // onResume starts this helper, so it is created here, inside initView.
        voiceRecorder = ScreenshotHelper.create(this);
        //表情长按显示菜单
        emojiPopup = new TextMenuPopup(mContext);
        // Both items act on selectedEmoji by id and do nothing when it is null. The outcome comes
        // back through the presenter callbacks that reload the collection while the custom panel
        // is open.
        emojiPopup.setClickListener(new TextMenuPopup.ItemClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> maps;
                switch (v.getId()) {
                    case R.id.advice_search_from_yun:
                        if (selectedEmoji != null) {
                            maps = new HashMap<>();
                            maps.put("id", selectedEmoji.getId());
                            presenter.topEmoji(UserPrefs.getToken(mContext), maps);
                        }
                        break;
                    case R.id.emoji_remove:
                        if (selectedEmoji != null) {
                            maps = new HashMap<>();
                            maps.put("id", selectedEmoji.getId());
                            presenter.deleteEmoji(UserPrefs.getToken(mContext), maps);
                        }
                        break;
                    default:
                        break;
                }
                emojiPopup.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // The super call comes first so that picker libraries relying on the base class still get
        // the result.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    // Only a single chosen item is handled; an empty or longer list sends nothing.
                    if (selectList.size() == 1) {
                        LocalMedia picMedia = selectList.get(0);
                        String fileType = picMedia.getMimeType();
                        //不压缩图片，直接发送选取图片的原图
                        if (PictureMimeType.isHasImage(fileType)) {
                            String fileUrl;
                            // For images, the compressed path is used when the picker compressed
                            // the file, otherwise the picked path. The real path is the fallback
                            // when that is empty.
                            if (picMedia.isCompressed()) {
                                fileUrl = picMedia.getCompressPath();
                            }else{
                                fileUrl = picMedia.getPath();
                            }
                            if (TextUtils.isEmpty(fileUrl))
                                fileUrl = picMedia.getRealPath();

                            File file = new File(fileUrl);
                            presenter.sendImageMessage(UserPrefs.getToken(mContext), UserPrefs.getUserId(mContext) + "", file, picMedia.getWidth(), picMedia.getHeight());
                        }
                        else if (PictureMimeType.isHasVideo(fileType)) {
                            // Duration is in milliseconds and is cut to whole seconds, so 15999 ms
                            // becomes 15.
                            int duration = (int) (picMedia.getDuration() / 1000);

                            String fileUrl;
                            // From Android Q on, the real path is used for videos, and below it
                            // the picked path. Both fall back to the real path when empty.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // AndroidQ
                                fileUrl = picMedia.getRealPath();
                            } else {
                                // Android Q以下版本
                                fileUrl = picMedia.getPath();
                            }

                            if (TextUtils.isEmpty(fileUrl))
                                fileUrl = picMedia.getRealPath();

                            File file = new File(fileUrl);
                            //获取本地截图路径
                            Bitmap bitmap = VideoFrameUtils.extractFrame(fileUrl);
                            // A frame from the video is saved as a compressed thumbnail. Its
                            // bitmap size is then sent as the video's width and height with type
                            // 3.
                            String thumbPath = MediaUtils.saveCompressed(fileUrl, bitmap);
                            File thumbFile = new File(thumbPath);
                            presenter.sendVideoMessage(UserPrefs.getToken(mContext), file, thumbFile, duration, 3, bitmap.getWidth(), bitmap.getHeight());
                        }
                    }
                    break;
                // Result from a recorder screen that returns a type extra, 1 by default. Type 1
                // sends the video at intent_path with its duration and a thumbnail made the same
                // way as above.
                case 5735:
                    if (null == data) {
                        return;
                    }
                    int duration;
                    File videoSrcFile;
                    File thumbSrcFile;
                    int resultType = data.getIntExtra("result_data_type", 1);
                    if (resultType == 1) {
                        duration = data.getIntExtra("result_data_video_duration", 0);
                        String videoPath = data.getStringExtra("intent_path");
                        if (!TextUtils.isEmpty(videoPath)) {
                            videoSrcFile = new File(videoPath);
                            //获取本地截图路径
                            Bitmap videoCover = VideoFrameUtils.extractFrame(videoPath);
                            String thumbPath = MediaUtils.saveCompressed(videoPath, videoCover);
                            thumbSrcFile = new File(thumbPath);
                            presenter.sendVideoMessage(UserPrefs.getToken(mContext), videoSrcFile, thumbSrcFile, duration, 3, videoCover.getWidth(), videoCover.getHeight());
                        }
                    } else if (resultType == 2) {
                        String imagePath = data.getStringExtra("intent_path");
                        if (!TextUtils.isEmpty(imagePath)) {
                            new File(imagePath);
                        }
                    }
                    break;
                default:
                    break;
            }
        } else if (requestCode == 101 && resultCode == 200) {
            //转发后的消息落库
            ChatMessage selectedMsg = (ChatMessage) data.getSerializableExtra("msg");
            // Checked only when resultCode is not RESULT_OK, so result 200 from the forward screen
            // reaches here. The forwarded message is saved to greenDAO but not added to the list
            // on screen.
            daoSession.getChatMessageDao().insertOrReplaceInTx(new ChatMessage[]{selectedMsg});
        }
    }

    /**
     * Switches the input row between text and hold-to-talk. isPressed tells a real tap from the
     * setChecked(false) call in onClick, so the keyboard is shown or hidden only when the user
     * taps the checkbox.
     */
    @OnCheckedChanged(R.id.cb_audio_mode)
    public void onAudioModeChange(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            chatInputEt.setVisibility(View.GONE);
            speakTouchTv.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.VISIBLE);
            moreRv.setVisibility(View.GONE);
            sendTv.setVisibility(View.GONE);
            emojiRl.setVisibility(View.GONE);
            if(compoundButton.isPressed()){
                chatInputEt.clearFocus();
                KeyboardUtils.hideKeyboard(this,chatInputEt);
            }
            // Checks the recording permission and sets up the recorder each time voice mode turns
            // on.
            audioRecordTask();
        } else {
            chatInputEt.setVisibility(View.VISIBLE);
            speakTouchTv.setVisibility(View.INVISIBLE);
            chatInputEt.requestFocus();
            // The send button comes back only when there is text. With empty input, the more and
            // send icons keep whatever visibility they had.
            if (chatInputEt.length() > 0) {
                ivMore.setVisibility(View.GONE);
                sendTv.setVisibility(View.VISIBLE);
            }
            if(compoundButton.isPressed()){
                KeyboardUtils.showKeyboard(this,chatInputEt);
            }
        }
    }

    @OnClick({R.id.btn_emoji, R.id.btn_more, R.id.tv_send, R.id.btn_sticker, R.id.tvEmoji, R.id.btn_block})
    public void onClick(View view) {
        // Any of these buttons first leaves voice mode. When the box was checked, this runs
        // onAudioModeChange with isPressed false.
        cbAudioMode.setChecked(false);
        switch (view.getId()) {
            case R.id.btn_emoji:
                // Each panel button toggles its own panel and closes the other one. The emoji
                // panel keeps focus on the input, while the more panel clears it.
                if (emojiRl.getVisibility() == View.VISIBLE) {
                    emojiRl.setVisibility(View.GONE);
                } else {
                    moreRv.setVisibility(View.GONE);
                    if (useShowLayout) {
                        showLayout(emojiRl);
                    } else {
                        emojiRl.setVisibility(View.VISIBLE);
                    }
                    chatInputEt.requestFocus();
                }
                break;
            case R.id.btn_more:
                if (moreRv.getVisibility() == View.VISIBLE) {
                    moreRv.setVisibility(View.GONE);
                } else {
                    emojiRl.setVisibility(View.GONE);
                    if (useShowLayout) {
                        showLayout(moreRv);
                    } else {
                        moreRv.setVisibility(View.VISIBLE);
                    }
                    chatInputEt.clearFocus();
                }

                break;
            case R.id.tv_send:
                // 发送普通消息
                String content = chatInputEt.getText().toString();
                // The trim is used only for the empty check; the text is sent untrimmed.
                if (TextUtils.isEmpty(content.trim())) {
                    showToast2(getResources().getString(R.string.str_content_not_empty));
                    return;
                }
                String currentUserName = UserPrefs.getUserName(mContext);
                String currentUserHeadImg = UserPrefs.getAvatar(mContext);
                //构建消息体
                final ChatMessage chatMessage = new ChatMessage(new ChatUser(roomId, groupName, headImg), 0, content, "", new MessageBodies(content), DateTimeUtils.getCurrentMillis());
                // The type starts at 0. Pending mentions make it 70; otherwise isFlagged makes it
                // 71. A staged reply then overrides either with 90 and attaches gift_id, and the
                // mention ids are still added by sendMessage.
                chatMessage.setFrom_user(new ChatUser(currentUserId, currentUserName, currentUserHeadImg));
                chatMessage.setSessionId(sessionId);
                chatMessage.setIsRoomChat(1);
                if (atUserMap.size() > 0) {
                    chatMessage.setType(70);
                } else if (isFlagged) {
                    chatMessage.setType(71);
                }
                if (giftId != -1) {
                    chatMessage.setType(90);
                    chatMessage.getBodies().setGift_id(giftId);
                    giftId = -1;
                }
                // sendMessage shows, stores and emits the message. The input is cleared
                // afterwards, and the hint that a reply changed is set back.
                sendMessage(chatMessage);
                chatInputEt.setText(null);
                chatInputEt.setHint("请输入消息...");
                break;

            case R.id.btn_sticker:
                // 自定义表情
                isCustomEmojiMode = true;
                // The sticker panel is rebuilt and the collection fetched on every tap, not only
                // the first.
                setupCustomEmojiPanel();
                break;
            case R.id.tvEmoji:
                isCustomEmojiMode = false;
                setupEmojiPanel();
                break;
            case R.id.btn_block:
                // Role 1 gets the dialog that clears the messages through the presenter; other
                // roles get a dialog that only closes.
                if (userRole == 1) {
                    showDeleteFriendDialog();
                }else{
                    showConfirmDialog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared AudioPlayer and the red packet sound player.
        AudioPlayer.getInstance().release();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Unregistering here matches initEventBus in initView, so no more events reach this
        // activity.
        EventBus.getDefault().unregister(this);
        //清除未读消息
        conversation.setUnReadCount(0);
        // The unread count is reset on the conversation object first, and the row is saved only
        // when the DAO exists.
        if(conversationDao!=null){
            conversationDao.insertOrReplace(conversation);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitGroup(RefreshEvent event) {
        // Any RefreshEvent posts the conversation object itself on the EventBus and closes the
        // screen.
        EventBus.getDefault().post(conversation);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Voice playback pauses when the screen leaves the foreground.
        AudioPlayer.getInstance().pause();
    }
    @Override
    public void onBackPressed() {
        //关闭键盘
        KeyboardUtils.hideKeyboard(this, chatInputEt);
        // Back closes the emoji panel first, then the more panel, and only leaves the screen when
        // neither is showing.
        if(emojiRl.getVisibility()!=View.GONE){
            emojiRl.setVisibility(View.GONE);
        }else if(moreRv.getVisibility()!=View.GONE){
            moreRv.setVisibility(View.GONE);
        }else{
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearMessage(CodeEvent event) {
        // Only code 2 clears the chat; other codes are ignored here.
        if(event.getCode()==2){
            Log.e("-----回调group删除","onClearMessage");
            org.greenrobot.greendao.query.QueryBuilder<ChatMessage> query = daoSession.queryBuilder(ChatMessage.class);
            query.where(ChatMessageDao.Properties.SessionId.eq(conversation.getId()));
            query.orderDesc(new org.greenrobot.greendao.Property[]{ChatMessageDao.Properties.CreateTime});
            List<ChatMessage> data = query.list();
            // Rows are deleted one at a time, and a failure on one is printed without stopping the
            // rest.
            for(ChatMessage item:data){
                //删除数据
                try{
                    daoSession.delete(item);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            //保存数据库
            ChatMessage curMessage=conversation.getLastMsg();
            // The last message is kept but its content is blanked, so the conversation row stays
            // with an empty preview.
            curMessage.setContent("");
            conversation.setLastMsg(curMessage);
            conversationDao.insertOrReplace(conversation);
            //更新列表,清除数据
            chatAdapter.setList(new ArrayList<>());
        }
    }

    /**
     * Handles a message posted on the EventBus. Own messages pass only for types 30, 7, 10, 5, 6
     * and 100 or tip type 80. For example, the user's own type 0 text is dropped, because
     * sendMessage already added it to the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(final ChatMessage msgEntity) {
        if (msgEntity.getFrom_user().id == currentUserId && msgEntity.getType() != 30 && msgEntity.getType() != 7) {
            //自己发送的消息只处理以下类型
            if (msgEntity.getType() != 10 && msgEntity.getType() != 5 && msgEntity.getType() != 6
                    && msgEntity.getType() != 100 && msgEntity.getTip_type() != 80) {
                return;
            }
        }
        //判断重复消息
        if (lastMsgId == msgEntity.getMsgId()) {
            Log.e("-----相同", "相同的msg");
            return;
        }

        // Recorded before the session check, so a repeat is caught even for messages from other
        // sessions.
        lastMsgId = msgEntity.getMsgId();
        if (msgEntity.getTip_type() == 42) {
            // A tip whose content contains the keyword tested here turns mute on and hides the
            // bottom bar for non-admins. Any other type 42 tip turns mute off. Either way the flag
            // is saved.
            if (msgEntity.getContent().contains("开启")) {
                conversation.setIsSilent(true);
                if (!isGroupAdmin) {
                    tvSilent.setVisibility(View.VISIBLE);
                    bottomBar.setVisibility(View.INVISIBLE);
                }
            } else {
                conversation.setIsSilent(false);
                tvSilent.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
            }
            conversationDao.insertOrReplace(conversation);
        }
        if (!TextUtils.equals(msgEntity.getSessionId(), sessionId)) {
            //不是当前的聊天会话，不做处理
        } else {
            // A tip 31 message from the current user to the current user is not shown; it is kept
            // and triggers the screenshot notice through the handler.
            if (msgEntity.getTip_type() == 31 && msgEntity.from_user.getId() == currentUserId && msgEntity.to_user.getId() == currentUserId) {
                pendingMessage = msgEntity;
                handler.sendEmptyMessage(1);
            } else {
                //显示消息
                chatAdapter.addData(0, msgEntity);
                // Position 0 is the bottom of the reversed list, so new messages appear below the
                // rest.
                if (autoScroll)
                    chatRv.smoothScrollToPosition(0);
            }
        }
        // This match uses conversation.getId(), the value initView copied into sessionId, so it
        // agrees with the check above. A message for another session can still switch the mute
        // state before reaching here.
        if (msgEntity.getSessionId().equals(conversation.getId())) {
            //更新会话对象
            Log.e("-----", "更新会话");
            // The read receipt and the conversation save happen inside onUpdateConversationItem.
            onUpdateConversationItem(new ConversationUpdateEvent(msgEntity, false));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Group info reloads on every resume, so name, members, notice and mute state follow
        // changes made elsewhere.
        presenter.loadGroupInfo(UserPrefs.getToken(mContext), roomId);
        startVoiceRecording();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with startVoiceRecording in onResume.
        stopVoiceRecording();
    }

    public void showToast2(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks the keyboard to hide, then shows the panel 100 ms later through a new Handler on the
     * main looper.
     */
    public void showLayout(final View layout) {
        KeyboardUtils.hideKeyboard(this,chatInputEt);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                layout.setVisibility(View.VISIBLE);
            }
        }, 100);
    }

    @Override
    protected ChatMessagePresenter2 createPresenter() {
        return new ChatDetailPresenter();
    }

    /**
     * No extras are passed; the screen reads its conversation from
     * ConversationCofing.pConversation, so that must be set before this is called.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, GroupChatActivity.class);
        context.startActivity(intent);
    }

    /**
     * Called from the send ack once the server id is known, so the echo of this message is taken
     * as a duplicate.
     */
    static void updateMessageId(GroupChatActivity activity, Long msgId) {
        // Written straight into the activity's field, so onReceiveMsg compares against this id
        // next.
        activity.lastMsgId = msgId;
    }

    /**
     * These callbacks reload the collected emojis only while the custom panel is active.
     * loadEmojis is the same call setupCustomEmojiPanel uses to fetch them.
     */
    @Override
    public void hideKeyboard() {
        // Shows a success toast, then reloads the collection only while the sticker panel is
        // showing.
        ToastUtils.showToast(mContext, "添加成功");
        if (isCustomEmojiMode) {
            presenter.loadEmojis(UserPrefs.getToken(mContext));
        }
    }

    @Override
    public void scrollToBottom() {

    }

    @Override
    public void clearInput() {
        // Same reload rule as hideKeyboard, after a delete-success toast.
        ToastUtils.showToast(mContext, "删除成功");
        if (isCustomEmojiMode) {
            presenter.loadEmojis(UserPrefs.getToken(mContext));
        }
    }

    @Override
    public void finishLoading() {
        // Removes selectedMessage from the list and greenDAO, the same way as the delete menu
        // item.
        chatAdapter.getData().remove(selectedMessage);
        daoSession.getChatMessageDao().deleteByKey(selectedMessage.getMsgId());
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNotice(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    /**
     * A point counts as outside when it is left or right of the view, or more than 40 px above its
     * top. For a view at x 100, width 200 and top 500: raw x 350 is outside, raw y 470 is inside,
     * raw y 450 is outside, and anything below the view is inside.
     */
    private boolean isTouchOutside(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location); //得到控件在整个屏幕中的绝对位置
        if ((event.getRawX() < location[0])
                || (event.getRawX() > (location[0] + view
                .getWidth()))
                || (event.getRawY() < (location[1] - 40))) {
            return true;
        } else
            return false;
    }

    /**
     * Lists the 18 tip types that may create a conversation or change its name and avatar in
     * onUpdateConversationItem. Types not listed, such as 31 or 80, only set the last message on
     * an existing conversation.
     */
    private boolean isDisplayableTip(ChatMessage msgEntity) {
        return msgEntity.getTip_type() == 0
                || msgEntity.getTip_type() == 1
                || msgEntity.getTip_type() == 2
                || msgEntity.getTip_type() == 3
                || msgEntity.getTip_type() == 5
                || msgEntity.getTip_type() == 6
                || msgEntity.getTip_type() == 7
                || msgEntity.getTip_type() == 30
                || msgEntity.getTip_type() == 20
                || msgEntity.getTip_type() == 23
                || msgEntity.getTip_type() == 24
                || msgEntity.getTip_type() == 25
                || msgEntity.getTip_type() == 26
                || msgEntity.getTip_type() == 40
                || msgEntity.getTip_type() == 41
                || msgEntity.getTip_type() == 42
                || msgEntity.getTip_type() == 52
                || msgEntity.getTip_type() == 54
                ;

    }

    @Override
    public void showEmojis(List<EmojiBean> mEmojis) {
        // The list comes from loadEmojis and fills the header grid that setupCustomEmojiPanel
        // builds.
        emojiBeanAdapter.setList(mEmojis);
    }

    @Override
    public void refreshMessages() {
        // Same reload rule as the other emoji callbacks.
        if (isCustomEmojiMode) {
            presenter.loadEmojis(UserPrefs.getToken(mContext));
        }
    }

    /**
     * Adds mention ids, turns the message into a JSONObject, shows it, stores it and emits it on
     * "roomChat". It can be called from a background thread, as the collected-emoji send does,
     * because the list update goes through runOnUiThread.
     */
    private void sendMessage(final ChatMessage message) {
        if (atUserMap.size() > 0) {
            // Keys are joined with ";" in the map's order and the last ";" removed: ids 12 and 34
            // give "12;" "34;", then "12;34". The map is left as it is after sending.
            StringBuffer sb = new StringBuffer();
            Iterator iter = atUserMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                sb.append(entry.getKey() + ";");
            }
            sb.deleteCharAt(sb.length() - 1);
            message.getBodies().setNoticeUserIds(sb.toString());
        }

        // The shared Gson turns the message into JSON, which is then parsed into the JSONObject
        // the socket emit takes.
        String json = GsonHolder.getInstance().getGson().toJson(message);
        JSONObject object = null;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If parsing fails, the send stops before the message is shown, stored or emitted.
        if (object == null) {
            Toast.makeText(mContext, "发送失败！", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.e("----主动发送消息", json);
        runOnUiThread(new AddMessageRunnable(this, message));
        //落库
        daoSession.getChatMessageDao().insertOrReplaceInTx(new ChatMessage[]{message});
        // One more row now sits at the top of the newest-first query, so the next history page
        // must skip one more row; see loadChatHistory.
        pageOffset++;
        Log.e("群聊发送", "sessionId" + message.getSessionId());
        // The ack callback gets this activity, 1500L and the message.
        SocketManager.socket.emit("roomChat", object, new SendMessageAckCallback(this, 1500L, message));
    }

    /**
     * Despite the name, this shows no toast: it hides loadingIv and puts the text in noticeTv,
     * each only if it exists.
     */
    @Override
    public void showToast(String msg) {
        if (loadingIv != null)
            loadingIv.setVisibility(View.GONE);

        if (noticeTv != null)
            noticeTv.setText(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(final MessageEvent event) {
        // Only SocketConnected is handled; it closes the sending dialog that a resend opened while
        // disconnected.
        switch (event.getMsg()) {
            case SocketConnected:
                sendingDialog.dismiss();
                break;
            default:

                break;

        }


    }

    @Override
    public void onVoiceUploaded(ChatFileRspEntity chatVoiceUrl) {
        // The original URL fills both the first and the sixth MessageBodies field.
        String fileUrl = chatVoiceUrl.getOriginal();
        // This upload is sent as type 1, the same type the collected-emoji send uses.
        ChatMessage chatMessage = new ChatMessage(new ChatUser(roomId, groupName, headImg), new ChatUser(currentUserId, UserPrefs.getUserName(mContext), UserPrefs.getAvatar(mContext)), 1, "", DateTimeUtils.getCurrentMillis(), sessionId);
        chatMessage.setBodies(new MessageBodies(chatVoiceUrl.getOriginal(), chatVoiceUrl.getHandle_width(), chatVoiceUrl.getHandle_height(), chatVoiceUrl.getId(), chatVoiceUrl.getOriginal_name(), fileUrl, chatVoiceUrl.getOriginal_size()));
        chatMessage.setFile_id(chatVoiceUrl.getId());
        chatMessage.setUpload(false);
        chatMessage.setIsRoomChat(1);
        chatMessage.setFile_id(chatVoiceUrl.getId());
        sendMessage(chatMessage);
    }

    /**
     * Reads the packet fields from the message's JSON content and asks the presenter to open it.
     * The result comes back through showRedpacketResult or onMessageSent.
     */
    private void openRedPacket(ChatMessage chatRedpacket, boolean isOrder) {

        // Stored before parsing so the presenter callbacks can find this message.
        redPacketMessage = chatRedpacket;
        try {
            JSONObject redPacketObj = new JSONObject(redPacketMessage.getContent());
            // "id" is read with getLong, so a missing id throws and the error toast below is
            // shown. The other fields fall back to 0, "" or NaN.
            long redpacketId = redPacketObj.getLong("id"); // 红包id
            greetings = redPacketObj.optString("greetings");//红包标题
            long rp_roomId = redPacketObj.optLong("roomId"); // 红包roomId
            long rpUserId = redPacketObj.optLong("toUserId");//专享用户id
            redPacketType = redPacketObj.optInt("type"); // 1专享
            int count = redPacketObj.optInt("count");
            double money = redPacketObj.optDouble("money");
            // For type 1 packets, a receiver is turned away only when roomId and toUserId are both
            // non-zero and toUserId is someone else. The sender (isOrder) and packets missing
            // either field always go on to openRedpacket.
            if (redPacketType == 1) {
                if (isOrder) {
                    presenter.openRedpacket(UserPrefs.getToken(mContext), redpacketId, isOrder);
                } else if (rp_roomId != 0 && rpUserId != 0) {
                    if (rpUserId != UserPrefs.getUserId(mContext)) {
                        ToastUtils.showToast(mContext, "专属红包，不能领取");
                        return;
                    } else {
                        presenter.openRedpacket(UserPrefs.getToken(mContext), redpacketId, isOrder);
                    }
                } else {
                    presenter.openRedpacket(UserPrefs.getToken(mContext), redpacketId, isOrder);
                }
            } else {
                presenter.openRedpacket(UserPrefs.getToken(mContext), redpacketId, isOrder);
            }
        } catch (JSONException e) {
            // Any parse error stops the open and shows a fixed toast.
            e.printStackTrace();
            Toast.makeText(mContext, "红包无法打开，请联系管理员", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(this);
    }

    /**
     * Starts the frame animation on playingImageView when its background is an AnimationDrawable,
     * then plays through the shared AudioPlayer. The callback given to play calls stopAnimationAt
     * with the same position.
     */
    private void playAudio(String url, final int pos) {
        if (playingImageView != null && playingImageView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) playingImageView.getBackground();
            //播放动画
            animationDrawable.start();
        }
        AudioPlayer.getInstance().play(url, player -> stopAnimationAt(pos));
    }

    /**
     * When playingImageView has an AnimationDrawable, this stops it, shows frame 0 and pauses the
     * player. It returns true, and clears the playing state, only when pos is the position that
     * was playing. With no image view it returns false and pauses nothing.
     */
    private boolean stopAnimationAt(int pos) {
        if (playingImageView != null && playingImageView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable receiveAnimationDrawable = (AnimationDrawable) playingImageView.getBackground();
            receiveAnimationDrawable.stop();
            receiveAnimationDrawable.selectDrawable(0);

            //停止
            AudioPlayer.getInstance().pause();
            if (playingPosition == pos) {
                playingImageView = null;
                playingPosition = -1;
                return true;
            }
        }
        return false;
    }

    /**
     * Copies a raw sticker resource into "<dir>/gif/<id>.gif" and returns that file. Resource id 7
     * would become "7.gif". The copy runs on every call, writing over an existing file.
     */
    public File getGifFile(Integer source) {
        String dirName = "/gif/";
        String dir = FileUtils.getDirPath(mContext, dirName);
        File file = new File(dir + source + ".gif");
        // Makes the parent folder and an empty file when they are missing. A failure to create
        // them is printed, and the copy below then tries to open the file anyway.
        if (!file.exists()) {
            file.getParentFile().mkdir();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 打开指定表情资源
        InputStream is = this.getResources().openRawResource(source);
        // The input stream is closed in finally, so it is released even when copyStream throws.
        try {
            copyStream(is, file);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * 向SD卡中写入文件
     *
     * @param input  输入流
     * @param output 输出文件
     */
    private void copyStream(InputStream input, File output) {
        // The buffer is sized from available() and filled by a single read, so the whole content
        // has to be reported available at once. Any exception is printed and rethrown unchecked.
        try {
            byte[] buffer = new byte[input.available()];
            input.read(buffer);
            try (FileOutputStream fos = new FileOutputStream(output)) {
                fos.write(buffer);
                fos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取光标位置
     *
     * @param editText EditText
     * @return index
     */
    private int getCursorPosition(EditText editText) {
        // getSelectionStart gives the cursor index, or the start of a selected range.
        return editText.getSelectionStart();
    }

    /**
     * 在光标位置插入字符串
     *
     * @param editText EditText
     * @param insert   插入的字符串
     */
    private void insertText(EditText editText, String insert) {
        // Inserts at the selection start; any selected text stays in place after the inserted
        // string.
        int index = getCursorPosition(editText);
        Editable editable = editText.getText();
        editable.insert(index, insert);
    }

    /**
     * 动态改变每一个item的状态开关
     *
     * @param rv EmojiRv
     */
    void updateEmojiItemVisibility(RecyclerView rv) {
        // Only the plain grid is checked. Each listed last-column cell is hidden when its bottom
        // falls below the delete icon's top: a cell with y 300 and height 60 ends at 360, so with
        // delY 350 it is hidden. Cells that are not laid out are skipped.
        if (isCustomEmojiMode) return;
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        View child34 = layoutManager.findViewByPosition(34);
        View child41 = layoutManager.findViewByPosition(41);
        View child48 = layoutManager.findViewByPosition(48);
        View child55 = layoutManager.findViewByPosition(55);
        View child62 = layoutManager.findViewByPosition(62);
        float delY = ivEmojiDel.getY();
        if (child34 != null) {
            if (child34.getHeight() + child34.getY() > delY) {
                child34.setVisibility(View.INVISIBLE);
            } else {
                child34.setVisibility(View.VISIBLE);
            }
        }
        if (child41 != null) {
            if (child41.getHeight() + child41.getY() > delY) {
                child41.setVisibility(View.INVISIBLE);
            } else {
                child41.setVisibility(View.VISIBLE);
            }
        }
        if (child48 != null) {
            if (child48.getHeight() + child48.getY() > delY) {
                child48.setVisibility(View.INVISIBLE);
            } else {
                child48.setVisibility(View.VISIBLE);
            }
        }
        if (child55 != null) {
            if (child55.getHeight() + child55.getY() > delY) {
                child55.setVisibility(View.INVISIBLE);
            } else {
                child55.setVisibility(View.VISIBLE);
            }
        }
        if (child62 != null) {
            if (child62.getHeight() + child62.getY() > delY) {
                child62.setVisibility(View.INVISIBLE);
            } else {
                child62.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Emits the stored message again on "roomChat" without adding it to the list, saving it or
     * changing pageOffset. The callback gets the adapter position to update that row.
     */
    private void resendMessage(final int position, final ChatMessage chatMessage) {
        String json = GsonHolder.getInstance().getGson().toJson(chatMessage);
        JSONObject object = null;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (object == null) {
            Toast.makeText(mContext, "发送失败！", Toast.LENGTH_SHORT).show();
        } else {
            SocketManager.socket.emit("roomChat", object, new SendMessageCallback2(this, chatMessage, position));
        }
    }

    /**
     * Tells the server that this group is read up to latestId, using type 2 and the room id as
     * otherId. Callers pass the newest id of a loaded page or of a received message.
     */
    void sendReadReceipt(long latestId) {
        try {
            JSONObject parms = new JSONObject();
            parms.put("type", 2);
            parms.put("otherId", roomId);
            parms.put("latestMsgId", latestId);
            SocketManager.socket.emit("readReceipt", parms, new GroupChatUnreadCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showRedPacketDialog(final RedpacketDetail detail, final boolean isAllRecived) {
        // mContext is cast to AppCompatActivity, so it has to be this activity. The binder gets
        // the detail and whether all parts are taken.
        CustomDialog.show((AppCompatActivity) mContext, R.layout.dialog_fashion_group_redpacket, new RedPacketDetailDialogBinder(this, isAllRecived, detail));
    }

    /**
     * Copies the group's name, avatar and push and pin settings into the conversation and saves
     * it, publishes it back to ConversationCofing.pConversation, and updates the title, notice
     * bar, member count, role, avatars and mute bar.
     */
    @Override
    public void showGroupInfo(GroupInfoBean groupInfoBean) {
        //更新会话对象头像信息
        conversation.setTargetHeadImg(groupInfoBean.headPortraitUrl);
        conversation.setTargetName(groupInfoBean.name);
        conversation.setOfflineNoPushMsg(groupInfoBean.userSelf.getOfflineNoPushMsg() == 1);
        conversation.setIsOpenTopChat(groupInfoBean.userSelf.getIsOpenTopChat() == 1);
        // The pin time is set only when none is stored: now if pinned, otherwise 0. Later pins
        // keep their earlier time.
        if (conversation.getTopTime() == 0) {
            conversation.setTopTime(groupInfoBean.userSelf.getIsOpenTopChat() == 1 ? DateTimeUtils.getCurrentMillis() : 0);
        }
        conversationDao.insertOrReplace(conversation);
        ConversationCofing.pConversation=conversation;
        allowShowMember = groupInfoBean.allowShowMember;

        // With no notice the text is set to a placeholder but the bar is hidden.
        tv_gg.setText(groupInfoBean.roomNotice == null ? "暂无公告" : groupInfoBean.roomNotice.getNotice());
        tv_gg.setVisibility(groupInfoBean.roomNotice == null ? View.GONE : View.VISIBLE);
        groupName = groupInfoBean.name;
        tv_username.setText(groupName + "(" + groupInfoBean.userSize + ")");
        List<GroupInfoBean.MemberBean> beans = groupInfoBean.members.getList();
        memberCount = groupInfoBean.userSize;
        userRole = groupInfoBean.userSelf.getRole();
        // At most nine avatars are kept, and the admin check looks only at those nine members.
        int avatarCount = Math.min(beans.size(), 9);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < avatarCount; i++) {
            items.add(beans.get(i).getAvatar());
            if (beans.get(i).getUserId() == UserPrefs.getUserId(mContext)&&beans.get(i).getRole()==1) {
                //设置群主权限
                isGroupAdmin = true;
            }
        }
        conversation.setTemporaryAvatar(items);
        // A second save stores the avatar list made just above.
        conversationDao.insertOrReplace(conversation);
        // silentTime is compared in seconds. A value of 0 or any past time leaves the bar visible,
        // while a future time hides it, for admins too.
        if (System.currentTimeMillis() / 1000 > groupInfoBean.silentTime) {
            tvSilent.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            tvSilent.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showRedpacketDetail(final RedpacketDetail detail) {
        // Marks the packet as received, plays the sound if it loaded, opens the detail screen,
        // then saves the flag to greenDAO and refreshes the list.
        redPacketDetail = detail;
        redPacketMessage.isReceived = true;
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        SingleRedPacketDetailActivity.start(mContext, redPacketDetail, sessionId);
        if (redPacketDialog != null) redPacketDialog.doDismiss();
        daoSession.getChatMessageDao().insertOrReplace(redPacketMessage);
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRedpacketResult(boolean isOrder, RedpacketDetail detail) {
        // The sender opening a type 1 packet goes straight to the detail screen, and
        // received-state bookkeeping is skipped.
        if (redPacketType == 1 && isOrder) {
            SingleRedPacketDetailActivity.start(mContext, detail, sessionId);
        } else {
            // Status 3 only shows a toast; the stored message is not changed.
            if (detail.status == 3) {
                ToastUtils.showToast(mContext, "红包已过期");
            } else {
                // For example, count 5 and receiveCount 5 mean all parts are taken. When the
                // current user is not among the receivers, the dialog is shown with that flag and
                // the message is then marked received below.
                boolean allReceived = detail.count == detail.receiveCount;
                //判断当前用户是否已领过
                List<Receive> userReceive = detail.receive;

                // Looks for the current user's id among the receivers; detail.receive has to be
                // non-null here.
                boolean isReceived = userReceive.stream().anyMatch(receive -> receive.receiveUserId == UserPrefs.getUserId(mContext));
                if (isOrder && isReceived) {
                    detail.avatar = redPacketMessage.getFrom_user().getAvatar();
                    if (detail.receive != null && !detail.receive.isEmpty()) {
                        SingleRedPacketDetailActivity.start(mContext, detail, sessionId);
                    } else {
                        SingleRedPacketDetailActivity.start(mContext, detail, sessionId);
                    }
                } else if (isReceived) {
                    detail.avatar = redPacketMessage.getFrom_user().getAvatar();
                    SingleRedPacketDetailActivity.start(mContext, detail, sessionId);
                    // This path returns early, so the received flag is not saved and
                    // isRedPacketOpenable is not set back.
                    return;
                } else {
                    showRedPacketDialog(detail, allReceived);
                }
                // Reached after the sender's path or the dialog path. The packet is marked
                // received when the user already took a part or none are left.
                if (isReceived || allReceived) {
                    redPacketMessage.isReceived = true;
                    daoSession.getChatMessageDao().insertOrReplace(redPacketMessage);
                    chatAdapter.notifyDataSetChanged();
                }

            }
        }
        isRedPacketOpenable = true;
    }

    @Override
    public void onMessageSent(int redPacketType, boolean success, String message, long messageId) {
        // Code 10001 builds a detail for the dialog from local data: an empty receiver list, the
        // greeting from openRedPacket, the sender's name and avatar from redPacketMessage, and
        // messageId as the id.
        if (redPacketType == 10001) {
            isRedPacketOpenable = false;
            RedpacketDetail detail = new RedpacketDetail();
            detail.receive = new ArrayList<Receive>();
            detail.greetings = greetings;
            detail.userNickname = redPacketMessage.getFrom_user().getNickname();
            detail.avatar = redPacketMessage.getFrom_user().getAvatar();
            detail.id = messageId;
            showRedPacketDialog(detail, false);
        } else {
            // Any other code shows the server message and closes the packet dialog if one is held.
            ToastUtils.showToast(mContext, message);
            if (redPacketDialog != null) redPacketDialog.doDismiss();
        }
    }

    @Override
    public void onFileUploaded(ChatFileRspEntity chatFileRsp) {
        // Sends the uploaded file as a type 3 message. The handle goes in the first MessageBodies
        // field and the original URL in the sixth.
        String fileUrl = chatFileRsp.getOriginal();
        ChatMessage chatMessage = new ChatMessage(new ChatUser(roomId, groupName, headImg), new ChatUser(currentUserId, UserPrefs.getUserName(mContext), UserPrefs.getAvatar(mContext)), 3, "", DateTimeUtils.getCurrentMillis(), sessionId);
        chatMessage.setBodies(new MessageBodies(chatFileRsp.getHandle(), chatFileRsp.getHandle_width(), chatFileRsp.getHandle_height(), chatFileRsp.getId(), chatFileRsp.getOriginal_name(), fileUrl, chatFileRsp.getOriginal_size()));
        chatMessage.setFile_id(chatFileRsp.getId());
        chatMessage.setUpload(false);
        chatMessage.setIsRoomChat(1);
        chatMessage.setFile_id(chatFileRsp.getId());
        sendMessage(chatMessage);
    }

    /**
     * A recorded voice, uploaded by uploadVoice, goes to the group as a type 2 message with its
     * duration.
     */
    @Override
    public void onAudioUploaded(ChatFileRspEntity voice) {
        // Type 2 messages also carry the duration that the upload response reports.
        ChatMessage chatMessage = new ChatMessage(new ChatUser(roomId, groupName, headImg), new ChatUser(currentUserId, UserPrefs.getUserName(mContext), UserPrefs.getAvatar(mContext)), 2, "", DateTimeUtils.getCurrentMillis(), sessionId);
        chatMessage.setBodies(new MessageBodies(voice.getHandle(), voice.getHandle_width(), voice.getHandle_height(), voice.getId(), voice.getOriginal_name(), voice.getOriginal(), voice.getOriginal_size(), voice.getDuration()));
        chatMessage.setFile_id(voice.getId());
        chatMessage.setUpload(false);
        chatMessage.setIsRoomChat(1);
        sendMessage(chatMessage);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        // Errors from the presenter are shown as a short toast.
        showToast2(errorMsg);
    }
}
