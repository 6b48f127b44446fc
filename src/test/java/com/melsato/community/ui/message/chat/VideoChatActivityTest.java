/*
 * Exercises VideoChatActivity against the test backend, with a CallPeer on a socket.io connection
 * acting as the other phone. Each test signs in me with 1000 gold and the peer with 0, grants
 * camera and microphone, and keeps a plain host Activity to launch calls from. placeCall() and
 * incomingCall() produce the screen; connectedCall() adds the peer's join and connect and waits
 * for the in-call view. Tests then drive buttons through tap() and read peer events, balances,
 * toasts and views.
 */
package com.melsato.community.ui.message.chat;

import static com.melsato.community.ui.message.chat.CallPeer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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
import java.util.List;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import backend.BackendServer;

/** VideoChatActivity against the replacement backend, with the other side played by a raw socket.io client. */
@RunWith(RobolectricTestRunner.class)
public class VideoChatActivityTest {
    private static BackendServer backend;
    private AppContext app;
    private Token me;
    /**
     * Replaced in aPeerWhoSendsNoVideoIsStillConnected by one built with false as its last
     * argument; hangUp closes whichever peer is current.
     */
    private CallPeer peer;
    private ActivityController<Activity> host;
    /**
     * Null until a test opens a call screen; tests that destroy it themselves either open a new
     * call, which reassigns it, or set it back to null, so hangUp never destroys a screen twice.
     */
    private ActivityController<VideoChatActivity> call;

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
        me = ChatActivityTest.signedIn("13714000001");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        peer = new CallPeer(backend, "13714000002", true);
        // Fixed balances make the billing numbers exact: the caller pays and the callee starts
        // from zero.
        setGold(me.userid, 1000);
        setGold(peer.token.userid, 0);
        // A plain Activity to call VideoChatActivity.start() from, so the started Intent can be
        // read off its shadow.
        host = Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void hangUp() {
        if (call != null)
            call.pause().stop().destroy();
        host.pause().stop().destroy();
        peer.close();
        SocketManager.getInstance().disconnect();
    }

    private static void setGold(long userId, int gold) {
        // Balances are BigDecimal in the backend's account store; reads and writes hold its
        // monitor so they do not interleave with code synchronizing on the backend.
        synchronized (backend) {
            backend.accounts().account(userId).gold = new BigDecimal(gold);
        }
    }

    private static int gold(long userId) {
        synchronized (backend) {
            return backend.accounts().account(userId).gold.intValue();
        }
    }

    /** A tap, then the main looper idled: the call screens' buttons take one tap per turn of the looper. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The call screen as ChatActivity opens it for a video call to the peer. */
    private VideoChatActivity placeCall() {
        // start() only records an Intent on the host's shadow; building that Intent through the
        // controller is what creates the screen.
        VideoChatActivity.start(host.get(), String.valueOf(peer.token.userid), "peer", "", 0, 0, 0, "");
        call = Robolectric.buildActivity(VideoChatActivity.class, shadowOf(host.get()).getNextStartedActivity()).setup();
        return call.get();
    }

    /** placeCall, answered by the peer; waits for the in-call view. */
    private VideoChatActivity connectedCall() throws Exception {
        VideoChatActivity activity = placeCall();
        // The ring's data carries the room the peer must join; 0 is the room type the videoChat
        // tests pass, and the matchingChat test passes 1.
        peer.join(peer.await("videoChat").getJSONObject("data").getString("room"), 0);
        peer.connect(me.userid);
        assertTrue(waitFor(() -> activity.rlVideoOnChatSet.getVisibility() == View.VISIBLE));
        return activity;
    }

    /** The peer calls with the event ("videoChat" or "matchingChat") and joins; returns the screen the app opens. */
    private VideoChatActivity incomingCall(String event, int roomType) throws Exception {
        // The peer's call is acknowledged with data holding the room, which the peer joins before
        // the test looks for the app's screen.
        JSONObject ack = peer.call(event, new JSONObject().put("from_user", String.valueOf(peer.token.userid))
                .put("to_user", String.valueOf(me.userid)).put("nickname", "peer").put("avatar", "").put("chat_type", 0));
        peer.join(ack.getJSONObject("data").getString("room"), roomType);
        Intent[] opened = new Intent[1];
        // The app starts the screen from its application context, so the Intent is read from the
        // application's shadow; the one-slot array lets the lambda hand it out.
        assertTrue(waitFor(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null));
        call = Robolectric.buildActivity(VideoChatActivity.class, opened[0]).setup();
        return call.get();
    }

    @Test
    public void placesAVideoCallThePeerAnswers() throws Exception {
        VideoChatActivity activity = placeCall();
        JSONObject ring = peer.await("videoChat").getJSONObject("data");
        assertEquals(String.valueOf(me.userid), ring.getString("from_user"));
        assertEquals(0, ring.getInt("chat_type"));
        assertEquals(View.GONE, activity.ll_connect.getVisibility());
        assertEquals("通话尚未开始", activity.tvChatState.getText().toString());

        peer.join(ring.getString("room"), 0);
        peer.connect(me.userid);
        assertTrue(waitFor(() -> activity.rlVideoOnChatSet.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, activity.rlWaitForChat.getVisibility());
        // The app's session description, as the peer received it, must include an m=video line,
        // the SDP media section for video.
        assertTrue(peer.appDescription().getJSONObject("sdp").getString("sdp").contains("m=video"));
        // Two seconds of simulated main-looper time must show as 00:00:01 or 00:00:02; the pattern
        // accepts either tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.tvVideoChatTime.getText().toString().matches("00:00:0[12]"));
    }

    @Test
    public void aPeerWhoSendsNoVideoIsStillConnected() throws Exception {
        peer.close();
        peer = new CallPeer(backend, "13714000002", false);
        VideoChatActivity activity = connectedCall();
        assertEquals(View.GONE, activity.rlWaitForChat.getVisibility());
    }

    @Test
    public void aCallNeedsTheCameraAndAPeerWhoIsOnline() throws Exception {
        // With the camera denied, the screen asks for permissions; the answer denies the first
        // requested permission and grants the second, which must finish the screen.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        VideoChatActivity denied = placeCall();
        ShadowActivity.PermissionsRequest request = shadowOf(denied).getLastRequestedPermission();
        denied.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertTrue(denied.isFinishing());
        // Destroyed here because the next placeCall reassigns call.
        call.pause().stop().destroy();

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        peer.close();
        // The backend must report the peer offline before the call is placed, and the call must
        // then fail with 连接失败 (connection failed).
        assertTrue(waitFor(() -> !backend.online(peer.token.userid)));
        placeCall();
        assertTrue(waitFor(() -> "连接失败".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void anIncomingCallOpensTheCallScreenToAnswer() throws Exception {
        VideoChatActivity activity = incomingCall("videoChat", 0);
        assertEquals("peer", activity.tvToChatName.getText().toString());
        // Unlike the caller's screen, the callee's shows ll_connect, the answer control.
        assertEquals(View.VISIBLE, activity.ll_connect.getVisibility());

        tap(activity.connectBtn);
        peer.connect(me.userid);
        assertTrue(waitFor(() -> activity.rlVideoOnChatSet.getVisibility() == View.VISIBLE));
        // After answering, the app is the side that sends _offer, and its SDP includes video.
        assertTrue(peer.await("_offer").getJSONObject("sdp").getString("sdp").contains("m=video"));
    }

    @Test
    public void aRandomMatchOpensTheCallScreenAndJoinsAtOnce() throws Exception {
        VideoChatActivity activity = incomingCall("matchingChat", 1);
        // A matchingChat call shows no answer control; the peer's connect alone brings up the
        // in-call view.
        assertEquals(View.GONE, activity.ll_connect.getVisibility());

        peer.connect(me.userid);
        assertTrue(waitFor(() -> activity.rlVideoOnChatSet.getVisibility() == View.VISIBLE));
    }

    @Test
    public void noCallScreenOpensWhileAlreadyInACall() throws Exception {
        placeCall();
        peer.await("videoChat");
        JSONObject ack = peer.call("videoChat", new JSONObject().put("from_user", String.valueOf(peer.token.userid))
                .put("to_user", String.valueOf(me.userid)).put("nickname", "peer").put("avatar", "").put("chat_type", 0));
        // The backend answers the second ring with code 1; the sleep and the idle give any late
        // start a chance to surface before the test asserts that nothing was opened.
        assertEquals(1, ack.getInt("code"));
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void paysEachIntervalOfTheCallFromTheBalance() throws Exception {
        setGold(me.userid, 25);
        connectedCall();
        // Worked billing: 25 gold minus one interval charged at 10 leaves 15, and the peer,
        // starting at 0, is credited 10.
        assertTrue(waitFor(() -> gold(me.userid) == 15));
        assertEquals(10, gold(peer.token.userid));
    }

    @Test
    public void theServerEndsTheCallWhenTheBalanceRunsOut() throws Exception {
        setGold(me.userid, 5);
        VideoChatActivity activity = connectedCall();
        // With 5 gold, below the 10 one interval costs in the test above, the server closes the
        // call. The screen finishes with 余额不足，通话已结束 (insufficient balance, call ended), the peer
        // is told to remove me, and the 5 gold is untouched.
        assertTrue(waitFor(activity::isFinishing));
        assertEquals("余额不足，通话已结束", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(me.userid), peer.await("_remove_peer").getString("socketId"));
        assertEquals(5, gold(me.userid));
    }

    @Test
    public void cancellingAnUnansweredCallTellsThePeer() throws Exception {
        VideoChatActivity activity = placeCall();
        String room = peer.await("videoChat").getJSONObject("data").getString("room");
        // Hanging up before an answer sends cancelVideoChat carrying the same room the ring named.
        tap(activity.ll_disconnect);
        assertTrue(activity.isFinishing());
        assertEquals(room, peer.await("cancelVideoChat").getString("room"));
    }

    @Test
    public void refusingAnIncomingCallTellsTheCaller() throws Exception {
        VideoChatActivity activity = incomingCall("videoChat", 0);
        tap(activity.ll_disconnect);
        assertTrue(activity.isFinishing());
        // The callee's refusal also goes out as cancelVideoChat.
        assertTrue(peer.await("cancelVideoChat").has("room"));
    }

    @Test
    public void hangingUpEndsTheCallOnBothSides() throws Exception {
        VideoChatActivity activity = connectedCall();
        tap(activity.tvBtnHangUp);
        assertTrue(activity.isFinishing());
        // The peer learns of the hang-up through _remove_peer, which names my user id as socketId.
        assertEquals(String.valueOf(me.userid), peer.await("_remove_peer").getString("socketId"));
        call.pause().stop().destroy();

        peer.received.clear();
        VideoChatActivity second = connectedCall();
        // The second half checks the reverse direction: a closeRoom from the peer alone must
        // finish the app's screen.
        peer.socket.emit("closeRoom", new JSONObject().put("room_type", 0).put("duration", "3"));
        assertTrue(waitFor(second::isFinishing));
    }

    @Test
    public void switchesTheCameraAndSwapsTheViews() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera 0 faces back and camera 1 front; the call opens 1 first, and the switch button
        // reopens 0.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        VideoChatActivity activity = connectedCall();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        tap(activity.ivSetCamera);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        // localCallbacks is compared by identity: the swap button bt_qh replaces it once the
        // peer's video is present.
        Object fullView = activity.localCallbacks;
        tap(activity.bt_qh);
        assertNotSame(fullView, activity.localCallbacks);
    }

    @Test
    public void theViewsStayBeforeThePeersVideoArrives() throws Exception {
        VideoChatActivity activity = placeCall();
        peer.await("videoChat");
        Object fullView = activity.localCallbacks;
        tap(activity.bt_qh);
        // Before the peer answers, the swap leaves the very same object in place.
        assertSame(fullView, activity.localCallbacks);
    }

    @Test
    public void aGiftFromThePeerPlaysDuringTheCall() throws Exception {
        setGold(peer.token.userid, 20);
        VideoChatActivity activity = incomingCall("videoChat", 0);
        tap(activity.connectBtn);
        peer.connect(me.userid);
        assertTrue(waitFor(() -> activity.rlVideoOnChatSet.getVisibility() == View.VISIBLE));
        peer.socket.emit("giftNotice", new JSONObject().put("to_user", me.userid).put("gift_id", 3).put("gold", 5));
        // one task at a time, to see the animation's view between its start and its end
        boolean shown = false;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Polls for up to 10 seconds, sleeping 20 ms between passes so tasks posted from other
        // threads can arrive; a single idle() would run the animation's start and end together,
        // and the view would never be seen shown.
        for (long end = System.currentTimeMillis() + 10000; !shown && System.currentTimeMillis() < end; Thread.sleep(20)) {
            while (!shown && !main.isIdle()) {
                main.runOneTask();
                shown = activity.svgaView.getVisibility() == View.VISIBLE;
            }
        }
        assertTrue(shown);
        main.idle();
        assertEquals(View.GONE, activity.svgaView.getVisibility());
        // A gift of 5 gold takes the peer from 20 to 15 and me from 1000 to 1005.
        assertEquals(15, gold(peer.token.userid));
        assertEquals(1005, gold(me.userid));

        // the call's gift handler goes with the call; the session's, which the chat screens play from, stays
        call.pause().stop().destroy();
        // Setting call to null keeps hangUp from destroying the screen a second time.
        call = null;
        assertTrue(SocketManager.socket.hasListeners("giftNotice"));
    }

    @Test
    public void minimisesToAFloatingWindowAndReturns() throws Exception {
        VideoChatActivity activity = connectedCall();
        // One second of the call's timer elapses so the floating window has a 00:00: time to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Overlay permission is granted so minimising goes straight to the window; the test below
        // covers the dialog shown without it.
        ShadowSettings.setCanDrawOverlays(true);
        // the system's side of bindService: the service as the app names it, bound with the app's extras
        Intent bind = new Intent(app, FloatWindowService.class)
                .putExtra("KEY_ACTIVITY_NAME", VideoChatActivity.class.getName()).putExtra("KEY_ACTIVITY_STATE", "0");
        FloatWindowService service = Robolectric.buildService(FloatWindowService.class, bind).create().get();
        // Robolectric returns this binder to the app's bindService call for the service's
        // component.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FloatWindowService.class), service.onBind(bind));

        tap(activity.iv_video_left);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Minimising moves the call's task to the back and adds a window showing the elapsed time;
        // the most recently added view is taken as the floating window.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        View window = windows.getViews().get(windows.getViews().size() - 1);
        assertTrue(((TextView) window.findViewById(R.id.text)).getText().toString().startsWith("00:00:"));

        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, VideoChatActivity.class);
        List<ActivityManager.RunningTaskInfo> tasks = Collections.singletonList(task);
        // A running task whose base activity is VideoChatActivity is reported before the tap on
        // the window that follows.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
        tap(window.findViewById(R.id.layout_window));
        // The tap removes the window; the call is then brought back through restart and resume,
        // after which at least one service connection has been unbound.
        assertTrue(!windows.getViews().contains(window));
        call.pause().stop().restart().resume();
        assertTrue(shadowOf(app).getUnboundServiceConnections().size() > 0);
    }

    @Test
    public void theFloatingWindowWaitsForTheCallAndTheOverlayPermission() throws Exception {
        VideoChatActivity ringing = placeCall();
        peer.await("videoChat");
        tap(ringing.iv_video_left);
        // Before an answer, minimising is refused with 视频尚未接通 (video not yet connected);
        // destroying the ringing screen then sends the peer cancelVideoChat, which is consumed
        // before the second call.
        assertEquals("视频尚未接通", ShadowToast.getTextOfLatestToast());
        call.pause().stop().destroy();
        peer.await("cancelVideoChat");

        peer.received.clear();
        VideoChatActivity activity = connectedCall();
        // Without the overlay permission, minimising opens a dialog whose positive button asks for
        // the permission through the system's overlay settings screen.
        ShadowSettings.setCanDrawOverlays(false);
        tap(activity.iv_video_left);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // Returning RESULT_CANCELED from that screen gives the toast 授权失败 (authorization failed)
        // and leaves the task in front.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertTrue(!shadowOf(activity).isTaskMovedToBack());
    }
}
