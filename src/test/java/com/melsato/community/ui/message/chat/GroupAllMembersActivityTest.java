/*
 * Checks the all-members screen, which opens with a role string and a showMember flag and is
 * waited on until memberList fills. When the room has an owner and an admin, both are counted in
 * the title and left out of memberList, and a member row opens that member's home. With showMember
 * 0 and role "3", clicking a member opens nothing and shows a privacy tip instead. In that case
 * the menu hides delete but still leads to inviting friends.
 */
package com.melsato.community.ui.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.ui.user.UserHomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class GroupAllMembersActivityTest extends GroupScreenTest {
    @Override
    int series() {
        return 2;
    }

    private GroupAllMembersActivity open(String role, int showMember) {
        GroupAllMembersActivity activity = Groups.open(GroupAllMembersActivity.class,
                Groups.extras("roomId", String.valueOf(room.id), "role", role, "showMember", showMember));
        assertTrue(Groups.waitFor(() -> !activity.memberList.isEmpty()));
        return activity;
    }

    @Test
    public void theOwnerAndAdminsHeadTheListAndAMemberOpensHisHome() throws Exception {
        Token third = TestBackend.login(mobile(3));
        room = Groups.create(me.token, "羽毛球群", peer.userid, third.userid);
        // third becomes admin, so the title counts two: the owner and the admin.
        assertEquals("设置成功", Groups.manage(me.token, room, "type", 0, "userIds", third.userid));
        GroupAllMembersActivity activity = open("1", 1);
        assertEquals(activity.getString(R.string.txt_group_owner_admin_num_x, 2), activity.tvTitle.getText().toString());
        // Only peer, the plain member, is in memberList; the owner and the admin are not.
        assertEquals(1, activity.memberList.size());
        assertEquals(peer.userid, activity.memberList.get(0).getUserId());

        Groups.click(activity.showFriendsRv.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(UserHomeActivity.class.getName(), next(activity));
    }

    @Test
    public void aHiddenListKeepsProfilesClosedAndTheMenuLeadsOn() {
        GroupAllMembersActivity activity = open("3", 0);
        Groups.click(activity.showFriendsRv.findViewHolderForAdapterPosition(1).itemView);
        // With showMember 0 the click starts no activity. The dialog's first content child is the
        // tip, prefixed with a cross mark.
        assertNull(next(activity));
        TextView tip = (TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("✕ " + activity.getString(R.string.group_privacy), tip.getText().toString());

        // the menu: a member may follow and invite, not remove
        Groups.click(activity.findViewById(R.id.iv_right));
        // Role "3" hides the menu's delete entry.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).getVisibility());
        Groups.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_invitation));
        assertEquals(GroupInvitationFriendActivity.class.getName(), next(activity));
    }
}
