/*
 * Tests the screen for removing group members against the shared test backend. The room comes from
 * GroupScreenTest's setUp, or a larger room is made here. Each test taps rows and the delete
 * button, then reads the room the backend stores. With series() 4, mobile(1) formats
 * "1371300%02d0%d" to 13713000401, so this class's accounts stay apart from other screens'.
 */
package com.melsato.community.ui.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;

import org.junit.Test;

public class GroupDeleteMembersActivityTest extends GroupScreenTest {
    @Override
    int series() {
        return 4;
    }

    private GroupDeleteMembersActivity open() {
        GroupDeleteMembersActivity activity = Groups.open(GroupDeleteMembersActivity.class, Groups.extras("roomId", String.valueOf(room.id)));
        // A non-null memberAdapter marks that the member list has loaded; screens open before that
        // reply arrives.
        assertTrue(Groups.waitFor(() -> activity.memberAdapter != null));
        return activity;
    }

    @Test
    public void theOwnerRemovesThePickedMember() {
        Token third = TestBackend.login(mobile(3));
        room = Groups.create(me.token, "羽毛球群", peer.userid, third.userid);
        GroupDeleteMembersActivity activity = open();
        assertEquals(2, activity.members.size());
        // The header row shifts members by one, so index 0 sits at position 1: if members[0] is
        // the peer, tap 1, otherwise the peer is at index 1, position 2.
        int position = activity.members.get(0).getUserId() == peer.userid ? 1 : 2;
        // the header row of owner and admins comes first
        Groups.click(activity.showFriendsRv.findViewHolderForAdapterPosition(position).itemView);
        Groups.click(activity.btnDel);
        // The removal reaches the backend off the main thread, so the stored room is polled rather
        // than read once.
        assertTrue(Groups.waitFor(() -> !stored().members.containsKey(peer.userid)));
        assertTrue(stored().members.containsKey(third.userid));
        assertTrue(Groups.waitFor(activity::isFinishing));
    }

    @Test
    public void nobodyPickedRemovesNobody() {
        GroupDeleteMembersActivity activity = open();
        Groups.click(activity.btnDel);
        // Nothing visible changes when no one is picked, so a fixed second passes before checking
        // that the peer stays and the screen stays open.
        Groups.settle();
        assertTrue(stored().members.containsKey(peer.userid));
        assertFalse(activity.isFinishing());
    }
}
