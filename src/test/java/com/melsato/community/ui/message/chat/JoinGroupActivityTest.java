/*
 * Covers joining a group from a scanned code: open() builds a group the signed-in user is not in
 * and shows it on JoinGroupActivity. One test expects a tap on join to store the user, point
 * ConversationCofing.pConversation at the room and start the group chat; the other expects a group
 * with isNeedVerify set to refuse the join and leave the screen open.
 */
package com.melsato.community.ui.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melsato.community.TestBackend;
import com.melsato.community.ui.message.bean.ConversationCofing;

import org.junit.Test;

public class JoinGroupActivityTest extends GroupScreenTest {
    @Override
    int series() {
        return 19;
    }

    /** The screen ScanActivity opens with the scanned code's name, roomId and link, for the peer's group I am not in. */
    private JoinGroupActivity open() {
        // The member passed here is a third account, not me, so the joining user starts outside
        // the group.
        room = Groups.create(peer.token, "羽毛球群", TestBackend.login(mobile(3)).userid);
        JoinGroupActivity activity = Groups.open(JoinGroupActivity.class, Groups.extras("name", room.name, "roomId", String.valueOf(room.id), "link", ""));
        assertEquals("羽毛球群", activity.tv_group_name.getText().toString());
        return activity;
    }

    @Test
    public void joiningByTheCodeOpensTheGroupChat() {
        JoinGroupActivity activity = open();
        Groups.click(activity.btn_join_group);
        // A one-slot array lets the waiting lambda hand out the Intent it found, since a lambda
        // may only capture effectively final locals.
        Intent[] chat = new Intent[1];
        assertTrue(Groups.waitFor(() -> (chat[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(GroupChatActivity.class.getName(), chat[0].getComponent().getClassName());
        assertEquals(3, stored().members.get(me.userid).role);
        assertEquals(room.id, ConversationCofing.pConversation.getTargetId());
        assertEquals(room.sessionId + me.userid, ConversationCofing.pConversation.getId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aGroupThatApprovesJoinsRefusesTheCode() {
        JoinGroupActivity activity = open();
        assertEquals("设置成功", Groups.manage(peer.token, room, "isNeedVerify", 1));
        Groups.click(activity.btn_join_group);
        Groups.settle();
        assertFalse(stored().members.containsKey(me.userid));
        assertFalse(activity.isFinishing());
    }
}
