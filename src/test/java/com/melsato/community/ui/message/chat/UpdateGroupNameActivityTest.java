/*
 * Checks renaming a group through UpdateGroupNameActivity, opened with the room's id and
 * conversation. A rename of the default room is stored and closes the screen, a blank name is
 * refused with a toast, and a rename in a room made by peer is not stored.
 */
package com.melsato.community.ui.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melsato.community.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class UpdateGroupNameActivityTest extends GroupScreenTest {
    @Override
    int series() {
        return 6;
    }

    private UpdateGroupNameActivity open() {
        return Groups.open(UpdateGroupNameActivity.class, Groups.extras("roomId", String.valueOf(room.id), "conversation", Groups.conversation(room)));
    }

    @Test
    public void theOwnerRenamesTheGroup() {
        UpdateGroupNameActivity activity = open();
        activity.et_group_name.setText("周三羽毛球");
        Groups.click(activity.findViewById(R.id.tv_send));
        assertTrue(Groups.waitFor(activity::isFinishing));
        assertEquals("周三羽毛球", stored().name);
    }

    @Test
    public void anEmptyNameIsNotSent() {
        UpdateGroupNameActivity activity = open();
        activity.et_group_name.setText("  ");
        Groups.click(activity.findViewById(R.id.tv_send));
        // Two spaces count as empty, so 请输入群名称 (enter a group name) is shown and the stored name
        // stays 羽毛球群.
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());
        assertEquals("羽毛球群", stored().name);
    }

    @Test
    public void aMemberMayNotRename() {
        room = Groups.create(peer.token, "羽毛球群", me.userid);
        UpdateGroupNameActivity activity = open();
        activity.et_group_name.setText("我的群");
        Groups.click(activity.findViewById(R.id.tv_send));
        // With no finish to wait for, the test lets pending work settle before checking that the
        // name is unchanged and the screen stays open.
        Groups.settle();
        assertEquals("羽毛球群", stored().name);
        assertFalse(activity.isFinishing());
    }
}
