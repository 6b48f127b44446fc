/*
 * Chat conversation adapter: each registered provider renders the messages whose item type it
 * declares, and getItemType maps raw message types onto those provider types while also marking
 * which messages show a timestamp. The conversation's id and nickname go to each provider at
 * construction, with two providers getting only the id. The up-fetch and load-more modules enable
 * the library's loading at both ends of the list.
 */
package com.melsato.community.ui.message.adapter;

import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.ui.message.chat2.CardMessageProvider;
import com.melsato.community.ui.message.chat2.CallMessageProvider;
import com.melsato.community.ui.message.chat2.ChatAvatarOnlyProvider;
import com.melsato.community.ui.message.chat2.ChatImageProvider;
import com.melsato.community.ui.message.chat2.ChatQuoteProvider;
import com.melsato.community.ui.message.chat2.ChatTextReceivedNoNameProvider;
import com.melsato.community.ui.message.chat2.ChatTextReceivedProvider;
import com.melsato.community.ui.message.chat2.ChatTextSentProvider;
import com.melsato.community.ui.message.chat2.ChatVoiceProvider;
import com.melsato.community.ui.message.chat2.GiftMessageProvider;
import com.melsato.community.ui.message.chat2.ImageMessageProvider;
import com.melsato.community.ui.message.chat2.RedPacketMessageProvider;
import com.melsato.community.ui.message.chat2.TipMessageProvider;
import com.melsato.community.ui.message.chat2.VoiceMessageProvider;

import java.util.List;

public class ChatMessageMultiAdapter extends com.chad.library.adapter.base.BaseProviderMultiAdapter<ChatMessage> implements com.chad.library.adapter.base.module.UpFetchModule,
        com.chad.library.adapter.base.module.LoadMoreModule {
    public ChatMessageMultiAdapter(long id, String nickname) {
        addItemProvider(new ChatTextReceivedNoNameProvider(id, nickname));
        addItemProvider(new ChatQuoteProvider(id, nickname));
        addItemProvider(new ChatTextReceivedProvider(id, nickname));
        addItemProvider(new ChatTextSentProvider(id, nickname));
        addItemProvider(new CardMessageProvider(id, nickname));
        addItemProvider(new ImageMessageProvider(id, nickname));
        addItemProvider(new VoiceMessageProvider(id, nickname));
        addItemProvider(new ChatImageProvider(id, nickname));
        addItemProvider(new CallMessageProvider(id, nickname));
        addItemProvider(new ChatVoiceProvider(id, nickname));
        addItemProvider(new GiftMessageProvider(id));
        addItemProvider(new TipMessageProvider(id));
        addItemProvider(new RedPacketMessageProvider(id, nickname));
        addItemProvider(new ChatAvatarOnlyProvider(id, nickname));

        // Registering these ids makes the library forward taps on those child views to the
        // adapter's child click listener; a view missing from this list gets no callback.
        addChildClickViewIds(2131296834,
                2131296835,
                2131296475,
                2131296476,
                2131296839,
                2131296840,
                2131296836,
                2131296837,
                2131296924,
                2131296966,
                2131296970,
                2131297549,
                2131296965,
                2131296969
        );
        // Long presses work the same way; several ids are in both lists, so such a view gets both
        // kinds of callback.
        addChildLongClickViewIds(2131296834,2131297545,
                2131296837,
                2131296476,
                2131296840,
                2131296965,
                2131296969,
                2131297543,
                2131296836,
                2131296475,
                2131296839,
                2131296967,
                2131296970
        );

    }

    /**
     * 返回条目类型；与下一条消息的创建时间相差超过 5 分钟时显示时间。
     *
     * @param data     传入的数据
     * @param position 需要判定元素类型的索引
     */
    @Override
    protected int getItemType(List<? extends ChatMessage> data, int position) {
        ChatMessage bean = data.get(position);
        int type = bean.getType();

        //根据时间断 超过5分钟 则显示
        if (position < data.size() - 1) {
            long time0 = data.get(position + 1).getCreateTime();
            long time1 = bean.getCreateTime();
            long mill = time1 - time0; //时间戳，单位毫秒

            boolean showTime = mill > 5 * 60 * 1000;
            // The flag is set as a side effect of the type lookup, so it is refreshed only when
            // the adapter asks for this position's type.
            data.get(position).setShowTime(showTime);
        }

        // A lone message always shows its time.
        if (data.size() == 1) {
           data.get(position).setShowTime(true);
        }
        // These types, and 90, 100, 70 and 71 below, are returned unchanged; the other listed
        // groups all map to 10, and any unlisted type maps to 99, so a new message type needs a
        // branch here and a provider registered for the value returned.
        if(type == 0|| type == 1 || type == 2 || type == 3 || type == 30 || type == 10 || type == 5 || type == 6 || type == 7){
            return type;
        }
        if(type == 50 || type == 80 ) {
            return 10;
        }else if(type == 90 || type == 100){
            return type;
        }else if(type == 110){
            return 10;
        }else if(type == 20 || type == 21){
            return 10;
        }else if(type == 31){
            return 10;
        }else if(type == 70 || type == 71){
            return type;
        }else if(type == 23 || type == 24 || type == 25 || type == 26){
            return 10;
        }else if(type == 40 || type == 41 || type == 42 || type == 43 ){
            return 10;
        }else if(type == 52||type == 53 || type == 54){
            return 10;
        }else{
            return 99;
        }
    }

}
