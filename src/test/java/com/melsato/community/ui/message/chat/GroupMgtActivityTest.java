/*
 * Exercises the group management screen in two ways. The owner reaches it as the app does, through
 * the chat, its settings and the management row, then flips each switch and waits for the backend
 * room's flag to follow, and taps each row to check which screen starts. The second test opens it
 * directly with a chosen self role on a room the peer owns. It checks that role 2 hides the
 * ownership row and that role 3's mute-all switch leaves the room unmuted.
 */
package com.melsato.community.ui.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.melsato.community.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GroupMgtActivityTest extends GroupScreenTest {
    @Override
    int series() {
        return 9;
    }

    private GroupMgtActivity open(int selfRole) {
        // The flag extras all start at 0, and only selfRole varies between the calls.
        return Groups.open(GroupMgtActivity.class, Groups.extras("roomId", String.valueOf(room.id), "conversation", Groups.conversation(room),
                "isNeedVerify", 0, "showMember", 1, "selfRole", selfRole, "isSetRedPacketReceive", 0));
    }

    /** The screen as the owner's settings screen, opened by the chat's 更多, opens it. */
    private GroupMgtActivity open() {
        GroupChatSetupActivity settings = Groups.settings(Groups.chat(room));
        Groups.click(settings.rtl_asBtn_group_mgt);
        // The settings screen's started intent is replayed into a new activity, so the extras are
        // the ones the app itself sends.
        GroupMgtActivity activity = Robolectric.buildActivity(GroupMgtActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        Groups.idle();
        return activity;
    }

    @Test
    public void theSwitchesSetApprovalPrivacyAndMuteAll() {
        GroupMgtActivity activity = open();
        // Opened as owner, the ownership-transfer row is shown.
        assertEquals(View.VISIBLE, activity.cl_change_group.getVisibility());
        activity.sw_group_invitation.setChecked(true);
        assertTrue(Groups.waitFor(() -> stored().isNeedVerify == 1));
        activity.sw_group_privacy.setChecked(true);
        // Turning privacy on stores showMember as 0, the inverse of the switch's state.
        assertTrue(Groups.waitFor(() -> stored().showMember == 0));
        activity.sw_all_staff_disabled.setChecked(true);
        assertTrue(Groups.waitFor(() -> stored().muted()));
        activity.sw_all_staff_disabled.setChecked(false);
        assertTrue(Groups.waitFor(() -> !stored().muted()));

        Groups.click(activity.findViewById(R.id.ll_manager_set));
        // next pops the next started intent, so each tap's check sees only the screen that tap
        // started.
        assertEquals(GroupAdminActivity.class.getName(), next(activity));
        Groups.click(activity.findViewById(R.id.ll_red_packet));
        assertEquals(GroupRedpacketGetPermissionActivity.class.getName(), next(activity));
        Groups.click(activity.cl_change_group);
        assertEquals(GroupOwnerTransferActivity.class.getName(), next(activity));
    }

    @Test
    public void anAdminSeesNoOwnerTransferAndAMemberChangesNothing() {
        room = Groups.create(peer.token, "羽毛球群", me.userid);
        // Opened as role 2, an admin, the row for handing the group on stays gone.
        assertEquals(View.GONE, open(2).cl_change_group.getVisibility());
        GroupMgtActivity activity = open(3);
        activity.sw_all_staff_disabled.setChecked(true);
        Groups.settle();
        // silentTime still 0 after the settle shows that the plain member's mute-all request was
        // refused.
        assertEquals(0, stored().silentTime);
    }
}
