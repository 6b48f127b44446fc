/*
 * Tests the follow buttons on the group member screen against the backend's follow lists. One test
 * seeds a follow directly and checks each row's label. The other taps the button twice and checks
 * both the label and the backend. Rows are read through findViewHolderForAdapterPosition, so each
 * one must already be laid out when it is read.
 */
package com.melsato.community.ui.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;

import org.junit.Test;

public class GroupFollowMemberActivityTest extends GroupScreenTest {
    @Override
    int series() {
        // Gives this class accounts 137130005 0n, apart from the other group screen tests on the
        // shared backend.
        return 5;
    }

    @Test
    public void theMembersShowWhomIFollow() {
        Token third = TestBackend.login(mobile(3));
        room = Groups.create(me.token, "羽毛球群", peer.userid, third.userid);
        // follows are made by the follow area's set_user_follow
        backend.accounts().account(me.userid).following.add(peer.userid);
        GroupFollowMemberActivity activity = Groups.open(GroupFollowMemberActivity.class, Groups.extras("roomId", String.valueOf(room.id)));
        assertTrue(Groups.waitFor(() -> activity.members.size() == 2));
        for (int i = 0; i < 2; i++) {
            TextView button = activity.rv_members.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.btnFollow);
            // Only the followed peer's row should read 已关注; every other member's row reads 关注.
            assertEquals(activity.members.get(i).getUserId() == peer.userid ? "已关注" : "关注", button.getText().toString());
        }
    }

    @Test
    public void tappingFollowFollowsAndTappingAgainStops() {
        // Fresh numbers, outside this class's mobile() range, so the follow added to mobile(1)'s
        // account in the other test cannot make this button start as 已关注.
        me = Groups.signIn(backend, "13717000011");
        peer = TestBackend.login("13717000012");
        room = Groups.create(me.token, "羽毛球群", peer.userid);
        GroupFollowMemberActivity activity = Groups.open(GroupFollowMemberActivity.class, Groups.extras("roomId", String.valueOf(room.id)));
        assertTrue(Groups.waitFor(() -> activity.members.size() == 1));
        TextView button = activity.rv_members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnFollow);
        assertEquals("关注", button.getText().toString());

        Groups.click(button);
        assertTrue(Groups.waitFor(() -> "已关注".equals(button.getText().toString())));
        assertTrue(backend.accounts().account(me.userid).following.contains(peer.userid));
        // Lets the follow reply finish before the second tap, so that tap unfollows from a settled
        // state.
        Groups.settle();
        Groups.click(button);
        assertTrue(Groups.waitFor(() -> "关注".equals(button.getText().toString())));
        // The unfollow is checked on the peer's fans, the other side of the relation checked after
        // the follow.
        assertFalse(backend.accounts().account(peer.userid).fans.contains(me.userid));
    }
}
