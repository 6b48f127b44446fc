package com.melsato.community.entity.event;

/**
 * A gift notice from the socket (giftNotice): who sent it (user_id) and which gift (gift_id),
 * posted on EventBus for the chat screens. Read with fastjson, so the fields are public.
 */
public class GiftEvent {
    public long user_id;
    public int gift_id;

    public long getUser_id() {
        return user_id;
    }

    public int getGift_id() {
        return gift_id;
    }
}
