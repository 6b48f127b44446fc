package com.melsato.community.ui.message.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.melsato.community.AppContext;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.session.SocketManager;
import com.melsato.community.entity.message.GroupInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Rooms;

/**
 * What the group sub-screen tests share: the backend, and a room of mine (owner) with a peer, made before each
 * test; each screen's test class signs in its own numbers, 1371300SS0n (SS: {@link #series()}).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GroupScreenTest {
    static BackendServer backend;
    Token me;
    Token peer;
    GroupInfoBean room;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    abstract int series();

    String mobile(int n) {
        return String.format("1371300%02d0%d", series(), n);
    }

    @Before
    public void setUp() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
        me = Groups.signIn(backend, mobile(1));
        peer = TestBackend.login(mobile(2));
        room = Groups.create(me.token, "羽毛球群", peer.userid);
    }

    /** Other tests find the app's socket (one per process) as they expect: closed. */
    @After
    public void closeSocket() {
        SocketManager.getInstance().disconnect();
    }

    Rooms.Room stored() {
        return backend.rooms().room(room.id);
    }

    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
