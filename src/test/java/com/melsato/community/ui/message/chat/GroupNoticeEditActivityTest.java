/*
 * Checks the notice editor end to end. The owner types a notice, publishes and confirms, and the
 * backend room then holds the text. After signing in as the peer, the member's settings screen
 * shows the notice and opens the read-only detail screen with the text and group name. The other
 * tests check that an empty notice is stopped by a toast, and that a member's confirmed publish is
 * refused, leaving the room's notice null and the editor open.
 */
package com.melsato.community.ui.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melsato.community.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GroupNoticeEditActivityTest extends GroupScreenTest {
    @Override
    int series() {
        return 8;
    }

    private GroupNoticeEditActivity open() {
        // The editor starts from an empty notice extra, as for a group that has none yet.
        return Groups.open(GroupNoticeEditActivity.class, Groups.extras("roomId", String.valueOf(room.id), "notice", ""));
    }

    @Test
    public void theOwnerPublishesTheNoticeAndMembersReadIt() {
        GroupNoticeEditActivity activity = open();
        activity.et_notice_input.setText("周六上午九点开场");
        Groups.click(activity.findViewById(R.id.tv_publish));
        // Publishing first raises a confirmation dialog, and only its OK sends the notice.
        Groups.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertTrue(Groups.waitFor(activity::isFinishing));
        assertEquals("周六上午九点开场", stored().notice.getNotice());

        // a member's settings screen shows it and opens it read-only
        me = Groups.signIn(backend, mobile(2));
        // Resets ConversationCofing.pConversation for the newly signed-in user, whose id now ends
        // the session id.
        Groups.conversation(room);
        GroupChatSetupActivity setup = Groups.open(GroupChatSetupActivity.class,
                Groups.extras("roomId", String.valueOf(room.id), "sessionId", room.sessionId + me.userid));
        assertTrue(Groups.waitFor(() -> setup.tv_notice_set.getText().toString().equals("周六上午九点开场")));
        Groups.click(setup.findViewById(R.id.rl_group_notice));
        // The detail screen is built from the intent the settings screen started, so it gets
        // exactly those extras.
        android.content.Intent detail = org.robolectric.Shadows.shadowOf(setup).getNextStartedActivity();
        assertEquals(GroupNoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        GroupNoticeDetailActivity read = org.robolectric.Robolectric.buildActivity(GroupNoticeDetailActivity.class, detail).setup().get();
        assertEquals("周六上午九点开场", read.tv_notice.getText().toString());
        assertEquals("羽毛球群", read.tv_group_name.getText().toString());
    }

    @Test
    public void anEmptyNoticeIsNotPublished() {
        GroupNoticeEditActivity activity = open();
        Groups.click(activity.findViewById(R.id.tv_publish));
        assertEquals("请输入公告内容", ShadowToast.getTextOfLatestToast());
        // The empty text is caught on the screen itself, so the backend room never gets a notice.
        assertNull(stored().notice);
    }

    @Test
    public void aMemberMayNotPublish() {
        room = Groups.create(peer.token, "羽毛球群", me.userid);
        GroupNoticeEditActivity activity = open();
        activity.et_notice_input.setText("我来发个公告");
        Groups.click(activity.findViewById(R.id.tv_publish));
        Groups.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        // A refusal changes nothing to wait for, so settle idles a fixed second first.
        Groups.settle();
        assertNull(stored().notice);
        assertFalse(activity.isFinishing());
    }
}
