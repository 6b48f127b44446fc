/*
 * Shows a chat conversation by handing each ChatMessage to an item provider chosen by view type.
 * The constructor registers every provider and the child views whose clicks and long clicks the
 * adapter reports. getItemType maps raw message types onto the provider view types. It also sets
 * each message's showTime flag from the gap to the next message in the list.
 */
package com.melsato.community.ui.message.adapter;

import com.melsato.community.R;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.ui.message.chat2.ChatAvatarOnlyProvider;
import com.melsato.community.ui.message.chat2.ChatImageProvider;
import com.melsato.community.ui.message.chat2.ChatQuoteProvider;
import com.melsato.community.ui.message.chat2.ChatTextReceivedNoNameProvider;
import com.melsato.community.ui.message.chat2.ChatTextReceivedProvider;
import com.melsato.community.ui.message.chat2.ChatTextSentProvider;
import com.melsato.community.ui.message.chat2.ChatVoiceProvider;
import com.melsato.community.ui.message.chat2.CallMessageProvider;
import com.melsato.community.ui.message.chat2.CardMessageProvider;
import com.melsato.community.ui.message.chat2.GiftMessageProvider;
import com.melsato.community.ui.message.chat2.ImageMessageProvider;
import com.melsato.community.ui.message.chat2.LinesMessageProvider;
import com.melsato.community.ui.message.chat2.RedPacketMessageProvider;
import com.melsato.community.ui.message.chat2.TextMessageProvider;
import com.melsato.community.ui.message.chat2.TipMessageProvider;
import com.melsato.community.ui.message.chat2.VoiceMessageProvider;

import java.util.List;

/*用于列表显示聊天消息*/
public class ChatMessageAdapter2 extends com.chad.library.adapter.base.BaseProviderMultiAdapter<ChatMessage>
        implements com.chad.library.adapter.base.module.UpFetchModule, com.chad.library.adapter.base.module.LoadMoreModule {

    public ChatMessageAdapter2(long loginUserId, String avatar) {
        super();
        // Every provider gets the logged-in user id; all except GiftMessageProvider and
        // TipMessageProvider also get the avatar.
        addItemProvider(new ChatTextReceivedNoNameProvider(loginUserId, avatar));
        addItemProvider(new LinesMessageProvider(loginUserId, avatar));
        addItemProvider(new TextMessageProvider(loginUserId, avatar));
        addItemProvider(new ChatQuoteProvider(loginUserId, avatar));
        addItemProvider(new ChatTextReceivedProvider(loginUserId, avatar));
        addItemProvider(new ChatTextSentProvider(loginUserId, avatar));
        addItemProvider(new CardMessageProvider(loginUserId, avatar));
        addItemProvider(new ImageMessageProvider(loginUserId, avatar));
        addItemProvider(new VoiceMessageProvider(loginUserId, avatar));
        addItemProvider(new ChatImageProvider(loginUserId, avatar));
        addItemProvider(new CallMessageProvider(loginUserId, avatar));
        addItemProvider(new ChatVoiceProvider(loginUserId, avatar));
        addItemProvider(new GiftMessageProvider(loginUserId));
        addItemProvider(new TipMessageProvider(loginUserId));
        addItemProvider(new RedPacketMessageProvider(loginUserId, avatar));

        addItemProvider(new ChatAvatarOnlyProvider(loginUserId, avatar));
        // The ids are registered once for all row layouts, and taps on them reach the adapter's
        // child click listener.
        addChildClickViewIds(R.id.iv_avatar, R.id.tv_friend_username, R.id.ivAvatar, R.id.friend_username, R.id.tv_my_username
        , R.id.tv_host_username,R.id.tv_guest_username,R.id.tv_my_avatar,R.id.tv_host_avatar,R.id.tv_guest_avatar,R.id.iv_friend_avatar
        ,R.id.tv_my_userName,R.id.tv_other_userName,R.id.tv_other_avatar,R.id.tv_my_avatar2);/*对应控件的点击事件*/
        addChildLongClickViewIds(R.id.iv_avatar, R.id.tv_chatcontent, R.id.tv_my_avatar, R.id.friend_username, R.id.tv_host_username,
                R.id.tv_other_userName, R.id.tv_other_avatar, R.id.tv_text, R.id.tv_guest_username,
                R.id.ivAvatar, R.id.tv_my_username, R.id.iv_img
                );/*对应控件的长点击事件*/
    }

    /**
     * Works out the view type and, as a side effect, rewrites showTime each time the adapter
     * resolves this row's type.
     */
    @Override
    protected int getItemType(List<? extends ChatMessage> data, int position) {
        int type = data.get(position).getType();
        // The guard stops the read past the end, so the last row of a longer list keeps whatever
        // showTime it already had.
        if(position < data.size() - 1) {
            // Example: if the current message is 400000 ms newer than the next one, 400000 >
            // 300000 and the time is shown; a 200000 ms gap hides it.
            long pre = data.get(position+ 1).getCreateTime();
            long cur = data.get(position).getCreateTime();
            //与后一条消息相隔超过 5 分钟时显示时间
            data.get(position).setShowTime(cur - pre > 5 * 60 *1000);
        }
        // A lone message always shows its time.
        if(data.size() == 1) {
            data.get(position).setShowTime(true);
        }
        // The types listed here keep their own number as the view type.
        switch (type) {
            case 0 :
            case 1 :
            case 10:
            case 2 :
            case 3 :
            case 5 :
            case 6 :
            case 7 :
            case 30:
            return type;
            // These types all share view type 10, the same as raw type 10.
            case 50:
            case 80:
            case 110:
            case 31:
            case 23:
            case 24:
            case 25:
            case 26:
            case 40:
            case 41:
            case 42:
            case 43:
            case 52:
            case 53:
            case 54:
            case 20:
            case 21:
            return 10;
            case 70:
            case 71:
            case 1005:
            case 1006:
            return type;
            case 90:
            case 100:
                return type;
            default:
                // Any type not listed goes to view type 99.
                return 99;
        }
    }
}
