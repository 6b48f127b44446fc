/*
 * Checks the group admin grid and the change screen each tile opens. open starts the grid with a
 * role and waits for a tile count. change clicks a tile, builds the started change screen and
 * waits for its adapter. The owner test makes peer an admin through the add tile, checks the
 * stored role, then removes him through the remove tile. The other tests check confirming with
 * nobody picked, and that an admin sees the grid but is refused by the server.
 */
package com.melsato.community.ui.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GroupAdminActivityTest extends GroupScreenTest {
    @Override
    int series() {
        return 10;
    }

    private GroupAdminActivity open(int role, int items) {
        GroupAdminActivity activity = Groups.open(GroupAdminActivity.class, Groups.extras("roomId", String.valueOf(room.id), "role", role));
        // Tiles load after setup, so the expected count is waited for.
        assertTrue(Groups.waitFor(() -> activity.adminRv.getAdapter().getItemCount() == items));
        return activity;
    }

    /** The add (false) or remove (true) screen the grid's tile opens, once its members are listed. */
    private GroupAdminChangeActivity change(GroupAdminActivity activity, int tile) {
        Groups.click(activity.adminRv.findViewHolderForAdapterPosition(tile).itemView);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        GroupAdminChangeActivity change = Robolectric.buildActivity(GroupAdminChangeActivity.class, intent).setup().get();
        // The adapter is only set once the members load, after setup returns.
        assertTrue(Groups.waitFor(() -> change.adapter != null));
        return change;
    }

    @Test
    public void theOwnerMakesAMemberAdminAndTakesItBack() {
        // no admins yet: only the add tile
        GroupAdminActivity activity = open(1, 1);
        GroupAdminChangeActivity add = change(activity, 0);
        // The owner is not a candidate, so only peer is offered.
        assertEquals(1, add.members.size());
        Groups.click(add.showFriendsRv.findViewHolderForAdapterPosition(0).itemView);
        Groups.click(add.btnConfirm);
        // The stored role becomes 2, admin, and the add screen then finishes by itself.
        assertTrue(Groups.waitFor(() -> stored().members.get(peer.userid).role == 2));
        assertTrue(Groups.waitFor(add::isFinishing));

        // the admin, the add tile and the remove tile
        activity = open(1, 3);
        // With one admin the tiles are admin, add and remove, so position 2 is the remove tile.
        GroupAdminChangeActivity remove = change(activity, 2);
        assertEquals(peer.userid, remove.members.get(0).getUserId());
        Groups.click(remove.showFriendsRv.findViewHolderForAdapterPosition(0).itemView);
        Groups.click(remove.btnConfirm);
        // Removing sets the stored role back to 3.
        assertTrue(Groups.waitFor(() -> stored().members.get(peer.userid).role == 3));
    }

    @Test
    public void nobodyPickedChangesNobody() {
        GroupAdminChangeActivity add = change(open(1, 1), 0);
        Groups.click(add.btnConfirm);
        assertEquals("请选择管理员", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAdminSeesTheAdminsButMayNotChangeThem() {
        // Here peer creates the room, so me is a plain member until peer makes him admin with type
        // 0.
        room = Groups.create(peer.token, "羽毛球群", me.userid);
        assertEquals("设置成功", Groups.manage(peer.token, room, "type", 0, "userIds", me.userid));
        // an admin (role 2) gets the grid without the add and remove tiles
        open(2, 1);
        // A type 1 request from an admin is refused, and the server returns the refusal text.
        assertEquals("只有群主可以设置管理员", Groups.manage(me.token, room, "type", 1, "userIds", me.userid));
    }
}
