/*
 * Round-trips chat entities through the app's DaoSession to check that their nested objects
 * survive storage: a ChatMessage's users and bodies, and a Conversation's last message and avatar
 * list. Each test writes, calls dao.clear() so the read cannot return the session's cached
 * instance, then reads back. The conversation test also checks that insertOrReplace on the same
 * key updates the stored row instead of adding a second one.
 */
package com.melsato.community.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.melsato.community.AppContext;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.ChatUser;
import com.melsato.community.entity.message.Conversation;
import com.melsato.community.entity.message.MessageBodies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoRoundTripTest {

    @Test
    public void chatMessageKeepsItsUsersAndBodiesThroughTheConverters() {
        DaoSession dao = AppContext.getInstance().getDao();
        MessageBodies voice = new MessageBodies();
        voice.setDuration(9);
        // The receiver (id 7) comes first and the sender (id 3) second, as the getTo_user and
        // getFrom_user checks below show. The voice body carries a duration of 9.
        ChatMessage sent = new ChatMessage(new ChatUser(7, "Bo", "b.png"), new ChatUser(3, "Al", "a.png"), 3, "hi", 1000L, "f-1", voice);
        sent.setSessionId("s-3-7");
        long id = dao.getChatMessageDao().insert(sent);

        dao.clear();
        ChatMessage read = dao.getChatMessageDao().load(id);
        assertEquals("hi", read.getContent());
        assertEquals(7, read.getTo_user().getId());
        assertEquals("Al", read.getFrom_user().getNickname());
        assertEquals("s-3-7", read.getSessionId());
        assertEquals(9, read.getBodies().getDuration());
    }

    @Test
    public void conversationKeepsItsLastMessageAndAvatarsAndIsReplacedByKey() {
        DaoSession dao = AppContext.getInstance().getDao();
        ConversationDao conversations = dao.getConversationDao();
        ChatMessage last = new ChatMessage(new ChatUser(7), new ChatUser(3), 1, "bye", 2000L, "s-3-7");
        Conversation c = new Conversation("s-3-7", last);
        c.setTargetName("Bo");
        c.setTemporaryAvatar(Arrays.asList("a.png", "b.png"));
        conversations.insertOrReplace(c);
        c.setUnReadCount(2);
        // The same key "s-3-7" is written again, so the stored row is replaced and loadAll returns
        // one conversation with an unread count of 2.
        conversations.insertOrReplace(c);

        dao.clear();
        List<Conversation> all = conversations.loadAll();
        assertEquals(1, all.size());
        Conversation read = all.get(0);
        assertEquals(2, read.getUnReadCount());
        assertEquals("bye", read.getLastMsg().getContent());
        assertEquals(Arrays.asList("a.png", "b.png"), read.getTemporaryAvatar());

        conversations.deleteByKey("s-3-7");
        dao.clear();
        assertNull(conversations.load("s-3-7"));
    }
}
