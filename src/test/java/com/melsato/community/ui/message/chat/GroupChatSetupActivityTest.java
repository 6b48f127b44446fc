package com.melsato.community.ui.message.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.session.SocketManager;
import com.melsato.community.entity.message.GroupInfoBean;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import backend.BackendServer;
import backend.Rooms;

@RunWith(RobolectricTestRunner.class)
public class GroupChatSetupActivityTest {
    private static BackendServer backend;
    private Token me;
    private Token peer;
    private GroupInfoBean room;
    private GroupChatActivity chat;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void setUp() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
        me = Groups.signIn(backend, "13713000011");
        peer = TestBackend.login("13713000012");
        room = Groups.create(me.token, "摄影小组", peer.userid);
        // the peer has uploaded an avatar, I (a new account) have none
        File face = File.createTempFile("face", ".png");
        Files.write(face.toPath(), ChatActivityTest.readAll(AppContext.getInstance().getResources().openRawResource(R.drawable.expression_1)));
        TestBackend.uploadAvatar(peer.token, face);
    }

    /** Other tests find the app's socket (one per process) as they expect: closed. */
    @After
    public void closeSocket() {
        SocketManager.getInstance().disconnect();
    }

    /** The settings screen as GroupChatActivity's 更多 opens it once the chat has loaded the group. */
    private GroupChatSetupActivity open() {
        chat = Groups.chat(room);
        return Groups.settings(chat);
    }

    private Rooms.Member mine() {
        return backend.rooms().room(room.id).members.get(me.userid);
    }

    private static void tap(View view) {
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        Groups.idle();
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void theOwnerSeesTheGroupAndWhatHeMayChange() {
        GroupChatSetupActivity activity = open();
        assertEquals("摄影小组", activity.tvGroupName.getText().toString());
        assertEquals(String.valueOf(room.id), activity.tvRoomNumber.getText().toString());
        // the members' avatars, mine (none) and the peer's
        assertEquals(2, activity.iv_ngrid_layout.getChildCount());
        assertEquals("群成员(2)", activity.tvMembersNum.getText().toString());
        assertEquals("未设置", activity.tv_notice_set.getText().toString());
        assertEquals(View.VISIBLE, activity.tvChangeHeadImg.getVisibility());
        assertEquals(View.VISIBLE, activity.rtl_asBtn_group_mgt.getVisibility());
        // two members, the invite tile and the remove tile
        assertEquals(4, activity.membersRv.getAdapter().getItemCount());
    }

    @Test
    public void aMemberSeesNoManagementAndMayNotRename() {
        room = Groups.create(peer.token, "摄影小组", me.userid);
        GroupChatSetupActivity activity = open();
        assertEquals(View.GONE, activity.tvChangeHeadImg.getVisibility());
        assertEquals(View.GONE, activity.rtl_asBtn_group_mgt.getVisibility());
        assertEquals(3, activity.membersRv.getAdapter().getItemCount());

        Groups.click(activity.findViewById(R.id.rl_modfiy_group_name));
        assertEquals("非群主或管理员不能修改", ShadowToast.getTextOfLatestToast());
        Groups.idle();
        Groups.click(activity.findViewById(R.id.rl_group_notice));
        assertEquals("群公告未设置", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(activity));
    }

    @Test
    public void muteAndPinAreKeptForMe() {
        GroupChatSetupActivity activity = open();
        tap(activity.sc_offlineNoPushMsg);
        tap(activity.sc_isOpenTopChat);
        assertTrue(Groups.waitFor(() -> mine().offlineNoPushMsg == 1 && mine().isOpenTopChat == 1));
        assertEquals(0, backend.rooms().room(room.id).members.get(peer.userid).isOpenTopChat);

        GroupChatSetupActivity again = open();
        assertTrue(again.sc_offlineNoPushMsg.isChecked());
        assertTrue(again.sc_isOpenTopChat.isChecked());
    }

    @Test
    public void theOwnerChangesTheAvatar() throws Exception {
        GroupChatSetupActivity activity = open();
        Groups.click(activity.tvChangeHeadImg);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        assertEquals(PictureSelectorActivity.class.getName(), next(activity));

        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        File picked = new File(activity.getCacheDir(), "avatar.png");
        Files.write(picked.toPath(), png);
        shadowOf(activity).receiveResult(new Intent(activity, PictureSelectorActivity.class), Activity.RESULT_OK, Groups.picked(picked));
        assertTrue(Groups.waitFor(() -> backend.rooms().room(room.id).headUrl != null));
        // the backend serves the stored picture at the URL the group now shows
        try (InputStream in = new URL(backend.rooms().room(room.id).headUrl).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }
    }

    @Test
    public void aMemberQuitsAndTheChatCloses() {
        room = Groups.create(peer.token, "摄影小组", me.userid);
        GroupChatSetupActivity activity = open();
        Groups.click(activity.findViewById(R.id.tv_group_quit));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(Groups.waitFor(() -> "退群成功".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(backend.rooms().room(room.id).members.containsKey(me.userid));
        assertTrue(activity.isFinishing());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void theOwnerMustHandTheGroupOnBeforeQuitting() {
        GroupChatSetupActivity activity = open();
        Groups.click(activity.findViewById(R.id.tv_group_quit));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(Groups.waitFor(() -> "请先转让群主".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(backend.rooms().room(room.id).members.containsKey(me.userid));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void clearingTheLocalHistoryLeavesTheRoomsCopy() throws Exception {
        Groups.connect(backend);
        io.socket.client.Socket socket = Groups.peer(backend, peer, "roomAcceptLineMsg", new java.util.ArrayList<>());
        try {
            socket.emit("roomChat", Groups.message(room, peer, 0, "看这张"));
            assertTrue(Groups.waitFor(() -> Groups.stored(room.sessionId + me.userid) == 1));
        } finally {
            socket.disconnect();
        }
        GroupChatSetupActivity activity = open();
        Groups.click(activity.findViewById(R.id.tv_clear_chat));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        assertTrue(Groups.waitFor(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, Groups.stored(room.sessionId + me.userid));
        assertEquals(1, backend.rooms().messages(room.id).size());
    }

    @Test
    public void theOptionsOpenTheirScreens() {
        GroupChatSetupActivity activity = open();
        int[] options = {R.id.rl_modfiy_group_name, R.id.rl_qrcode, R.id.rl_group_notice, R.id.rtl_asBtn_group_mgt,
                R.id.ll_report_type, R.id.btnSearchChatRecord, R.id.tv_all_members};
        Class<?>[] screens = {UpdateGroupNameActivity.class, GroupQrCodeActivity.class, GroupNoticeEditActivity.class,
                GroupMgtActivity.class, GroupReportActivity.class, GroupChatRecordActivity.class, GroupAllMembersActivity.class};
        for (int i = 0; i < options.length; i++) {
            Groups.click(activity.findViewById(options[i]));
            assertEquals(screens[i].getName(), next(activity));
        }
        // the invite and remove tiles after the members
        activity.membersRv.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(GroupInvitationFriendActivity.class.getName(), next(activity));
        activity.membersRv.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(GroupDeleteMembersActivity.class.getName(), next(activity));
    }
}
