/*
 * Drives the friend-invitation screen against the test backend. setUp adds a third account that
 * follows, and is followed by, the signed-in owner, so the screen's list holds exactly one friend.
 * The tests pick that row and send, then check three things: the backend room gains the friend as
 * a plain member, sending with nobody picked is stopped by a toast, and a member's invite is
 * refused while the owner requires join approval.
 */
package com.melsato.community.ui.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GroupInvitationFriendActivityTest extends GroupScreenTest {
    private Token friend;

    @Override
    int series() {
        return 3;
    }

    @Override
    public void setUp() throws Exception {
        super.setUp();
        // With series 3, mobile(3) formats to 13713000303, apart from the owner's 13713000301 and
        // the peer's 13713000302.
        friend = TestBackend.login(mobile(3));
        // friends follow each other (set_user_follow is the follow area's)
        backend.accounts().account(me.userid).following.add(friend.userid);
        backend.accounts().account(friend.userid).following.add(me.userid);
    }

    private GroupInvitationFriendActivity open() {
        GroupInvitationFriendActivity activity = Groups.open(GroupInvitationFriendActivity.class, Groups.extras("roomId", String.valueOf(room.id)));
        // Idles the main looper for up to 20 s until the list holds its single row, so the tests
        // can tap position 0.
        assertTrue(Groups.waitFor(() -> activity.rv.getAdapter().getItemCount() == 1));
        return activity;
    }

    @Test
    public void aPickedFriendJoinsTheGroup() {
        GroupInvitationFriendActivity activity = open();
        Groups.click(activity.rv.findViewHolderForAdapterPosition(0).itemView);
        // The send button's label counts the picked friends, here one.
        assertEquals("完成(1)", activity.tv_send.getText().toString());
        Groups.click(activity.tv_send);
        assertTrue(Groups.waitFor(() -> stored().members.containsKey(friend.userid)));
        // Role 3 is what Groups.create gives non-owners, so the invited friend joins as an
        // ordinary member.
        assertEquals(3, stored().members.get(friend.userid).role);
        assertTrue(Groups.waitFor(activity::isFinishing));
    }

    @Test
    public void nobodyPickedSendsNothing() {
        GroupInvitationFriendActivity activity = open();
        Groups.click(activity.tv_send);
        assertEquals("请选择好友", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aMemberMayNotInviteWhileTheOwnerApprovesJoins() {
        // Swaps in a room the peer owns with me as a member, and the peer then turns join approval
        // on.
        room = Groups.create(peer.token, "羽毛球群", me.userid);
        assertEquals("设置成功", Groups.manage(peer.token, room, "isNeedVerify", 1));
        GroupInvitationFriendActivity activity = open();
        Groups.click(activity.rv.findViewHolderForAdapterPosition(0).itemView);
        Groups.click(activity.tv_send);
        // A refused request changes nothing to wait for, so settle idles a fixed second before the
        // checks.
        Groups.settle();
        assertFalse(stored().members.containsKey(friend.userid));
        assertFalse(activity.isFinishing());
    }
}
