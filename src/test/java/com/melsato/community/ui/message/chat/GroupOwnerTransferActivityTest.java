/*
 * Checks handing on ownership from the transfer screen. Its list holds the room's one other
 * member, and tapping that row raises a confirmation naming that user. Its OK makes the peer the
 * owner (role 1) and me a plain member (role 3). When the peer already owns the room, the same
 * steps taken by me as a member are refused and the roles stay unchanged.
 */
package com.melsato.community.ui.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.melsato.community.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class GroupOwnerTransferActivityTest extends GroupScreenTest {
    @Override
    int series() {
        return 11;
    }

    @Test
    public void theOwnerHandsTheGroupToAMember() {
        GroupOwnerTransferActivity activity = Groups.open(GroupOwnerTransferActivity.class, Groups.extras("roomId", String.valueOf(room.id)));
        // The room has two members but the list holds one, so the current owner is not among the
        // candidates.
        assertTrue(Groups.waitFor(() -> activity.members.size() == 1));
        Groups.click(activity.showFriendsRv.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("确定选择用户1102为新群主，你将自动放弃群主身份。",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        Groups.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertTrue(Groups.waitFor(() -> stored().members.get(peer.userid).role == 1));
        assertEquals(3, stored().members.get(me.userid).role);
        assertTrue(Groups.waitFor(activity::isFinishing));
    }

    @Test
    public void aMemberCannotHandTheGroupOn() {
        room = Groups.create(peer.token, "羽毛球群", me.userid);
        GroupOwnerTransferActivity activity = Groups.open(GroupOwnerTransferActivity.class, Groups.extras("roomId", String.valueOf(room.id)));
        assertTrue(Groups.waitFor(() -> activity.members.size() == 1));
        Groups.click(activity.showFriendsRv.findViewHolderForAdapterPosition(0).itemView);
        Groups.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        // A refusal leaves nothing to wait for, so a fixed one-second settle comes before the role
        // check.
        Groups.settle();
        assertEquals(1, stored().members.get(peer.userid).role);
    }
}
