/*
 * Drives the voice call screen end to end under Robolectric, against a backend started once for
 * the class, with a CallPeer playing the other user over its own socket. Each test signs in one
 * account, grants the microphone permission, resets both gold balances and opens a bare host
 * activity to launch the call screen from. Teardown destroys the screen and the host, then closes
 * the peer and disconnects the app's socket. The helpers give three starting points: a call
 * ringing out, a call the peer has answered, and a call ringing in. Backend accounts are only read
 * or written while holding the backend object's lock.
 */
package com.melsato.community.ui.message.chat;

import static com.melsato.community.ui.message.chat.CallPeer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.UtilsFileProvider;
import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.session.SocketManager;
import com.melsato.community.ui.message.chat.service.FloatWindowService;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import backend.BackendServer;

/** VoiceChatActivity against the replacement backend, with the other side played by a raw socket.io client. */
@RunWith(RobolectricTestRunner.class)
public class VoiceChatActivityTest {
    /**
     * Shared by every test in the class and started once, so accounts outlive a test; that is why
     * each test sets both balances again.
     */
    private static BackendServer backend;
    private AppContext app;
    private Token me;
    private CallPeer peer;
    /**
     * A plain Activity used only as the launcher, so the intent startVoiceChat fires can be read
     * back from its shadow.
     */
    private ActivityController<Activity> host;
    /**
     * Null until a helper builds the screen; tests that destroy the screen themselves set it back
     * to null so hangUp does not destroy it twice.
     */
    private ActivityController<VoiceChatActivity> call;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void signIn() throws Exception {
        app = AppContext.getInstance();
        // Android creates the providers the manifest names (utilcode's tracks the activities); Robolectric leaves it to tests
        Robolectric.buildContentProvider(UtilsFileProvider.class).create(app.getPackageManager()
                .resolveContentProvider("com.melsato.community.utilcode.fileprovider", PackageManager.GET_META_DATA));
        TestBackend.pointApp(app);
        me = ChatActivityTest.signedIn("13714000021");
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A second phone number, so caller and peer are separate accounts on the backend.
        peer = new CallPeer(backend, "13714000022", false);
        // The caller starts with 1000 and the peer with 0, so any payment shows up as the peer's
        // balance rising from zero.
        setGold(me.userid, 1000);
        setGold(peer.token.userid, 0);
        host = Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void hangUp() {
        // Only a screen that a test built and has not already torn down.
        if (call != null)
            call.pause().stop().destroy();
        host.pause().stop().destroy();
        peer.close();
        // Drops the app's shared socket connection so none carries into the next test's sign-in.
        SocketManager.getInstance().disconnect();
    }

    private static void setGold(long userId, int gold) {
        synchronized (backend) {
            backend.accounts().account(userId).gold = new BigDecimal(gold);
        }
    }

    private static int gold(long userId) {
        synchronized (backend) {
            // intValue drops any fraction, so balances are compared as whole numbers.
            return backend.accounts().account(userId).gold.intValue();
        }
    }

    /** A tap, then the main looper idled: the call screens' buttons take one tap per turn of the looper. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The call screen as ChatActivity opens it for a voice call to the peer. */
    private VoiceChatActivity placeCall() {
        // This only records an intent on the host; the next line builds the real screen from that
        // intent.
        VoiceChatActivity.startVoiceChat(host.get(), String.valueOf(peer.token.userid), "peer", "", 1, 0, 0, "");
        call = Robolectric.buildActivity(VoiceChatActivity.class, shadowOf(host.get()).getNextStartedActivity()).setup();
        return call.get();
    }

    /** placeCall, answered by the peer; waits for the in-call controls. */
    private VoiceChatActivity connectedCall() throws Exception {
        VoiceChatActivity activity = placeCall();
        // The peer takes the room from the videoChat ring it received, joins it, then connects
        // toward the app user; waitFor polls and returns false if the controls never appear,
        // failing the assert.
        peer.join(peer.await("videoChat").getJSONObject("data").getString("room"), 0);
        peer.connect(me.userid);
        assertTrue(waitFor(() -> activity.llVoiceChatSet.getVisibility() == View.VISIBLE));
        return activity;
    }

    /** The peer places a voice call and joins its room; returns the screen the app opens. */
    private VoiceChatActivity incomingCall() throws Exception {
        // The peer sends videoChat with itself as from_user and the app user as to_user; the room
        // to join comes back in the acknowledgement.
        JSONObject ack = peer.call("videoChat", new JSONObject().put("from_user", String.valueOf(peer.token.userid))
                .put("to_user", String.valueOf(me.userid)).put("nickname", "peer").put("avatar", "").put("chat_type", 1));
        peer.join(ack.getJSONObject("data").getString("room"), 0);
        // A one-slot array lets the lambda hand out the intent it found, since a lambda can only
        // capture effectively final locals.
        Intent[] opened = new Intent[1];
        // The screen is started from the application rather than from an activity, so the intent
        // is read from the application's shadow.
        assertTrue(waitFor(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(VoiceChatActivity.class.getName(), opened[0].getComponent().getClassName());
        call = Robolectric.buildActivity(VoiceChatActivity.class, opened[0]).setup();
        return call.get();
    }

    @Test
    public void placesAVoiceCallThePeerAnswers() throws Exception {
        VoiceChatActivity activity = placeCall();
        JSONObject ring = peer.await("videoChat").getJSONObject("data");
        assertEquals(String.valueOf(me.userid), ring.getString("from_user"));
        assertEquals(1, ring.getInt("chat_type"));
        // ll_connect stays hidden on the caller's own screen, while on a ringing incoming call it
        // is shown.
        assertEquals(View.GONE, activity.ll_connect.getVisibility());

        peer.join(ring.getString("room"), 0);
        peer.connect(me.userid);
        assertTrue(waitFor(() -> activity.llVoiceChatSet.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, activity.iv_video_left.getVisibility());
        // The session description the app sent must hold an audio media section ("m=audio") and no
        // video one.
        String description = peer.appDescription().getJSONObject("sdp").getString("sdp");
        assertTrue(description.contains("m=audio") && !description.contains("m=video"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds of main-looper time must show as an hours:minutes:seconds timer; the pattern
        // takes either 00:00:01 or 00:00:02.
        assertTrue(activity.tvChatState.getText().toString().matches("00:00:0[12]"));
    }

    @Test
    public void callingAPeerWhoIsOfflineSaysSo() throws Exception {
        peer.close();
        // Waits until the backend itself sees the peer offline, so the call is not placed before
        // the disconnect lands.
        assertTrue(waitFor(() -> !backend.online(peer.token.userid)));
        placeCall();
        // The app reports an offline callee with this toast text.
        assertTrue(waitFor(() -> "用户已下线".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void anIncomingVoiceCallOpensTheVoiceScreenToAnswer() throws Exception {
        VoiceChatActivity activity = incomingCall();
        assertEquals("peer", activity.tvToChatName.getText().toString());
        assertEquals(View.VISIBLE, activity.ll_connect.getVisibility());

        tap(activity.connectBtn);
        // After the answer tap, the peer connects toward the app user and the in-call controls
        // must appear.
        peer.connect(me.userid);
        assertTrue(waitFor(() -> activity.llVoiceChatSet.getVisibility() == View.VISIBLE));
    }

    @Test
    public void mutesTheMicrophoneAndTurnsOnTheSpeaker() throws Exception {
        VoiceChatActivity activity = connectedCall();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Each tap flips mute on the system AudioManager and swaps the label: while muted it reads
        // txt_microphone_on, once unmuted txt_microphone_off.
        tap(activity.tvBtnVoice);
        assertTrue(audio.isMicrophoneMute());
        assertEquals(app.getString(R.string.txt_microphone_on), activity.tvBtnVoice.getText().toString());
        tap(activity.tvBtnVoice);
        assertFalse(audio.isMicrophoneMute());
        assertEquals(app.getString(R.string.txt_microphone_off), activity.tvBtnVoice.getText().toString());

        tap(activity.tvBtnHandFree);
        assertTrue(audio.isSpeakerphoneOn());
        assertEquals("免提已开启", activity.tvBtnHandFree.getText().toString());
    }

    @Test
    public void paysEachIntervalAtTheVoicePrice() throws Exception {
        // Worked numbers: with 7 gold the caller falls to 2 and the peer rises from 0 to 5, so the
        // call moves 5 gold from caller to callee.
        setGold(me.userid, 7);
        connectedCall();
        assertTrue(waitFor(() -> gold(me.userid) == 2));
        assertEquals(5, gold(peer.token.userid));
    }

    @Test
    public void refusingAnIncomingCallTellsTheCaller() throws Exception {
        VoiceChatActivity activity = incomingCall();
        // Disconnect on an unanswered incoming call finishes the screen; the caller's peer must
        // then get cancelVideoChat naming a room.
        tap(activity.disconnectBtn);
        assertTrue(activity.isFinishing());
        call.pause().stop().destroy();
        call = null;
        assertTrue(peer.await("cancelVideoChat").has("room"));
    }

    @Test
    public void hangingUpEndsTheCallForThePeer() throws Exception {
        VoiceChatActivity activity = connectedCall();
        tap(activity.disconnectBtn);
        assertTrue(activity.isFinishing());
        call.pause().stop().destroy();
        call = null;
        // The peer is told to drop the app user, whose id arrives as a string in socketId.
        assertEquals(String.valueOf(me.userid), peer.await("_remove_peer").getString("socketId"));
    }

    @Test
    public void minimisesToAFloatingWindowAndReturns() throws Exception {
        VoiceChatActivity activity = connectedCall();
        // Lets the answered call run for a second before it is minimised.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Overlay drawing reported as allowed, so the floating window can be added.
        ShadowSettings.setCanDrawOverlays(true);
        // the system's side of bindService: the service as the app names it, bound with the app's extras
        Intent bind = new Intent(app, FloatWindowService.class)
                .putExtra("KEY_ACTIVITY_NAME", VoiceChatActivity.class.getName()).putExtra("KEY_ACTIVITY_STATE", "1");
        FloatWindowService service = Robolectric.buildService(FloatWindowService.class, bind).create().get();
        // Registers the binder from onBind under the service's component, so the app's bindService
        // receives this instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FloatWindowService.class), service.onBind(bind));

        tap(activity.tvBtnPutAway);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // The floating window is the newest view in the window manager; its text must show the
        // running call timer.
        View window = windows.getViews().get(windows.getViews().size() - 1);
        assertTrue(((TextView) window.findViewById(R.id.text)).getText().toString().startsWith("00:00:"));

        // A running task based on the call screen is faked so that tapping the window finds the
        // call to return to; the window must then be removed.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, VoiceChatActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        tap(window.findViewById(R.id.layout_window));
        assertFalse(windows.getViews().contains(window));
    }
}
