/*
 * Runs a one-to-one chat screen for the conversation named by its launch intent. Stored messages
 * are paged out of the greenDAO ChatMessage table, newest first, into a reversed RecyclerView. New
 * text, sticker, custom-emoji, media and reply messages are written locally and then emitted on
 * the shared socket as "sendMsg". Incoming messages, gift effects, clear requests and title
 * changes arrive through EventBus subscriptions registered in initView. Uploads, emoji management,
 * red packets and message removal go through the presenter, which answers through the
 * ChatMessageView callbacks. The emoji, gift and more-menu panels share the input bar, and opening
 * one of them hides the other two.
 */
package com.melsato.community.ui.message.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import com.melsato.community.event.NoticeEvent;
import com.melsato.community.event.SocketStatusEvent;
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
import com.melsato.community.entity.event.GiftEvent;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.ChatUser;
import com.melsato.community.entity.message.Conversation;
import com.melsato.community.entity.message.EmojiBean;
import com.melsato.community.entity.message.MessageBodies;
import com.melsato.community.entity.message.Receive;
import com.melsato.community.entity.message.RedpacketDetail;
import com.melsato.community.session.ChatFlags;
import com.melsato.community.session.SocketManager;
import com.melsato.community.ui.message.adapter.ChatMessageMultiAdapter;
import com.melsato.community.ui.message.adapter.ChatMoreMenuAdapter;
import com.melsato.community.ui.message.adapter.DrawableIdAdapter;
import com.melsato.community.ui.message.adapter.EmojiBeanAdapter;
import com.melsato.community.ui.message.adapter.EmojiconAdapter;
import com.melsato.community.ui.message.chat.contract.ChatMessagePresenter;
import com.melsato.community.ui.message.chat.contract.ChatMessageView;
import com.melsato.community.ui.message.chat.presenter.ChatMediaPresenter;
import com.melsato.community.ui.message.redpacket.SendRedPacketActivity;
import com.melsato.community.ui.message.redpacket.SingleRedPacketDetailActivity;
import com.melsato.community.ui.user.UserHomeActivity;
import com.melsato.community.ui.view.OptionMenuPopup;
import com.melsato.community.ui.view.TextMenuPopup;
import com.melsato.community.utils.DensityUtils;
import com.melsato.community.utils.EditTextUtils;
import com.melsato.community.utils.ExpressionType;
import com.melsato.community.utils.FileUtils;
import com.melsato.community.utils.GlideImageLoader;
import com.melsato.community.utils.GsonHolder;
import com.melsato.community.utils.KeyboardUtils;
import com.melsato.community.utils.MediaUtils;
import com.melsato.community.utils.SoftKeyboardObserver;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.ToastUtils;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.utils.VideoFrameUtils;

import com.flyco.tablayout.SlidingTabLayout;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import com.google.gson.Gson;

import org.greenrobot.greendao.query.WhereCondition;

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

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The generic parameter types the base activity's presenter field as ChatMessagePresenter, and
 * createPresenter supplies the ChatMediaPresenter instance that every presenter call here goes
 * through.
 */
public class ChatActivity extends BaseMvpActivity<ChatMessagePresenter> implements ChatMessageView {
    /**
     * Both permissions are checked together by checkRecordPermission and requested together under
     * request code 292, so the recorder is configured only once both are granted.
     */
    private static final String[] RECORD_PERMISSIONS = {
        Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Rows fetched per page by loadMessages. A page that returns fewer rows than this is taken as
     * the last one and ends load-more.
     */
    private static int pageSize = 20;

    @BindColor(com.zhaoss.weixinrecorded.R.color.black) protected int black;
    @BindView(R.id.cb_audio_mode) AppCompatCheckBox cbAudioMode;
    @BindView(R.id.tv_send) TextView sendTv;
    @BindView(R.id.tv_recharge) TextView tvRecharge;
    /**
     * Hold-to-talk button shown in audio mode. Its touch listener in initVoiceRecord starts,
     * cancels, resumes and stops the recorder.
     */
    @BindView(R.id.btn_speak) Button speakTouchTv;
    @BindView(R.id.chat_input_et) EditText chatInputEt;
    @BindView(R.id.chat_rv) RecyclerView chatRv;

    /**
     * One grid serves both the emoji panel and the sticker panel. initEmojiList and
     * initStickerList each replace its layout manager, adapter and scroll listeners.
     */
    @BindView(R.id.emoji_rv) RecyclerView emojiRv;
    @BindView(R.id.btn_emoji) ImageView emojiIv;
    @BindView(R.id.iv_emoji_del) ImageView ivEmojiDel;
    @BindView(R.id.gifts_rl) View giftsRl;
    @BindView(R.id.gift_vp) ViewPager giftVp;
    @BindView(R.id.btn_gift) ImageView btnGift;
    @BindView(R.id.ivBg) ImageView ivBg;
    @BindView(R.id.imgSvgaView) SVGAImageView imgSvgaView;
    @BindView(R.id.rl_content) View mRoot;
    @BindView(R.id.tv_username) TextView tv_username;
    @BindView(R.id.ll_right_icon) LinearLayout ll_right_icon;
    @BindView(R.id.emoji_rl) View emojiRl;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_chat;
    }

    @BindView(R.id.tabLayout_gift_type) SlidingTabLayout tabLayoutGiftType;
    @BindView(R.id.moreRV) RecyclerView moreRv;
    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Holds messages newest first, so index 0 is the latest message. New messages are inserted at
     * 0, and older pages are appended at the end.
     */
    ChatMessageMultiAdapter chatAdapter;

    private DrawableIdAdapter stickerAdapter;
    private EmojiBeanAdapter giftAdapter;
    private View stickerView;
    private OptionMenuPopup messageOptionPopup;
    private TextMenuPopup emojiOptionPopup;
    /**
     * Message whose red packet was tapped last. onRedPacketOpened, onRedPacketDetail and
     * onRedPacketError read it, so openRedPacket has to set it before the presenter answers.
     */
    private ChatMessage redPacketMessage;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    private String talkerImg;
    private String talkerNickname;

    private long myId, talkerId;
    /**
     * Next page to load. It is reset to 0 for the first load and advanced only after a full page
     * arrives.
     */
    private int pageIndex = 0;
    /**
     * Number of messages sent since page 0 was loaded. sendMessage raises it so the offsets of
     * later pages skip the rows that were inserted at the head of the descending order.
     */
    private int pageOffset = 0;
    private int unreadCount = 0;
    /**
     * Id of the message being replied to, or -1 when no reply is pending. The reply menu item sets
     * it, and the next tv_send consumes it and resets it.
     */
    private long giftId = -1;

    /**
     * Read by the panel toggles. When true, a panel is opened through showLayout, which hides the
     * keyboard first. Otherwise the panel is made visible at once.
     */
    boolean keyboardShown;
    /**
     * Filled only from a passed conversation. btn_set uses it as the time when it builds a
     * conversation that was not passed in.
     */
    private long lastTime;
    private String myToken;
    /**
     * True while the sticker panel is in use. The emoji add, delete and update callbacks reload
     * the custom list only in this mode, and giftAdapter exists only once initStickerList has run.
     */
    private boolean stickerMode;
    float lastTouchX;
    float lastTouchY;
    RedpacketDetail redPacketDetail;
    private ImageView playingImageView;
    /**
     * Adapter position of the voice message being played, or -1 with a null playingImageView when
     * nothing is playing.
     */
    private int playingPosition = -1;

    protected MessageDialog2 loadingDialog;
    String sessionId;
    Conversation conversation;
    MediaPlayer mediaPlayer;
    DaoSession daoSession;
    Timer timer;
    ConversationDao conversationDao;
    CustomDialog pendingDialog;
    TextView tipText;
    ImageView tipImage;
    private EmojiBean selectedEmoji;
    private ChatMessage selectedMessage;
    boolean autoScroll = true;
    /**
     * Receives message 1 from onRedPacketOpened. Its callback object is built with a reference to
     * this activity.
     */
    Handler handler = new Handler(new ChatHandlerCallback(this));
    /**
     * Greeting of the last packet opened. onRedPacketError reuses it when it builds a fallback
     * detail.
     */
    String redPacketGreetings = "";

    private TextWatcher inputWatcher = new InputTextWatcher(this);
    private final MediaPlayer.OnCompletionListener completionListener = new PlaybackCompletionListener(this);

    @Override
    protected void initView() {
        conversationDao = AppContext.getInstance().getDao().getConversationDao();
        // Registration lets the @Subscribe methods below receive messages, gift events, clear
        // requests, notices and socket status.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // Prepares the red-packet sound player before any callback can try to start it.
        initVoicePlayer();
        // getExtras() is read before the null check, so the intent needs an extras bundle. Both
        // start methods add one. When the string form is used, this lookup yields null and the
        // separate extras are read instead.
        conversation = (Conversation) getIntent().getExtras().getSerializable("conversation");
        if (conversation == null) {
            Intent intent = getIntent();
            sessionId = intent.getStringExtra("session_Id");
            talkerId = intent.getLongExtra("talker_id", 0);
            talkerImg = intent.getStringExtra("talker_img");
            talkerNickname = intent.getStringExtra("talker_nickname");
        } else {
            sessionId = conversation.getId();
            talkerId = conversation.getTargetId();
            talkerImg = conversation.getTargetHeadImg();
            talkerNickname = conversation.getTargetName();
            lastTime = conversation.getLastTime();
        }

        loadingDialog = new MessageDialog2(this, "加载中...");
        myId = UserPrefs.getUserId(mContext);
        // A remark saved under "key_user_remarks_" plus the talker id replaces the nickname. For
        // example, talker 42 reads "key_user_remarks_42", and an empty result shows the nickname.
        String t = UserPrefs.getUserStringByKey(mContext, "key_user_remarks_" + talkerId);
        tv_username.setText("".equals(t) ? talkerNickname : t);
        SoftKeyboardObserver.bind(this, new ChatKeyboardListener(this));
        // initMessageList creates chatAdapter and must run before loadMessages, which fills it.
        initMessageList();
        initMoreMenu();
        initEmojiList();
        chatInputEt.addTextChangedListener(inputWatcher);
        initVoiceRecord();
        AudioPlayer.getInstance().setContext(this);
        // daoSession is assigned before loadMessages, which queries it.
        daoSession = AppContext.getInstance().getDao();
        // A pageIndex of 0 makes the first loadMessages replace the list and reset pageOffset.
        pageIndex = 0;
        loadMessages();
        toolbar.setNavigationOnClickListener(
            v -> {
                KeyboardUtils.hideKeyboard(ChatActivity.this, chatInputEt);
                finish();
            });

        messageOptionPopup = new OptionMenuPopup(mContext);
        // Every item acts on selectedMessage, which the long-click listener sets before the popup
        // is shown. The popup is dismissed after any item.
        messageOptionPopup.setClickListener(
            v -> {
                switch (v.getId()) {
                    case R.id.text_copy:
                        // Type 0 is the plain text type. It is the only type copied to the
                        // clipboard; other types get a toast instead.
                        if (selectedMessage.getType() == 0) {
                            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText("text", selectedMessage.getContent());
                            cm.setPrimaryClip(clipData);
                            ToastUtils.showToast(mContext, "复制成功");
                        } else {
                            ToastUtils.showToast(mContext, "不能复制非文本内容");
                        }
                        break;
                    case R.id.text_forward:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("chatMessage", selectedMessage);
                        // Request code 101 comes back to onActivityResult, where a result code of
                        // 200 stores the returned message.
                        startActivityForResult(
                            new Intent(mContext, MessageForwardActivity.class).putExtras(bundle), 101);
                        break;
                    case R.id.text_delete:
                        // Deletion is local only. The row leaves the adapter and the database, and
                        // nothing is emitted on the socket.
                        chatAdapter.getData().remove(selectedMessage);
                        daoSession.getChatMessageDao().deleteByKey(selectedMessage.getMsgId());
                        chatAdapter.notifyDataSetChanged();
                        break;
                    case R.id.text_favorite:
                        // Sends the message id with type 0 to presenter.recallMessage. When the
                        // presenter calls onMessageRemoved, selectedMessage is removed the same
                        // way as the delete item.
                        Map<String, Object> linkParams = new HashMap<>();
                        linkParams.put("msgId", selectedMessage.getMsgId());
                        linkParams.put("type", 0);
                        presenter.recallMessage(UserPrefs.getToken(mContext), linkParams);
                        break;
                    case R.id.text_reply:
                        // Keeping the id in giftId turns the next sent text into a type 90 message
                        // that carries it. The hint shows the quoted sender's nickname and
                        // content.
                        giftId = selectedMessage.getMsgId();
                        chatInputEt.setHint("回复" + selectedMessage.getFrom_user().getNickname() + ":" + selectedMessage.getContent());
                        break;
                    case R.id.text_block:
                        // The file path is the first non-empty one among the local file, the
                        // remote file and the remote thumbnail. It goes to addEmoji, and
                        // onEmojiAdded reloads the custom list when the sticker panel is in use.
                        String filePath = selectedMessage.bodies.getLocalFilePath();
                        if (TextUtils.isEmpty(filePath)) {
                            filePath = selectedMessage.bodies.getFileRemotePath();
                        }
                        if (TextUtils.isEmpty(filePath)){
                            filePath = selectedMessage.bodies.getThumbnailRemotePath();
                        }
                        Map<String, Object> fileParams = new HashMap<>();
                        fileParams.put("file", filePath);
                        presenter.addEmoji(UserPrefs.getToken(mContext), fileParams);
                        break;
                }
                messageOptionPopup.dismiss();
            });

        emojiOptionPopup = new TextMenuPopup(mContext);
        // Both items need selectedEmoji, which is set by a long press in the sticker panel's
        // custom grid. With no selection, the item only dismisses the popup.
        emojiOptionPopup.setClickListener(
            v -> {
                switch (v.getId()) {
                    case R.id.emoji_remove:
                        if (selectedEmoji != null) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("id", selectedEmoji.getId());
                            presenter.deleteEmoji(UserPrefs.getToken(mContext), params);
                        }

                        break;
                    case R.id.advice_search_from_yun:
                        if (selectedEmoji != null) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("id", selectedEmoji.getId());
                            presenter.topEmoji(UserPrefs.getToken(mContext), params);
                        }
                        break;
                }
                emojiOptionPopup.dismiss();
            });
    }

    private boolean checkRecordPermission() {
        return EasyPermissions.hasPermissions(ChatActivity.this, RECORD_PERMISSIONS);
    }

    private void initMessageList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(ChatActivity.this);
        // The reverse layout draws index 0 at the bottom. Newest-first data therefore reads oldest
        // to newest from top to bottom, and appended older pages appear at the top.
        layoutManager.setReverseLayout(true);
        chatRv.setLayoutManager(layoutManager);
        chatAdapter = new ChatMessageMultiAdapter(myId, talkerImg);
        chatRv.setAdapter(chatAdapter);
        // Load-more runs loadMessages 300 ms later through the RecyclerView's post queue, not
        // inside the load-more callback itself.
        chatAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> chatRv.postDelayed(this::loadMessages, 300));
        chatAdapter.setOnItemChildClickListener(
            (adapter, view, position) -> {
                final ChatMessage message = chatAdapter.getData().get(position);

                // Taps that DateTimeUtils.isRapidRepeat reports as repeats are dropped before any
                // child view is handled.
                if (DateTimeUtils.isRapidRepeat()) {
                    return;
                }

                switch (view.getId()) {
                    case R.id.chat_item_content_audio:
                        String path = ServerConfig.getInstance().resolveUrl(message.getBodies().getFileRemotePath());
                        // stopVoiceAnimation halts any clip that is playing. When the tapped row
                        // is the one playing, it returns true and the tap ends as a stop instead
                        // of a restart.
                        if (stopVoiceAnimation(position)) return;
                        //记录语音播放上下文
                        playingPosition = position;
                        playingImageView = view.findViewById(R.id.chat_item_icon);
                        //开始播放语音动画
                        playVoice(path, position);
                        break;
                    case R.id.chat_item_content_audio_target:
                        String pathTarget = message.getBodies().getFileRemotePath();
                        // Paths that contain "storage" or "emulated" are played as local files,
                        // and any other path is resolved to a server URL. For example,
                        // "/storage/emulated/0/a.amr" is kept as it is.
                        if (!pathTarget.contains("storage") && !pathTarget.contains("emulated")) {
                            pathTarget = ServerConfig.getInstance().resolveUrl(pathTarget);
                        }
                        if (stopVoiceAnimation(position)) return;
                        //记录语音播放上下文
                        playingPosition = position;
                        playingImageView = view.findViewById(R.id.chat_item_icon_target);
                        //开始播放语音动画
                        playVoice(pathTarget, position);
                        break;
                    case R.id.chat_item_content_image:
                    case R.id.chat_item_content_image_target:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("chatMessage", message);
                        startActivity(new Intent(mContext, FullImageActivity.class).putExtras(bundle));
                        break;
                    case R.id.chat_item_content_video:
                    case R.id.chat_item_content_video_target:
                        // A local file is preferred over the resolved remote path. videoPath only
                        // decides whether any source exists, because FullVideoActivity receives
                        // the whole message.
                        String videoPath = message.getBodies().getLocalFilePath();
                        if (TextUtils.isEmpty(videoPath)) {
                            videoPath = ServerConfig.getInstance().resolveUrl(message.getBodies().getFileRemotePath());
                        }
                        if (TextUtils.isEmpty(videoPath)) {
                            showToast(getResources().getString(R.string.video_not_found));
                            return;
                        }
                        Bundle videoBundle = new Bundle();
                        videoBundle.putSerializable("chatMessage", message);
                        startActivity(new Intent(mContext, FullVideoActivity.class).putExtras(videoBundle));
                        break;
                    case R.id.chat_item_msg_send_fail_view:
                        // The sending dialog appears only while the socket is not connected. The
                        // resend is tried in either case.
                        if (SocketManager.getInstance().connectStatus != SocketConnectStatus.SocketConnected) {
                            loadingDialog.setMessage("发送中");
                            showLoadingDialog();
                        }
                        resendMessage(position, chatAdapter.getData().get(position));
                        break;
                    case R.id.chat_item_redpacket:
                    case R.id.chat_item_red_packet_open_target:
                        // The user's own packet always asks the server for the packet's state.
                        openRedPacket(message, view.getId() == R.id.chat_item_red_packet_open_target);
                        break;
                    case R.id.chat_iv_left_head:
                        // Opens the sender's profile for left-side heads and the current user's
                        // own profile for right-side heads.
                        UserHomeActivity.start(mContext, 2, message.getFrom_user().getId());
                        break;
                    case R.id.chat_iv_right_head:
                        UserHomeActivity.start(mContext, 2, UserPrefs.getUserId(mContext));
                        break;
                    case R.id.chat_item_business_card:
                    case R.id.chat_item_business_card_target:
                        // Card content is JSON with a "userId" field. optLong yields 0 when the
                        // field is absent, and content that is not JSON is logged and ignored.
                        String content = message.getContent();
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            UserHomeActivity.start(mContext, 2, jsonObject.optLong("userId"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            });

        chatAdapter.setOnItemChildLongClickListener(
            (adapter, view, position) -> {
                final ChatMessage message = (ChatMessage) adapter.getItem(position);
                // The popup is placed 42 dp above the top-left screen corner of the pressed view.
                int menuHeight = DensityUtils.dpToPx(mContext, 42);
                int[] xy = new int[2];
                view.getLocationOnScreen(xy);
                switch (view.getId()) {
                    case R.id.chat_item_content_audio:
                    case R.id.chat_item_content_image:
                    case R.id.chat_item_content_video:
                    case R.id.chat_item_business_card:
                    case R.id.chat_item_receipt:
                    case R.id.chat_item_content_text:

                        selectedMessage = message;
                        // Type 1 marks image messages, so the popup can adapt its items.
                        // setTargetMessage is false for the user's own bubbles and true for the
                        // talker's.
                        if (message.getType() == 1) {
                            messageOptionPopup.setImageMessage(true);
                        } else {
                            messageOptionPopup.setImageMessage(false);
                        }
                        messageOptionPopup.setTargetMessage(false);
                        messageOptionPopup.showAtLocation(view, Gravity.NO_GRAVITY, xy[0], xy[1] - menuHeight);

                        break;
                    case R.id.chat_item_content_audio_target:
                    case R.id.chat_item_content_image_target:
                    case R.id.chat_item_content_video_target:
                    case R.id.chat_item_receipt_target:
                    case R.id.chat_item_business_card_target:
                    case R.id.chat_item_content_text_target:
                        selectedMessage = message;
                        messageOptionPopup.setTargetMessage(true);
                        if (message.getType() == 1) {
                            messageOptionPopup.setImageMessage(true);
                        } else {
                            messageOptionPopup.setImageMessage(false);
                        }
                        messageOptionPopup.showAtLocation(view, Gravity.NO_GRAVITY, xy[0], xy[1] - menuHeight);
                        break;
                }
                // Returning true consumes the long press for every child, including ones that show
                // no menu.
                return true;
            });
        chatRv.addOnItemTouchListener(new ChatTouchHideListener(this));
        chatRv.setOnScrollListener(new ChatBottomScrollListener(this));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initEmojiList() {
        // Seven columns. updateEmojiVisibility relies on this width to find the cells in the last
        // column.
        emojiRv.setLayoutManager(new GridLayoutManager(ChatActivity.this, 7));
        List<Emojicon> emojiconList = EditTextUtils.getEmojis();
        com.chad.library.adapter.base.BaseQuickAdapter emojiAdapter = new EmojiconAdapter(emojiconList);
        emojiRv.setAdapter(emojiAdapter);
        // Clearing first removes the sticker panel's scroll listener when the user switches back
        // from stickers.
        emojiRv.clearOnScrollListeners();
        emojiRv.addOnScrollListener(new ChatScrollListener(this));
        emojiAdapter.setOnItemClickListener(
            (adapter, view, position) -> {
                Emojicon emojicon = (Emojicon) adapter.getData().get(position);
                // Emoji text is inserted at the cursor's selection start, not appended to the end
                // of the input.
                insertText(chatInputEt, emojicon.getValue());
            });
        ivEmojiDel.setOnTouchListener(new LongPressTouchListener(this));
    }

    private void initStickerList() {
        // Five columns of built-in sticker resources. A header view holds a second five-column
        // grid with the user's custom emoji, which are filled by showEmojiList.
        emojiRv.setLayoutManager(new GridLayoutManager(ChatActivity.this, 5));
        List<Integer> stickers = ExpressionType.getAllResIds();
        // A new sticker adapter and a new custom adapter are made on each btn_sticker tap, and the
        // custom list is requested again at the end.
        stickerAdapter = new DrawableIdAdapter();
        emojiRv.setAdapter(stickerAdapter);
        stickerAdapter.setList(stickers);
        stickerView = LayoutInflater.from(mContext).inflate(R.layout.sticker_headview, null);
        RecyclerView giftRV = stickerView.findViewById(R.id.giftRV);
        giftRV.setLayoutManager(new GridLayoutManager(ChatActivity.this, 5));
        giftAdapter = new EmojiBeanAdapter();
        giftRV.setAdapter(giftAdapter);
        stickerAdapter.addHeaderView(stickerView);
        emojiRv.clearOnScrollListeners();
        emojiRv.addOnScrollListener(new ChatRecyclerScrollListener(this));
        stickerAdapter.setOnItemClickListener(
            (adapter, view, position) -> {
                Integer sticker = (Integer) adapter.getData().get(position);
                try {
                    // The sticker's raw resource is copied to a gif file and uploaded with width
                    // and height 0. onImageUploaded then sends it as a type 1 message. The
                    // RuntimeException that saveGifFile can throw is caught here.
                    File stickerFile = saveGifFile(sticker);
                    Log.i("File", "-----" + stickerFile.getPath());
                    presenter
                        .uploadImage(
                            "" + UserPrefs.getUserId(mContext),
                            UserPrefs.getToken(mContext),
                            stickerFile,
                            0,
                            0);
                } catch (Exception x) {
                    x.printStackTrace();
                }
            });
        stickerAdapter.setOnItemLongClickListener(
            (adapter, view, position) -> {
                ToastUtils.showToast(mContext, "系统表情只能发送");
                return true;
            });

        giftAdapter.setOnItemClickListener(
            (adapter, view, position) -> {
                EmojiBean emoji = (EmojiBean) adapter.getData().get(position);
                // The download blocks on the network, so it runs on a new thread. sendMessage
                // posts its list update through runOnUiThread, which allows this thread to call
                // it.
                new Thread(
                    () -> {
                        Drawable drawable = downloadDrawable(emoji.getFile());
                        // A failed download returns without any message. downloadDrawable has
                        // already logged the null.
                        if (drawable == null) {
                            return;
                        }
                        ChatMessage scoreMessage = new ChatMessage(new ChatUser(talkerId, talkerNickname, talkerImg), new ChatUser(myId), 1, "", DateTimeUtils.getCurrentMillis(), sessionId);
                        // The custom emoji's URL serves as both the remote path and the thumbnail,
                        // and the drawable's intrinsic size is used as the image size.
                        scoreMessage.setBodies(new MessageBodies(emoji.getFile(), drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), emoji.getFile()));
                        scoreMessage.setUpload(false);
                        sendMessage(scoreMessage);
                    }).start();
            });
        giftAdapter.setOnItemLongClickListener(
            (adapter, view, position) -> {
                // Stores the emoji that the popup items act on, then shows the popup 42 dp above
                // the pressed cell.
                selectedEmoji = (EmojiBean) adapter.getData().get(position);

                int menuHeight = DensityUtils.dpToPx(mContext, 42);
                int[] xy = new int[2];
                view.getLocationOnScreen(xy);
                emojiOptionPopup.showAtLocation(view, Gravity.NO_GRAVITY, xy[0], xy[1] - menuHeight);
                return false;
            });
        presenter.loadEmojiList(UserPrefs.getToken(mContext));
    }

    private void initMoreMenu() {
        // The menu reads indices 0 to 7, so R.array.chat_more_menus needs at least eight entries.
        // A shorter array throws ArrayIndexOutOfBoundsException.
        String[] moreMenus = getResources().getStringArray(R.array.chat_more_menus);
        List<ChatMoreMenu> list = new ArrayList<>();
        list.add(new ChatMoreMenu(moreMenus[0], R.drawable.ic_chat_camera));
        list.add(new ChatMoreMenu(moreMenus[1], R.drawable.ic_chat_picture));
        list.add(new ChatMoreMenu(moreMenus[2], R.drawable.ic_chat_video));
        list.add(new ChatMoreMenu(moreMenus[3], R.drawable.ic_chat_video_call_small));
        list.add(new ChatMoreMenu(moreMenus[4], R.drawable.ic_chat_red_packet));
        list.add(new ChatMoreMenu(moreMenus[5], R.drawable.ic_user_business_card));
        list.add(new ChatMoreMenu(moreMenus[6], R.drawable.ic_chat_voice_10));
        list.add(new ChatMoreMenu(moreMenus[7], R.drawable.ic_chat_video_v));
        moreRv.setLayoutManager(new GridLayoutManager(ChatActivity.this, 4));
        com.chad.library.adapter.base.BaseQuickAdapter menuAdapter = new ChatMoreMenuAdapter(list);
        moreRv.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(
            (adapter, view, position) -> {
                // Positions 0 and 1 take a photo from the camera or the gallery, and positions 2
                // and 3 take a video the same way. All four return under CHOOSE_REQUEST with a
                // single compressed item. Position 4 opens the red-packet sender and closes the
                // keyboard and panels, 5 picks a card, and 6 and 7 start a voice call or a video
                // call.
                switch (position) {
                    case 0:
                        PictureSelectionModel imageCamera = com.luck.picture.lib.PictureSelector.create(ChatActivity.this).openCamera(com.luck.picture.lib.config.PictureMimeType.ofImage());
                        imageCamera.isCamera(false);
                        imageCamera.maxSelectNum(1);
                        imageCamera.isCompress(true);
                        imageCamera.imageEngine(GlideImageLoader.getInstance());
                        imageCamera.forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case 1:
                        PictureSelectionModel selectorAlbum = com.luck.picture.lib.PictureSelector.create(ChatActivity.this).openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage());
                        selectorAlbum.isCamera(false);
                        selectorAlbum.maxSelectNum(1);
                        selectorAlbum.isCompress(true);
                        selectorAlbum.imageEngine(GlideImageLoader.getInstance());
                        selectorAlbum.forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case 2:
                        PictureSelectionModel videoCamera = com.luck.picture.lib.PictureSelector.create(ChatActivity.this).openCamera(com.luck.picture.lib.config.PictureMimeType.ofVideo());
                        videoCamera.isCamera(false);
                        videoCamera.maxSelectNum(1);
                        videoCamera.isCompress(true);
                        videoCamera.imageEngine(GlideImageLoader.getInstance());
                        videoCamera.forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case 3:
                        PictureSelectionModel selectorAlbumVideo = com.luck.picture.lib.PictureSelector.create(ChatActivity.this).openGallery(com.luck.picture.lib.config.PictureMimeType.ofVideo());
                        selectorAlbumVideo.isCamera(false);
                        selectorAlbumVideo.maxSelectNum(1);
                        selectorAlbumVideo.isCompress(true);
                        selectorAlbumVideo.imageEngine(GlideImageLoader.getInstance());
                        selectorAlbumVideo.forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case 4:
                        SendRedPacketActivity.start(mContext, talkerId);
                        KeyboardUtils.hideKeyboard(ChatActivity.this, chatInputEt);
                        emojiRl.setVisibility(View.GONE);
                        setGiftsVisible(false);
                        moreRv.setVisibility(View.GONE);
                        break;
                    case 5:

                        startActivity(new Intent(mContext, ChatCardSelectFriendActivity.class).putExtra("userId", talkerId).putExtra("nickName", talkerNickname).putExtra("headImg", talkerImg));
                        break;
                    case 6:
                        startCall(5, talkerId);
                        break;
                    case 7:
                        startCall(6, talkerId);
                        break;
                }
            });
    }

    private void initVoicePlayer() {

        // The player is built and prepared once. If the raw resource cannot be read, it is
        // released and set to null, and onRedPacketOpened then plays no sound.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(completionListener);
            // Sound played when a red packet is opened, loaded from the raw resources
            AssetFileDescriptor fileDescriptor = this.getResources().openRawResourceFd(R.raw.video_calling_dialing);

            try {
                mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                // The descriptor can be closed right after setDataSource, before prepare, because
                // the player has already taken the source.
                fileDescriptor.close();
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    private void toggleGiftPanel() {
        // Hides the emoji and more panels before showing gifts. chatInputEt loses focus so the
        // keyboard does not reopen over the panel.
        if (giftsRl.getVisibility() == View.VISIBLE) {
            setGiftsVisible(false);
        } else {
            emojiRl.setVisibility(View.GONE);
            moreRv.setVisibility(View.GONE);
            if (keyboardShown) {
                showLayout(giftsRl);
            } else {
                setGiftsVisible(true);
            }
            chatInputEt.clearFocus();
        }
    }

    private void loadMessages() {
        // Rows are limited to this session and ordered newest first. The offset is computed below.
        org.greenrobot.greendao.query.QueryBuilder<ChatMessage> chatMessageQueryBuilder = daoSession.queryBuilder(ChatMessage.class);
        chatMessageQueryBuilder.where(ChatMessageDao.Properties.SessionId.eq((Object) sessionId), new WhereCondition[0]);
        // The value passed here is pageIndex * pageSize plus the messages sent since page 0. For
        // example, the third page (pageIndex 2) with none sent gives 2 * 20 = 40.
        if (pageIndex == 0) pageOffset = 0;
        chatMessageQueryBuilder.offset(pageIndex * pageSize + pageOffset);
        chatMessageQueryBuilder.limit(pageSize);
        chatMessageQueryBuilder.orderDesc(ChatMessageDao.Properties.CreateTime);
        List<ChatMessage> listMsg = chatMessageQueryBuilder.list();
        // Page 0 replaces the list. Later pages hold older rows and are appended at the end, which
        // the reversed layout draws at the top.
        if (pageIndex == 0) {
            chatAdapter.setList(listMsg);
        } else {
            chatAdapter.addData(listMsg);
        }
        // A full page keeps load-more active for the next index. For example, 45 stored rows load
        // as 20, 20 and then 5, and the short third page calls loadMoreEnd.
        if (listMsg.size() >= pageSize) {
            pageIndex++;
            chatAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            chatAdapter.getLoadMoreModule().loadMoreEnd(true);
        }
        // The first row of the page is its newest one. Its id and its sender's id are sent as a
        // read receipt.
        if (listMsg.size() > 0) {
            sendReadReceipt(listMsg.get(0).getMsgId(), listMsg.get(0).getFrom_user().getId());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initVoiceRecord() {
        speakTouchTv.setOnTouchListener(
            (v, event) -> {
                // Down starts recording and up stops and releases it. Moving outside the button
                // cancels, and moving back inside resumes. Returning false leaves the event to the
                // button's own handling.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        AudioRecorder.getInstance(ChatActivity.this).startRecord();
                        break;
                    case MotionEvent.ACTION_UP:
                        AudioRecorder.getInstance(ChatActivity.this).stopRecord();
                        AudioRecorder.getInstance(ChatActivity.this).releaseRecord();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (isTouchOutside(v, event)) {
                            AudioRecorder.getInstance(ChatActivity.this).cancelRecord();
                        } else {
                            AudioRecorder.getInstance(ChatActivity.this).resumeRecord();
                        }
                        break;
                }
                return false;
            });
        // Completed recordings are handed to an UploadPopup built around this activity.
        AudioRecorder.getInstance(ChatActivity.this).setCallback(new UploadPopup(this));
    }

    /**
     * EasyPermissions calls this again after request 292 is granted, so the recorder is configured
     * once permission arrives. audioRecordTask runs each time audio mode is checked.
     */
    @pub.devrel.easypermissions.AfterPermissionGranted(292)
    private void audioRecordTask() {
        Activity context = this;
        if (checkRecordPermission()) {
            // Sets a maximum duration of 15 in AudioRecorder's own units and writes recordings to
            // an "LTB_AUDIO" folder under the external cache, which is created when absent.
            AudioRecorder.getInstance(context).setMaxDuration(15);
            File recordDirectory = new File(context.getExternalCacheDir(), "LTB_AUDIO");
            if (!recordDirectory.exists()) recordDirectory.mkdirs();
            AudioRecorder.getInstance(context).setOutputPath(recordDirectory.getAbsolutePath());
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.rationale_audio_record_permission),
                292,
                RECORD_PERMISSIONS);
        }
    }

    final void onUpdateConversationItem(ConversationUpdateEvent event) {
        // Sends a read receipt for the message. The local myId and sessionId shadow the fields and
        // come from the preferences and the message.
        ChatMessage message = event.getMsgEntity();
        sendReadReceipt(message.getMsgId(),message.getFrom_user().id);
        long userId = message.getTo_user().id;
        String headImg = message.getTo_user().getAvatar();
        String userName = message.getTo_user().getNickname();
        long myId = UserPrefs.getUserId(mContext);
        String sessionId = message.getSessionId();
        com.orhanobut.logger.Logger.d("主动发消息==" + sessionId + "," + message.getContent(), new Object[0]);
        // For an existing conversation, the name and avatar change only for displayable tip types
        // and non-empty values, while the last message is replaced for any type. A missing
        // conversation is created, with unread 0, only for displayable types.
        if (null != conversation) {
            if (isDisplayableTip(message)) {
                if (!TextUtils.isEmpty(userName)) {
                    conversation.setTargetName(userName);
                }
                if (!TextUtils.isEmpty(headImg)) {
                    conversation.setTargetHeadImg(headImg);
                }
            }
            conversation.setLastMsg(message);
        } else {
            if (!isDisplayableTip(message)) {
                return;
            }
            conversation = new Conversation(sessionId, message.getCreateTime(), myId, 0, userId, userName, headImg, message);
        }
        // The top time is set to now before the conversation row is inserted or replaced.
        conversation.setTopTime(System.currentTimeMillis());
        Gson gson = new Gson();
        Log.e("------主动更新的json", "" + gson.toJson(conversation));
        conversationDao.insertOrReplace(conversation);
    }

    /**
     * Opens the URL stream on the calling thread, so it has to run off the main thread. It returns
     * null for a malformed URL, an I/O error or an undecodable stream.
     */
    private Drawable downloadDrawable(String imgUrl) {

        URL url;
        Drawable drawable = null;
        try {
            url = new URL(imgUrl);
            try (InputStream in = url.openStream()) {
                drawable = Drawable.createFromStream(in, imgUrl);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                    // Only a selection of exactly one item is handled. An image uses the
                    // compressed path when it was compressed, otherwise its path, and falls back
                    // to the real path when the result is empty.
                    if (selectList.size() == 1) {
                        LocalMedia media = selectList.get(0);
                        if (com.luck.picture.lib.config.PictureMimeType.isHasImage(media.getMimeType())) {
                            String path;
                            if (media.isCompressed()) {
                                path = media.getCompressPath();
                            } else {
                                path = media.getPath();
                            }
                            if (TextUtils.isEmpty(path)) {
                                path = media.getRealPath();
                            }

                            File file = new File(path);
                            presenter.uploadImage("" + UserPrefs.getUserId(mContext), UserPrefs.getToken(mContext), file, media.getWidth(), media.getHeight());
                        } else if (com.luck.picture.lib.config.PictureMimeType.isHasVideo(media.getMimeType())) {
                            // The duration is converted from milliseconds to whole seconds. For
                            // example, 12 500 ms becomes 12.
                            int duration = (int) (media.getDuration() / 1000);
                            String path;
                            // From Android Q the real path is used, and earlier versions use the
                            // plain path. The real path is the fallback in both cases.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                path = media.getRealPath();
                            } else {
                                path = media.getPath();
                            }
                            if (TextUtils.isEmpty(path)) {
                                path = media.getRealPath();
                            }
                            File videoFile = new File(path);
                            // A frame taken from the video is saved as a compressed cover, and
                            // both files are uploaded with media type 3.
                            String coverPath = MediaUtils.saveCompressed(path, VideoFrameUtils.extractFrame(path));
                            File coverFile = new File(coverPath);
                            presenter
                                .uploadVideo(
                                    videoFile,
                                    coverFile,
                                    duration,
                                    3,
                                    UserPrefs.getToken(mContext),
                                    media.getWidth(),
                                    media.getHeight());
                        }
                    }
                    break;
                case 5735:
                    if (null != data) {
                        int dataType = data.getIntExtra("result_data_type", 1);
                        // Result type 1 carries a recorded video path and its duration. The cover
                        // size given to the upload is the size of the extracted frame.
                        if (dataType == 1) {
                            String handle = data.getStringExtra("intent_path");
                            int handle_duration = data.getIntExtra("result_data_video_duration", 0);
                            if (!TextUtils.isEmpty(handle)) {

                                File videoFile = new File(handle);
                                Bitmap bitmap = VideoFrameUtils.extractFrame(handle);
                                String coverPath = MediaUtils.saveCompressed(handle, bitmap);
                                File coverFile = new File(coverPath);
                                presenter
                                    .uploadVideo(
                                        videoFile,
                                        coverFile,
                                        handle_duration,
                                        3,
                                        UserPrefs.getToken(mContext),
                                        bitmap.getWidth(),
                                        bitmap.getHeight());
                            }
                        } else if (dataType == 2) {
                            String json = data.getStringExtra("intent_path");
                            if (!TextUtils.isEmpty(json)) {
                                File mp3File = new File(json);
                            }
                        }
                    }
                break;
                default:
                    break;
            }
        } else if (requestCode == 101 && resultCode == 200) {
            ChatMessage ms = (ChatMessage) data.getSerializableExtra("msg");
            daoSession.getChatMessageDao().insertOrReplace(ms);
        }
    }

    @OnCheckedChanged(R.id.cb_audio_mode)
    public void onAudioModeChange(CompoundButton buttonView, boolean isChecked) {
        // The right-side icons are hidden first and shown again below only when audio mode is off
        // and the input is empty.
        ll_right_icon.setVisibility(View.GONE);
        if (isChecked) {
            chatInputEt.setVisibility(View.GONE);
            speakTouchTv.setVisibility(View.VISIBLE);
            moreRv.setVisibility(View.GONE);
            sendTv.setVisibility(View.GONE);
            emojiRl.setVisibility(View.GONE);
            setGiftsVisible(false);
            // isPressed separates a user tap from a setChecked call, such as the one in onClick,
            // so the keyboard is hidden or shown only when the user toggled the box.
            if (buttonView.isPressed()) {
                chatInputEt.clearFocus();
                KeyboardUtils.hideKeyboard(this, chatInputEt);
            }
            audioRecordTask();
        } else {
            chatInputEt.setVisibility(View.VISIBLE);
            speakTouchTv.setVisibility(View.GONE);
            chatInputEt.requestFocus();
            // With text already typed, the send button replaces the icons.
            if (chatInputEt.length() > 0) {
                ll_right_icon.setVisibility(View.GONE);
                sendTv.setVisibility(View.VISIBLE);
            } else {
                ll_right_icon.setVisibility(View.VISIBLE);
            }
            if (buttonView.isPressed()) {
                KeyboardUtils.showKeyboard(this, chatInputEt);
            }
        }
    }

    @Override
    public void onBackPressed() {
        KeyboardUtils.hideKeyboard(ChatActivity.this, chatInputEt);
        // Each back press closes one panel, in the order emoji, gifts, more. The activity finishes
        // only when all three are gone.
        if (emojiRl.getVisibility() != View.GONE) {
            emojiRl.setVisibility(View.GONE);
        } else if (giftsRl.getVisibility() != View.GONE) {
            setGiftsVisible(false);
        } else if (moreRv.getVisibility() != View.GONE) {
            moreRv.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearMessage(CodeEvent event) {
        // Only code 1 clears messages. It reads conversation.getId(), so a conversation has to be
        // set, either by the launch intent or by btn_set.
        if (event.getCode() == 1) {
            Log.e("-----回调chat删除", "onClearMessage");
            org.greenrobot.greendao.query.QueryBuilder<ChatMessage> chatMessageQueryBuilder = daoSession.queryBuilder(ChatMessage.class);
            chatMessageQueryBuilder.where(ChatMessageDao.Properties.SessionId.eq((Object) conversation.getId()), new WhereCondition[0]);
            chatMessageQueryBuilder.orderDesc(ChatMessageDao.Properties.CreateTime);
            List<ChatMessage> listMsg = chatMessageQueryBuilder.list();
            // Deletes each row on its own. A failure is logged and the loop goes on with the next
            // row.
            for (ChatMessage msg : listMsg) {
                try {
                    daoSession.delete(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The conversation keeps its last-message object with the content blanked, and its
            // unread count is set to 0 before it is saved.
            ChatMessage lastMessage = conversation.getLastMsg();
            if (lastMessage != null) {
                lastMessage.setContent("");
            }
            conversation.setLastMsg(lastMessage);
            conversation.setUnReadCount(0);

            conversationDao.insertOrReplace(conversation);
            chatAdapter.setList(new ArrayList<>());
        }
    }

    @OnClick(
        {
            R.id.btn_gift,
            R.id.btn_emoji,
            R.id.iv_emoji_toggle,
            R.id.btn_more,
            R.id.btn_view_more,
            R.id.tv_send,
            R.id.tvRank,
            R.id.tvGiftHistory,
            R.id.btn_back,
            R.id.tv_recharge,
            R.id.btn_set,
            R.id.btn_block,
            R.id.tvEmoji,
            R.id.btn_sticker
        })
    public void onClick(View view) {
        // Any of these buttons leaves audio mode. The box is not pressed, so the change listener
        // does not open the keyboard.
        cbAudioMode.setChecked(false);
        switch (view.getId()) {
            case R.id.tvEmoji:
                stickerMode = false;
                initEmojiList();
                break;
            case R.id.btn_sticker:
                stickerMode = true;
                initStickerList();
                break;
            case R.id.btn_block:
                showBlockDialog();
                break;
            case R.id.btn_gift:
                toggleGiftPanel();
                break;
            // When the keyboard is up, the panel is shown through showLayout after the keyboard is
            // hidden. Focus returns to the input so emoji insert at the cursor.
            case R.id.btn_emoji:
            case R.id.iv_emoji_toggle:
                if (emojiRl.getVisibility() == View.VISIBLE) {
                    emojiRl.setVisibility(View.GONE);
                } else {
                    setGiftsVisible(false);
                    moreRv.setVisibility(View.GONE);
                    if (keyboardShown) {
                        showLayout(emojiRl);
                    } else {
                        emojiRl.setVisibility(View.VISIBLE);
                    }
                    chatInputEt.requestFocus();
                }
                break;
            case R.id.btn_more:
            case R.id.btn_view_more:
                if (moreRv.getVisibility() == View.VISIBLE) {
                    moreRv.setVisibility(View.GONE);
                } else {
                    emojiRl.setVisibility(View.GONE);
                    setGiftsVisible(false);
                    if (keyboardShown) {
                        showLayout(moreRv);
                    } else {
                        moreRv.setVisibility(View.VISIBLE);
                    }
                    chatInputEt.clearFocus();
                }

                break;
            case R.id.tv_send:
                String content = chatInputEt.getText().toString();
                // Input that is empty or only whitespace is rejected with a toast, and nothing is
                // sent.
                if (TextUtils.isEmpty(content.trim())) {
                    showToast(getResources().getString(R.string.content_not_empty));
                    return;
                }
                String nickname = UserPrefs.getUserName(mContext);
                String avatar = UserPrefs.getAvatar(mContext);
                ChatMessage sendMessage = new ChatMessage(new ChatUser(talkerId, talkerNickname, talkerImg), new ChatUser(myId, nickname, avatar), 0, content, DateTimeUtils.getCurrentMillis(), sessionId);
                sendMessage.setBodies(new MessageBodies(content));
                // A pending reply turns the message into type 90 with the quoted id in gift_id.
                // giftId is reset so only one message quotes it.
                if (giftId != -1) {
                    sendMessage.setType(90);//引用消息
                    sendMessage.getBodies().setGift_id(giftId);
                    giftId = -1;
                }

                sendMessage(sendMessage);
                chatInputEt.setText(null);
                chatInputEt.setHint("请输入消息...");
                break;
            case R.id.btn_set:
                // A conversation built here, with no last message, stays in the field, so later
                // handlers such as onClearMessage can use it.
                if (conversation == null) {
                    conversation = new Conversation(sessionId, lastTime, myId, 0, talkerId, talkerNickname, talkerImg, null);
                }
                ChatSetActivity.start(mContext, conversation);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both the red-packet sound player and the shared AudioPlayer.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        AudioPlayer.getInstance().release();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftEvent(GiftEvent event) {
        long sendId = event.getUser_id();
        // Plays the gift effect only when the event's user is the talker or the current user.
        if (sendId == talkerId || sendId == myId) {
            showSvgaGift(event.getGift_id());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AudioPlayer.getInstance().pause();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(ChatMessage message) {
        // The user's own messages are dropped unless their type is 30, 7, 10, 5, 6 or 100, or
        // their tip_type is 80.
        if (message.getFrom_user().id == myId && message.getType() != 30 && message.getType() != 7 && message.getType() != 10&& message.getType() != 5&& message.getType() != 6&& message.getType() != 100&& message.getTip_type() != 80) {
            return;
        }
        // A tip_type 80 message removes every listed row with the same id whose tip_type is 0 or
        // 90. The message is then added like any other.
        if (message.getTip_type() == 80) {
            Iterator<ChatMessage> it = chatAdapter.getData().iterator();
            while (it.hasNext()) {
                ChatMessage msg = it.next();
                if (msg.getMsgId().equals(message.getMsgId()) && (msg.getTip_type() == 0 || msg.getTip_type() == 90)) {
                    it.remove();
                }
            }

            chatAdapter.notifyDataSetChanged();
        }

        if (message.getType() != 6) {
            message.getType();
        }

        // Messages from other sessions are ignored. A duplicate id is not added twice, but a read
        // receipt is still sent for it.
        if (TextUtils.equals(message.getSessionId(), sessionId)) {
            sendReadReceipt(message.getMsgId(),message.getFrom_user().id);
            if (chatAdapter.getData().stream().noneMatch(msg -> msg.getMsgId().equals(message.getMsgId()))) {
                chatAdapter.addData(0, message);
                // Scrolls to index 0, the newest message, only while autoScroll is set. Each added
                // message raises unreadCount.
                if (autoScroll) {
                    chatRv.smoothScrollToPosition(0);
                }
                unreadCount++;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the token each time the screen returns to the foreground.
        myToken = UserPrefs.getToken(mContext);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetMsgTop(NoticeEvent event) {
        // Replaces the title with the notice text, including any remark shown at start.
        tv_username.setText(event.getNotice());
    }

    public void showToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    public void showLayout(final View layout) {
        KeyboardUtils.hideKeyboard(this, chatInputEt);
        // The panel becomes visible 100 ms after the keyboard hide is requested, on a new
        // main-thread Handler.
        Handler handle = new Handler();
        handle.postDelayed(() -> layout.setVisibility(View.VISIBLE), 100);
    }

    @Override
    public void showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    protected ChatMessagePresenter createPresenter() {
        return new ChatMediaPresenter();
    }

    @Override
    public void onEmojiAdded() {
        ToastUtils.showToast(mContext, "添加成功");
        // The custom list is reloaded only while stickerMode is set. Outside that mode the change
        // shows the next time the sticker panel is built.
        if (stickerMode)
        presenter.loadEmojiList(UserPrefs.getToken(mContext));
    }

    @Override
    public void onEmojiDeleted() {
        ToastUtils.showToast(mContext, "删除成功");
        if (stickerMode)
        presenter.loadEmojiList(UserPrefs.getToken(mContext));
    }

    @Override
    public void showTip(String url) {
        ToastUtils.showToast(mContext, url);
    }

    @Override
    public void onEmojiUpdated() {
        if (stickerMode)
        presenter.loadEmojiList(UserPrefs.getToken(mContext));
    }

    @Override
    public void showEmojiList(List<EmojiBean> data) {
        // Needs giftAdapter from initStickerList. That method requests the list only after it has
        // created the adapter.
        giftAdapter.setList(data);
    }

    private boolean stopVoiceAnimation(int position) {
        // Resets the current icon's animation to its first frame and pauses audio. It returns true
        // only when position is the row already playing. For any other row, the caller overwrites
        // the playing fields.
        if (playingImageView != null && playingImageView.getBackground() instanceof AnimationDrawable) {
            final AnimationDrawable animationDrawable = (AnimationDrawable) playingImageView.getBackground();
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
            //停止音频播放
            AudioPlayer.getInstance().pause();
            // The playing item was clicked again: stop instead of restarting it
            if (playingPosition == position) {
                playingImageView = null;
                playingPosition = -1;
                return true;
            }
        }
        return false;
    }

    /**
     * The string form leaves conversation null in initView, so the screen starts without a last
     * time.
     */
    public static void start(Context mContext, String sessionId, long talkerId, String headImg, String nickname) {
        Intent intent = new Intent(mContext, ChatActivity.class);
        intent.putExtra("session_Id", sessionId);
        intent.putExtra("talker_id", talkerId);
        intent.putExtra("talker_img", headImg);
        intent.putExtra("talker_nickname", nickname);
        mContext.startActivity(intent);
    }

    /**
     * The conversation travels as a Serializable extra, which initView casts back.
     */
    public static void start(Context mContext, Conversation conversation) {
        Intent intent = new Intent(mContext, ChatActivity.class);
        intent.putExtra("conversation", conversation);
        mContext.startActivity(intent);
    }

    // Display the SVGA special effect of gift
    public void showSvgaGift(int svg) {

        // The effect is loaded from the assets file named after the gift id. For example, gift 12
        // loads "12.svga".
        String extras = svg + ".svga";
        new SVGAParser(mContext).decodeFromAssets(extras, new SvgaCallback(this));
    }

    @Override
    public void onAudioUploaded(ChatFileRspEntity mediaFileUploadResult) {
        String original = mediaFileUploadResult.getOriginal();
        // Builds a type 2 message from the upload result, with the duration, and with the file id
        // on both the bodies and the message.
        ChatMessage scoreMessage = new ChatMessage(
                new ChatUser(talkerId, talkerNickname, talkerImg), new ChatUser(myId), 2, "", DateTimeUtils.getCurrentMillis(), sessionId);
        scoreMessage.setBodies(
                    new MessageBodies(mediaFileUploadResult.getHandle(),
                            mediaFileUploadResult.getHandle_width(),
                            mediaFileUploadResult.getHandle_height(),
                            mediaFileUploadResult.getId(),
                            mediaFileUploadResult.getOriginal_name(),
                            original,
                            mediaFileUploadResult.getOriginal_size(),
                            mediaFileUploadResult.getDuration()));
        scoreMessage.setUpload(false);
        scoreMessage.setFile_id(mediaFileUploadResult.getId());
        sendMessage(scoreMessage);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(SocketStatusEvent event) {
        if (event.getStatus()== SocketConnectStatus.SocketConnected){
        }

    }

    private void startCall(int type, long talkerId) {

        // While ChatFlags.chatBusy is set, a 1200 ms error tip is shown instead of a call. Type 5
        // starts a voice call, and any other type starts a video call.
        if (ChatFlags.chatBusy) {
            TipDialog.show(this, "正在通话中", TipDialog.TYPE.ERROR).setTipTime(1200);
        } else {
            if (type == 5) {
                VoiceChatActivity.startVoiceChat(this, String.valueOf(talkerId), talkerNickname, talkerImg, 1, 0, 0, "");
            } else {
                VideoChatActivity.start(this, String.valueOf(talkerId), talkerNickname, talkerImg, 0, 0, 0, "");
            }
        }
    }

    private boolean isTouchOutside(View view, MotionEvent event) {
        int[] videoChat_view_location = new int[2];
        view.getLocationOnScreen(videoChat_view_location);
        int videoChat_view_left = videoChat_view_location[0];
        int videoChat_view_top = videoChat_view_location[1];
        // Counts as outside when the finger is left or right of the view or more than 40 px above
        // its top. Moving below the view does not count. For example, with a top of 1000, a raw y
        // of 950 is under 960 and cancels.
        if (event.getRawX() < videoChat_view_left
            || event.getRawX() > videoChat_view_left + view.getWidth()
            || event.getRawY() < videoChat_view_top - 40) {
            return true;
        }
        return false;
    }

    @Override
    public void showTipText(String typing) {
        // Both views are null-checked, so the call does nothing until they are assigned.
        if (tipImage != null) {
            tipImage.setVisibility(View.GONE);
        }
        if (tipText != null) {
            tipText.setText(typing);
        }
    }

    @Override
    public void onMessageRemoved() {
        // Removes selectedMessage, the message last picked through the long-press menu, from the
        // list and the database.
        chatAdapter.getData().remove(selectedMessage);
        daoSession.getChatMessageDao().deleteByKey(selectedMessage.getMsgId());
        chatAdapter.notifyDataSetChanged();
    }

    public File saveGifFile(Integer gifId) {
        final String ROOT_PATH = FileUtils.getSubDir(mContext, "/gif/");
        // The file name is the resource id plus ".gif" inside the "/gif/" subfolder. The same
        // sticker reuses its file, which is rewritten on every call.
        File gifFile = new File(ROOT_PATH + gifId + ".gif");
        if (!gifFile.exists()) {
            gifFile.getParentFile().mkdir();
            try {
                gifFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A failed copy is logged and rethrown as a RuntimeException, which the sticker click
        // handler catches.
        try (InputStream inputStream = getResources().openRawResource(gifId)) {
            writeStreamToFile(inputStream, gifFile);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return gifFile;
    }

    private void writeStreamToFile(InputStream stream, File file) throws IOException {
        try {
            // The buffer is sized by stream.available() and filled with one read before the whole
            // buffer is written.
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            FileOutputStream outputStream = new FileOutputStream(file);
            outputStream.write(buffer);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            // The exception is logged and rethrown so saveGifFile can wrap it.
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Shows the message in the list, stores it and emits it over the socket.
     */
    private void sendMessage(ChatMessage message) {
        Gson gson = GsonHolder.getInstance().getGson();
        JSONObject json = null;
        // The message is serialised with the shared Gson. When the result cannot be parsed into a
        // JSONObject, a toast is shown, and the message is neither listed, stored nor emitted.
        String mjson = gson.toJson(message);
        try {
            json = new JSONObject(mjson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (json == null) {
            Toast.makeText(mContext, "发送失败！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The list update is posted to the UI thread because the custom-emoji click handler calls
        // this method from a background thread.
        runOnUiThread(new AddMessageScrollRunnable(this, message));
        // The row is stored before the emit. pageOffset is raised so the next older page does not
        // repeat a row pushed down by this insert.
        daoSession.getChatMessageDao().insertOrReplace(message);
        pageOffset++;
        Log.e("单聊发送", mjson);
        Log.e("单聊发送", "sessionId" + message.getSessionId());
        // The acknowledgement callback receives this activity, the value 1500 and the message.
        SocketManager.socket.emit("sendMsg", json, new MessageSendAckCallback(this, 1500, message));
    }


    private int getCursorPosition(EditText editText) {
        return editText.getSelectionStart();
    }

    private void insertText(EditText editText, String text) {
        // Text goes in at the selection start, so typed content after the cursor is kept.
        editText.getText().insert(getCursorPosition(editText), text);
    }

    void setGiftsVisible(boolean visible) {
        if (visible) {
            giftsRl.setVisibility(View.VISIBLE);
        } else {
            giftsRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onImageUploaded(ChatFileRspEntity mediaFileUploadResult) {

        String original = mediaFileUploadResult.getOriginal();

        // Builds a type 1 message. The original URL fills both the first and the original fields,
        // and the width and height come from the handle fields.
        ChatMessage scoreMessage = new ChatMessage(
            new ChatUser(talkerId, talkerNickname, talkerImg), new ChatUser(myId), 1, "", DateTimeUtils.getCurrentMillis(), sessionId);
        scoreMessage.setBodies(
            new MessageBodies(original,
                mediaFileUploadResult.getHandle_width(),
                mediaFileUploadResult.getHandle_height(),
                mediaFileUploadResult.getId(),
                mediaFileUploadResult.getOriginal_name(),
                original,
                mediaFileUploadResult.getOriginal_size()));
        scoreMessage.setUpload(false);
        scoreMessage.setFile_id(mediaFileUploadResult.getId());

        sendMessage(scoreMessage);
    }

    @Override
    public void hideLoadingDialog() {
        // Closes both the shared loading dialog and this activity's own dialog.
        LoadingDialog.dismissLoading(this);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    private void openRedPacket(ChatMessage message, boolean hasToAsk) {
        redPacketMessage = message;
        try {
            JSONObject contentJson = new JSONObject(message.getContent());
            // getLong throws when "id" is missing, which leads to the toast below. Greetings,
            // count and money fall back to their defaults when absent.
            long packetId = contentJson.getLong("id");
            redPacketGreetings = contentJson.optString("greetings");
            int count = contentJson.optInt("count");
            float money = (float) contentJson.optDouble("money");
            //领取/拆开红包详情
            if (message.isReceived || hasToAsk) {
                //查询红包状态
                presenter.openRedPacket(UserPrefs.getToken(mContext), packetId, hasToAsk);
            } else {
                RedpacketDetail detail = new RedpacketDetail();
                detail.receive = new ArrayList<>();
                detail.greetings = redPacketGreetings;
                detail.userNickname = redPacketMessage.from_user.getNickname();
                detail.avatar = redPacketMessage.from_user.getAvatar();
                detail.id = packetId;
                detail.count = count;
                detail.money = money;
                showRedPacketDialog(detail, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(mContext, "红包无法打开，请联系管理员", Toast.LENGTH_SHORT).show();
        }
    }

    private void showRedPacketDialog(RedpacketDetail detail, boolean addReceive) {
        // mContext is cast to AppCompatActivity, which the dialog library requires for the custom
        // layout.
        CustomDialog.show((AppCompatActivity) mContext, R.layout.dialog_red_receive,
                    new RedPacketDialogBinder(this, addReceive, detail));
    }

    @Override
    public void onRedPacketOpened(RedpacketDetail red) {
        redPacketDetail = red;
        // Marks the stored message as received and saves it, so a later tap asks the server
        // instead of showing the local dialog.
        redPacketMessage.isReceived = true;
        daoSession.getChatMessageDao().insertOrReplace(redPacketMessage);
        chatAdapter.notifyDataSetChanged();
        if (mediaPlayer != null) {
            // Plays the prepared sound when the player exists, then sends message 1 to the
            // handler.
            mediaPlayer.start();
        }
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onRedPacketDetail(boolean addReceive, RedpacketDetail redPacketDetail) {
        // The packet counts as received when any receiver's id equals the current user's id.
        boolean received = redPacketDetail.receive != null && redPacketDetail.receive.stream().anyMatch(receive -> receive.receiveUserId == UserPrefs.getUserId(mContext));
        // Neither a request to add a receiver nor an existing receipt shows the open dialog, with
        // addReceive set. Any other case opens the detail screen with the sender's avatar.
        if (!addReceive && !received) {
            showRedPacketDialog(redPacketDetail, true);
        } else {
            redPacketDetail.avatar = redPacketMessage.from_user.getAvatar();
            List<Receive> receive = redPacketDetail.receive;
            if (receive!=null&&!receive.isEmpty()){
                // The first receiver's avatar is replaced with the talker's avatar.
                redPacketDetail.receive.get(0).avatar = talkerImg;
            }
            SingleRedPacketDetailActivity.start(mContext, redPacketDetail, sessionId);
        }
    }

    @Override
    public void onRedPacketError(int code, boolean isSuccess, String url, long packetId) {
        // Code 10001 without success shows the open dialog built from the stored greeting and
        // sender. Any other error shows the url text as a toast and closes the pending dialog.
        if (code == 10001 && !isSuccess) {
            RedpacketDetail detail = new RedpacketDetail();
            detail.receive = new ArrayList<>();
            detail.greetings = redPacketGreetings;
            detail.userNickname = redPacketMessage.getFrom_user().getNickname();
            detail.avatar = redPacketMessage.getFrom_user().getAvatar();
            detail.id = packetId;
            showRedPacketDialog(detail, false);

        } else {
            ToastUtils.showToast(mContext, url);
            if (pendingDialog != null) {
                pendingDialog.doDismiss();
            }
        }
    }

    @Override
    public void showError(int code, String url) {
        showToast(url);
    }

    private void playVoice(String path, final int position) {
        // The animation starts only when the icon's background is an AnimationDrawable. Playback
        // completion calls stopVoiceAnimation with the same position, which clears the playing
        // fields.
        if (playingImageView != null && playingImageView.getBackground() instanceof AnimationDrawable) {
            //播放音频动画
            final AnimationDrawable animationDrawable = (AnimationDrawable) playingImageView.getBackground();
            animationDrawable.start();
        }
        //播放音频
        AudioPlayer.getInstance().play(path, mediaPlayer1 -> stopVoiceAnimation(position));
    }

    /**
     * Hides the emoji cells that would sit under the delete button.
     */
    void updateEmojiVisibility(RecyclerView mRv) {
        RecyclerView.LayoutManager manager = mRv.getLayoutManager();
        View view34 = manager.findViewByPosition(34);
        View view41 = manager.findViewByPosition(41);
        View view48 = manager.findViewByPosition(48);
        View view55 = manager.findViewByPosition(55);
        View view62 = manager.findViewByPosition(62);
        float dVal = ivEmojiDel.getY();
        if (view34 != null) {
            if (view34.getHeight() + view34.getY() > dVal) {
                view34.setVisibility(View.INVISIBLE);
            } else {
                view34.setVisibility(View.VISIBLE);
            }
        }
        if (view41 != null) {
            if (view41.getHeight() + view41.getY() > dVal) {
                view41.setVisibility(View.INVISIBLE);
            } else {
                view41.setVisibility(View.VISIBLE);
            }
        }
        if (view48 != null) {
            if (view48.getHeight() + view48.getY() > dVal) {
                view48.setVisibility(View.INVISIBLE);
            } else {
                view48.setVisibility(View.VISIBLE);
            }
        }
        if (view55 != null) {
            if (view55.getHeight() + view55.getY() > dVal) {
                view55.setVisibility(View.INVISIBLE);
            } else {
                view55.setVisibility(View.VISIBLE);
            }
        }
        if (view62 != null) {
            if (view62.getHeight() + view62.getY() > dVal) {
                view62.setVisibility(View.INVISIBLE);
            } else {
                view62.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Emits a message that failed to send again.
     */
    private void resendMessage(int index, ChatMessage message) {
        Gson gson = GsonHolder.getInstance().getGson();
        JSONObject json = null;
        // Serialises the same way as sendMessage but neither stores nor re-lists the message and
        // leaves pageOffset alone. The callback receives the row index.
        String mjson = gson.toJson(message);
        try {
            json = new JSONObject(mjson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (json == null) {
            Toast.makeText(mContext, "发送失败！", Toast.LENGTH_SHORT).show();
            return;
        }
        SocketManager.socket.emit("sendMsg", json, new SendMessageCallback(this, message, index));
    }

    void sendReadReceipt(long latestMsgId, long otherId) {
        try {
            JSONObject object = new JSONObject();
            // Type 1 with the other user's id and the newest message id. Nothing is sent while
            // SocketManager.socket is null.
            object.put("type", 1);
            object.put("otherId", otherId);
            object.put("latestMsgId", latestMsgId);
            com.orhanobut.logger.Logger.d("json==" + object.toString(), new Object[0]);

            Log.e("标记已读", "json==" + object.toString());
            if (SocketManager.socket == null) {
                Log.e("socket", "socket==null");
                return;
            }
            SocketManager.socket.emit("readReceipt", object, new ReadReceiptCallback(this));

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onVideoUploaded(ChatFileRspEntity mediaFileUploadResult) {

        String original = mediaFileUploadResult.getOriginal();

        // Builds a type 3 message from the upload result's handle, size and original fields, with
        // the file id set on both the bodies and the message.
        ChatMessage scoreMessage = new ChatMessage(
            new ChatUser(talkerId, talkerNickname, talkerImg), new ChatUser(myId), 3, "", DateTimeUtils.getCurrentMillis(), sessionId);
        scoreMessage.setBodies(
            new MessageBodies(mediaFileUploadResult.getHandle(),
                mediaFileUploadResult.getHandle_width(),
                mediaFileUploadResult.getHandle_height(),
                mediaFileUploadResult.getId(),
                mediaFileUploadResult.getOriginal_name(),
                original,
                mediaFileUploadResult.getOriginal_size()));
        scoreMessage.setUpload(false);
        scoreMessage.setFile_id(mediaFileUploadResult.getId());
        sendMessage(scoreMessage);
    }

    private boolean isDisplayableTip(ChatMessage message) {
        // Lists the tip types that may create a conversation or update its name and avatar in
        // onUpdateConversationItem. Any other type returns false.
        boolean display = message.getTip_type() == 0
                || message.getTip_type() == 1
                || message.getTip_type() == 2
                || message.getTip_type() == 3
                || message.getTip_type() == 5
                || message.getTip_type() == 6
                || message.getTip_type() == 7
                || message.getTip_type() == 30
                || message.getTip_type() == 20
                || message.getTip_type() == 23
                || message.getTip_type() == 24
                || message.getTip_type() == 25
                || message.getTip_type() == 26
                || message.getTip_type() == 40
                || message.getTip_type() == 41
                || message.getTip_type() == 42
                || message.getTip_type() == 52
                || message.getTip_type() == 54;
        return display;
    }

    private void showBlockDialog() {
        CustomDialog.build(
            this,
            R.layout.block_dialog,
            (dialog, v) -> {
                v.findViewById(R.id.btn_cancel).setOnClickListener(v1 -> dialog.doDismiss());
                // Confirm sends the talker's id with type 1 to presenter.clearOtherMsg and closes
                // the dialog. The dialog is not cancelable, so only its buttons close it.
                v.findViewById(R.id.btn_confirm).setOnClickListener(
                    v1 -> {
                        Map<String,Object> dataMap = new HashMap<>();
                        dataMap.put("otherId",talkerId);
                        dataMap.put("type",1);
                        presenter.clearOtherMsg(UserPrefs.getToken(mContext), dataMap);
                        dialog.doDismiss();
                    });
            })
            .setCancelable(false)
            .show();
    }

    @Override
    public void onRequestFinished() {
    }
}
