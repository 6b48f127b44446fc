package com.melsato.community.ui.message.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melsato.community.api.ServerConfig;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.Conversation;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.ui.view.NineGridImageView;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.DensityUtils;
import com.melsato.community.utils.UserPrefs;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds each conversation row. Holders are recycled, so every state a row shows has to be set
 * again on each bind.
 */
public class ConversationAdapter extends BaseQuickAdapter<Conversation, BaseViewHolder> implements LoadMoreModule {


    public ConversationAdapter() {
        super(2131493147);
        // Both views report taps through the child click listener. The second one is hidden for
        // the special targets below.
        addChildClickViewIds(2131296597, 2131296457);
    }


    @Override
    protected void convert(BaseViewHolder helper, Conversation item) {
        // The background follows the pinned flag. It is set on every bind so a recycled row cannot
        // keep the previous row's colour.
        helper.getView(2131296597).setBackgroundColor(ContextCompat.getColor(getContext(), item.getIsOpenTopChat() ? 2131100035 :
                2131100069));
        int conversationNum = item.getUnReadCount();
        // Counts above 99 are capped. For example, 7 shows "7" and 150 shows "99+".
        helper.setText(2131297062, conversationNum <= 99 ? String.format("%s", conversationNum) : "99+");
        // A zero count hides both badge views. Otherwise, conversations flagged offline-no-push
        // show the other badge view instead of the number.
        if (conversationNum == 0) {
            helper.setGone(2131297061, true);
            helper.setGone(2131297062, true);
        } else {
            if (item.getOfflineNoPushMsg()) {
                helper.setVisible(2131297061, true);
                helper.setGone(2131297062, true);
            } else {
                helper.setGone(2131297061, true);
                helper.setVisible(2131297062, true);
            }
        }
        // Target ids -3 and 263 hide the second clickable view registered in the constructor.
        if (item.getTargetId() == -3 || item.getTargetId() == 263)
            helper.setGone(2131296457, true);

        // The remark name wins unless it is null or empty. In that case the target name becomes
        // the title.
        String title = ("".equals(item.getRemarkName()) || item.getRemarkName() == null ? item.getTargetName() : item.getRemarkName());
        helper.setText(2131297674, title);
        NineGridImageView nineGridView = helper.getView(2131296887);
        ImageView heardImg = helper.getView(2131296866);
        nineGridView.setAdapter(new StringImageLoader(this));
        // Group conversations without a head image show a grid built from the temporary avatars.
        // INVISIBLE rather than GONE keeps both views holding the same space.
        if (TextUtils.isEmpty(item.getTargetHeadImg()) && item.getId().contains("group")) {
            nineGridView.setVisibility(View.VISIBLE);
            heardImg.setVisibility(View.INVISIBLE);
            nineGridView.setGap(DensityUtils.dp2px(getContext(), 2F));
            nineGridView.setImagesData(item.getTemporaryAvatar());
        } else {
            nineGridView.setVisibility(View.INVISIBLE);
            heardImg.setVisibility(View.VISIBLE);
            Log.e("-----" + item.getTargetName(), "地址：" + item.getTargetHeadImg());
            ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(item.getTargetHeadImg()),
                    2131624180, 2131624179, heardImg,
                    3);
        }
        // There are three cases: no last message, a message with empty content (only media, call
        // and gift labels), and a message with content (the full per-type preview).
        ChatMessage msgConent = item.getLastMsg();
        if (msgConent != null) {
            if (msgConent.getContent() != null && !"".equals(msgConent.getContent())) {
                // A create time of 0 is treated as unknown, and the current time is shown instead.
                String time = DateTimeUtils.formatSmartTime(msgConent.getCreateTime() == 0 ? System.currentTimeMillis() : msgConent.getCreateTime());
                helper.setText(2131297775, time);
                // When there is no sender, the preview becomes a fixed string resource and the
                // time is now.
                if (msgConent.from_user != null) {
                    // The display name is resolved in order: the locally stored remark for the
                    // sender, then the conversation remark, then the sender's nickname.
                    String name = UserPrefs.getUserStringByKey(getContext(), "key_user_remarks_" + msgConent.from_user.getId());
                    if (name.isEmpty())
                        name = item.getRemarkName();
                    if ("".equals(name) || name == null)
                        name = msgConent.from_user.getNickname();
                    TextView contentView = helper.getView(2131297660);
                    long userId = UserPrefs.getUserId(getContext());
                    TextView textView = helper.getView(2131297674);
                    Drawable rightDra = ContextCompat.getDrawable(getContext(), 2131624232);
                    // The trailing icon is cleared first because only types 1000, 1004 and 1005
                    // put it back. Without this, a recycled row would keep the icon.
                    textView.setCompoundDrawables(null, null, null, null);
                    String object = msgConent.getContent();
                    try {
                        // For most types, group conversations prefix the resolved name when the
                        // last message came from someone else. Own messages and one-to-one chats
                        // show the bare label.
                        switch (msgConent.getType()) {
                            case 0:
                            case 90:
                                if (item.getId().contains("group") && item.getLastMsg().from_user.getId() != UserPrefs.getUserId(getContext())) {
                                    contentView.setText(name + ":" + msgConent.getContent());
                                } else {
                                    contentView.setText(msgConent.getContent());
                                }
                                break;
                            case 1:
                                if (item.getId().contains("group") && item.getLastMsg().from_user.getId() != UserPrefs.getUserId(getContext())) {
                                    contentView.setText(name + ":" + "[图片]");
                                } else {
                                    // An int argument selects a string resource, not literal text.
                                    contentView.setText(2131821039);
                                }
                                break;
                            case 2:
                                if (item.getId().contains("group") && item.getLastMsg().from_user.getId() != UserPrefs.getUserId(getContext())) {
                                    contentView.setText(name + ":" + "[语音消息]");
                                } else {
                                    contentView.setText(2131821036);
                                }
                                break;
                            case 3:
                                if (item.getId().contains("group") && item.getLastMsg().from_user.getId() != UserPrefs.getUserId(getContext())) {
                                    contentView.setText(name + ":" + "[视频]");
                                } else {
                                    contentView.setText(2131821043);
                                }
                                break;
                            case 5:
                                if (item.getId().contains("group") && item.getLastMsg().from_user.getId() != UserPrefs.getUserId(getContext())) {
                                    contentView.setText(name + ":" + "[语音通话]");
                                } else {
                                    contentView.setText(2131821035);
                                }
                                break;
                            case 6:
                                if (item.getId().contains("group") && item.getLastMsg().from_user.getId() != UserPrefs.getUserId(getContext())) {
                                    contentView.setText(name + ":" + "[视频通话]");
                                } else {
                                    contentView.setText(2131821044);
                                }
                                break;
                            /**
                             * 发送礼物消息
                             */
                            case 7:
                                if (item.getId().contains("group") && item.getLastMsg().from_user.getId() != UserPrefs.getUserId(getContext())) {
                                    contentView.setText(name + "[礼物]");
                                } else {
                                    contentView.setText(2131821038);
                                }
                                break;
                            case 10:
                                // Tip type 31 builds its text from whether the current user sent
                                // the message, received it, or both. If the user is neither, the
                                // tip stays empty and the preview is blank.
                                if (msgConent.getTip_type() == 31) {
                                    String tip = "";
                                    if (userId == msgConent.getFrom_user().getId() && userId == msgConent.getTo_user().getId()) {
                                        tip = "你领取了自己发的红包";
                                    } else if (userId == msgConent.getFrom_user().getId()) {
                                        // The stored remark for the other party is preferred. An
                                        // empty remark falls back to the nickname.
                                        String toRemarkName = UserPrefs.getUserStringByKey(getContext(), "key_user_remarks_" + msgConent.getTo_user().getId());
                                        tip = ("".equals(toRemarkName) ? "" + msgConent.getTo_user().getNickname() + "领取了你发的红包" : toRemarkName + "领取了你发的红包");
                                    } else if (userId == msgConent.getTo_user().getId()) {
                                        String fromRemarkName = UserPrefs.getUserStringByKey(getContext(), "key_user_remarks_" + msgConent.getFrom_user().getId());
                                        tip = ("".equals(fromRemarkName) ? "你领取了" + msgConent.getFrom_user().getNickname() + "发的红包" : "你领取了" + fromRemarkName + "发的红包");
                                    }
                                    contentView.setText(tip);
                                } else {
                                    contentView.setText(msgConent.getContent());
                                }
                                break;
                            case 30:
                                // Types 30, 100, 1002 and 1004 parse the content as JSON.
                                // Malformed content jumps to the catch, which skips the @ prefix
                                // and the draft override below.
                                JSONObject more = new JSONObject(object);
                                // optString yields "" when the key is absent, so the preview is
                                // then just the label.
                                String jsonStr = more.optString("greetings");
                                if (item.getId().contains("group") && item.getLastMsg().from_user.getId() != UserPrefs.getUserId(getContext())) {
                                    contentView.setText(name + ":" + "[红包]" + jsonStr);
                                } else {
                                    contentView.setText("[红包]" + jsonStr);
                                }
                                break;
                            case 80:
                                contentView.setText(msgConent.getContent());
                                break;
                            case 70:
                            case 71:
                                // Types 70 and 71 always prefix the sender's nickname, not the
                                // resolved name, in groups and one-to-one chats alike.
                                contentView.setText(msgConent.getFrom_user().getNickname() + ":" + msgConent.getContent());
                                break;
                            case 20:
                            case 21:
                            case 23:
                            case 24:
                            case 110:
                                contentView.setText(msgConent.getContent());
                                break;
                            case 99:
                                // Type 99 overrides the title set earlier with a fixed string
                                // resource.
                                helper.setText(2131297674, 2131821059);
                                contentView.setText(msgConent.getContent());
                                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(item.getTargetHeadImg()),
                                        2131624180, 2131624179, heardImg,
                                        3);
                                break;
                            case 100:
                                JSONObject obj = new JSONObject(object);
                                // A contact card reads differently depending on whether the
                                // current user sent it, received it, or is neither. Both sender
                                // and recipient must be non-null here.
                                if (msgConent.from_user.getId() == UserPrefs.getUserId(getContext())) {
                                    if (item.getId().contains("group")) {
                                        contentView.setText(2131821037);
                                    } else {
                                        contentView.setText("你向" + msgConent.to_user.getNickname()
                                                + "推荐了" + obj.optString("nickname"));
                                    }
                                } else if (msgConent.to_user.getId() == UserPrefs.getUserId(getContext())) {
                                    if (item.getId().contains("group")) {
                                        contentView.setText(name + ":" + "[个人名片]");
                                    } else {
                                        contentView.setText(msgConent.from_user.getNickname()
                                                + "向你推荐了" + obj.optString("nickname"));
                                    }
                                } else {
                                    if (item.getId().contains("group")) {
                                        contentView.setText(name + ":" + "[个人名片]");
                                    } else {
                                        contentView.setText(2131821037);
                                    }
                                }
                                break;
                            case 40:
                            case 41:
                            case 42:
                            case 43:
                                contentView.setText(msgConent.getContent());
                                break;
                            case 1000:
                                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(item.getTargetHeadImg()),
                                        2131624220, 2131624220, heardImg,
                                        3);
                                textView.setCompoundDrawables(null, null, rightDra, null);
                                break;
                            case 1001:
                                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(item.getTargetHeadImg()),
                                        2131624218, 2131624218,
                                        heardImg, 3);
                                contentView.setText(msgConent.getContent());
                                break;
                            case 1002://互动通知
                                JSONObject noticeJson = new JSONObject(object);
                                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(item.getTargetHeadImg()),
                                        2131624219, 2131624219,
                                        heardImg, 3);
                                Log.e("-----互动通知", noticeJson.toString());
                                break;
                            case 1004:
                                JSONObject companyJson = new JSONObject(object);
                                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(item.getTargetHeadImg()),
                                        2131624221, 2131624221, heardImg,
                                        3);
                                textView.setCompoundDrawables(null, null, rightDra, null);
                                // The company name comes from the JSON content. When it is
                                // missing, the preview is empty.
                                contentView.setText(companyJson.optString("companyName"));
                                break;
                            case 1005:
                                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(item.getTargetHeadImg()),
                                        2131624222, 2131624222, heardImg,
                                        3);
                                textView.setCompoundDrawables(null, null, rightDra, null);
                                contentView.setText(object);
                                break;
                            case 1006:
                                contentView.setText(msgConent.getContent());
                                break;
                            default:
                                contentView.setText(2131821042);
                                break;
                        }
                        // The @ marker is wrapped in a red font tag. The existing preview text is
                        // passed through Html.fromHtml as well, so markup in message text is
                        // interpreted rather than shown literally.
                        String atString = "";
                        if (item.isAt())
                            atString = "[有人@你]";
                        contentView.setText(Html.fromHtml("<font color='red'>" + atString + "</font>" + contentView.getText()));

                        // a saved draft replaces the last message preview
                        String draft = UserPrefs.getUserString(getContext(), "key_session_content_" + item.getId() + "_" + UserPrefs.getUserId(getContext()));
                        // The draft key combines the conversation id and the current user id, so
                        // each account keeps its own drafts. A non-empty draft replaces the whole
                        // preview, including the @ marker.
                        if (!draft.isEmpty()) {
                            contentView.setText(Html.fromHtml("<font color='red'>[草稿]</font>" + draft));
                            time = DateTimeUtils.formatSmartTime(msgConent.getCreateTime() == 0 ? System.currentTimeMillis() : msgConent.getCreateTime());
                            helper.setText(2131297775, time);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    helper.setText(2131297660, 2131821041);
                    String nowTime = DateTimeUtils.formatSmartTime(System.currentTimeMillis());
                    helper.setText(2131297775, nowTime);
                }
            } else {
                // With empty content, only media, call and gift types get a label. Any other type
                // clears the preview and shows the current time.
                if (msgConent.from_user != null) {
                    String time = DateTimeUtils.formatSmartTime(msgConent.getCreateTime() == 0 ? System.currentTimeMillis() : msgConent.getCreateTime());
                    helper.setText(2131297775, time);
                    String name = UserPrefs.getUserStringByKey(getContext(), "key_user_remarks_" + msgConent.from_user.getId());
                    if (name.isEmpty())
                        name = item.getRemarkName();
                    if ("".equals(name) || name == null)
                        name = msgConent.from_user.getNickname();
                    TextView contentView = helper.getView(2131297660);
                    switch (msgConent.getType()) {
                        case 1:
                            if (item.getId().contains("group") && item.getLastMsg().from_user.getId() != UserPrefs.getUserId(getContext())) {
                                contentView.setText(name + ":" + "[图片]");
                            } else {
                                contentView.setText(2131821039);
                            }
                            break;
                        case 2:
                            if (item.getId().contains("group") && item.getLastMsg().from_user.getId() != UserPrefs.getUserId(getContext())) {
                                contentView.setText(name + ":" + "[语音消息]");
                            } else {
                                contentView.setText(2131821036);
                            }
                            break;
                        case 3:
                            if (item.getId().contains("group") && item.getLastMsg().from_user.getId() != UserPrefs.getUserId(getContext())) {
                                contentView.setText(name + ":" + "[视频]");
                            } else {
                                contentView.setText(2131821043);
                            }
                            break;
                        case 5:
                            if (item.getId().contains("group") && item.getLastMsg().from_user.getId() != UserPrefs.getUserId(getContext())) {
                                contentView.setText(name + ":" + "[语音通话]");
                            } else {
                                contentView.setText(2131821035);
                            }
                            break;
                        case 6:
                            if (item.getId().contains("group") && item.getLastMsg().from_user.getId() != UserPrefs.getUserId(getContext())) {
                                contentView.setText(name + ":" + "[视频通话]");
                            } else {
                                contentView.setText(2131821044);
                            }
                            break;
                        case 7:
                            if (item.getId().contains("group") && item.getLastMsg().from_user.getId() != UserPrefs.getUserId(getContext())) {
                                contentView.setText(name + "[礼物]");
                            } else {
                                contentView.setText(2131821038);
                            }
                            break;
                        default:
                            helper.setText(2131297660, "");
                            time = DateTimeUtils.formatSmartTime(System.currentTimeMillis());
                            helper.setText(2131297775, time);

                    }
                } else {
                    helper.setText(2131297660, 2131821041);
                    String time = DateTimeUtils.formatSmartTime(System.currentTimeMillis());
                    helper.setText(2131297775, time);
                }
            }
        } else {
            // Without a last message, the preview is blank and the time shows now.
            helper.setText(2131297660, "");
            String time = DateTimeUtils.formatSmartTime(System.currentTimeMillis());
            helper.setText(2131297775, time);
        }
    }

}
