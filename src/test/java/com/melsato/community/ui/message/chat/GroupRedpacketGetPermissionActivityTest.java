/*
 * Checks who may receive red packets. The owner's switch sets the room's restriction flag, and the
 * add button starts a member picker whose confirmed pick is stored as allowed. Reopening the list
 * with the flag on shows that member, and its operate button removes the permission again. Turning
 * the switch off clears the flag, and a member's attempt to turn it on is refused by the server.
 */
package com.melsato.community.ui.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melsato.community.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GroupRedpacketGetPermissionActivityTest extends GroupScreenTest {
    @Override
    int series() {
        return 12;
    }

    private GroupRedpacketGetPermissionActivity open() {
        // isSetRedPacketReceive 0 opens the screen with the restriction switched off.
        return Groups.open(GroupRedpacketGetPermissionActivity.class, Groups.extras("roomId", String.valueOf(room.id), "isSetRedPacketReceive", 0));
    }

    @Test
    public void theOwnerRestrictsReceiversAndEditsTheList() {
        GroupRedpacketGetPermissionActivity activity = open();
        activity.sw_group_redpacket.setChecked(true);
        assertTrue(Groups.waitFor(() -> stored().isSetRedPacketReceive == 1));

        // 添加 opens the member picker; the picked member becomes a receiver
        Groups.click(activity.findViewById(R.id.tv_add));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        GroupAddRedpacketPermissionActivity add = Robolectric.buildActivity(GroupAddRedpacketPermissionActivity.class, intent).setup().get();
        // The picker lists both members, owner included, and waits until both have loaded.
        assertTrue(Groups.waitFor(() -> add.members.size() == 2));
        // Row order is not fixed, so the peer's row is found by id: row 0 if the first entry is
        // the peer, otherwise row 1.
        int peerRow = add.members.get(0).getUserId() == peer.userid ? 0 : 1;
        Groups.click(add.showFriendsRv.findViewHolderForAdapterPosition(peerRow).itemView);
        Groups.click(add.btnConfirm);
        assertTrue(Groups.waitFor(() -> stored().members.get(peer.userid).allowRedPacket == 1));
        assertTrue(Groups.waitFor(add::isFinishing));

        // back on the list: the receiver is shown, and its button takes him off
        GroupRedpacketGetPermissionActivity list = Groups.open(GroupRedpacketGetPermissionActivity.class,
                Groups.extras("roomId", String.valueOf(room.id), "isSetRedPacketReceive", 1));
        assertTrue(Groups.waitFor(() -> list.rv_list.getAdapter().getItemCount() == 1));
        Groups.click(list.rv_list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivOperate));
        assertTrue(Groups.waitFor(() -> stored().members.get(peer.userid).allowRedPacket == 0));
        assertTrue(Groups.waitFor(() -> list.rv_list.getAdapter().getItemCount() == 0));

        // The first screen is still alive, so its switch can be turned back off to clear the flag.
        activity.sw_group_redpacket.setChecked(false);
        assertTrue(Groups.waitFor(() -> stored().isSetRedPacketReceive == 0));
    }

    @Test
    public void aMemberMayNotRestrictReceivers() {
        room = Groups.create(peer.token, "羽毛球群", me.userid);
        open().sw_group_redpacket.setChecked(true);
        Groups.settle();
        // After the settle the flag is still 0, so the member's request was refused.
        assertEquals(0, stored().isSetRedPacketReceive);
    }
}
