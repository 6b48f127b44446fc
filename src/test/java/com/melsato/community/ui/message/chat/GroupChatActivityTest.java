package com.melsato.community.ui.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.dao.ChatMessageDao;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.entity.message.GroupInfoBean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import io.socket.client.Socket;

@RunWith(RobolectricTestRunner.class)
public class GroupChatActivityTest {
    private static BackendServer backend;
    private Token me;
    private Token peer;
    private GroupInfoBean room;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void setUp() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
        me = TestBackend.signIn(AppContext.getInstance(), "13713000001");
        peer = TestBackend.login("13713000002");
        room = Groups.create(me.token, "周末爬山", peer.userid);
        Groups.connect(backend);
    }

    private static long stored(String sessionId) {
        return AppContext.getInstance().getDao().getChatMessageDao().queryBuilder()
                .where(ChatMessageDao.Properties.SessionId.eq(sessionId)).count();
    }

    private GroupChatActivity open() {
        Groups.conversation(room);
        return Groups.open(GroupChatActivity.class, null);
    }

    @Test
    public void openingTheGroupLoadsItsInfo() {
        Groups.conversation(room);
        GroupChatActivity activity = Groups.open(GroupChatActivity.class, null);
        assertTrue(Groups.waitFor(() -> activity.tv_username.getText().toString().equals("周末爬山(2)")));
    }

    @Test
    public void historyIsReadFromTheDeviceAndMarkedRead() throws Exception {
        Socket socket = Groups.peer(backend, peer, "roomAcceptLineMsg", new ArrayList<>());
        try {
            socket.emit("roomChat", Groups.message(room, peer, 0, "早上好"));
            socket.emit("roomChat", Groups.message(room, peer, 0, "八点集合"));
            // my socket stores what the room sends me
            assertTrue(Groups.waitFor(() -> stored(room.sessionId + me.userid) == 2));
        } finally {
            socket.disconnect();
        }
        GroupChatActivity activity = open();
        assertEquals(2, activity.chatAdapter.getData().size());
        assertEquals("八点集合", activity.chatAdapter.getData().get(0).getContent());
        long newest = backend.rooms().messages(room.id).get(1).getMsgId();
        assertTrue(Groups.waitFor(() -> backend.rooms().room(room.id).members.get(me.userid).latestReadMsgId == newest));
    }

    @Test
    public void aTextGoesToTheOtherMembersAndAnEmptyOneNowhere() throws Exception {
        List<JSONObject> got = new ArrayList<>();
        Socket socket = Groups.peer(backend, peer, "roomAcceptLineMsg", got);
        try {
            GroupChatActivity activity = open();
            activity.findViewById(R.id.tv_send).performClick();
            assertEquals(activity.getString(R.string.str_content_not_empty), ShadowToast.getTextOfLatestToast());

            activity.chatInputEt.setText("带好水");
            Groups.idle();
            activity.findViewById(R.id.tv_send).performClick();
            assertTrue(Groups.waitFor(() -> got.size() == 1));
            JSONObject sent = got.get(0).getJSONObject("data");
            assertEquals("带好水", sent.getString("content"));
            assertEquals(0, sent.getInt("type"));
            assertEquals(me.userid, sent.getJSONObject("from_user").getLong("id"));
            // my copy takes the server's id from the ack
            long id = backend.rooms().messages(room.id).get(0).getMsgId();
            assertTrue(Groups.waitFor(() -> activity.chatAdapter.getData().get(0).getMsgId() == id));
            assertEquals("", activity.chatInputEt.getText().toString());
        } finally {
            socket.disconnect();
        }
    }
}
