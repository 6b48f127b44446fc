/*
 * Exercises MainActivity under Robolectric against the shared test backend. It covers tab
 * switching, the profile reload and push-token and chat-socket upkeep done on resume, the record
 * button's login, real-name and permission gates, and turning a scanner result into the screen it
 * names. home() keeps the ActivityController, so a test can later call pause().resume() to run the
 * resume upkeep again. await advances wall time and the main looper together, so backend replies
 * on other threads and the main-thread work they post both get to run. After each test the chat
 * socket is disconnected so that a connection does not carry into the next test.
 */
package com.melsato.community.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.zxing.client.android.Intents;
import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.api.UploadManager;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.entity.Token;
import com.melsato.community.session.SocketManager;
import com.melsato.community.ui.message.chat.JoinGroupActivity;
import com.melsato.community.ui.set.real.RealPersonActivity;
import com.melsato.community.ui.user.UserHomeActivity;
import com.melsato.community.ui.view.BottomBar;
import com.melsato.community.ui.video.PostShortVideoActivity;
import com.melsato.community.utils.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** J13–J16: the tabs, the session upkeep, the centre record button and acting on a scanned code. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static BackendServer backend;
    private Context app;
    /**
     * Kept from home() so that tests can pause and resume the same activity.
     */
    private ActivityController<MainActivity> controller;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        app = AppContext.getInstance();
        TestBackend.pointApp(app);
    }

    @After
    public void closeSocket() {
        SocketManager.getInstance().disconnect();
    }

    /**
     * Checks the condition up to 200 times. Each round sleeps 50 ms for the network threads and
     * advances the main looper 50 ms, about 10 s in all. The final assert fails the test if the
     * condition never held.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    /** MainActivity as LaunchActivity starts it, once its user_info reload has come back. */
    private MainActivity home(int loginStatus) throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        MainActivity activity = controller.get();
        // The authentication preference becomes non-empty only once the user_info reload has
        // stored its reply, so loginStatus is read after that.
        await(() -> !UserPrefs.getAuthentication(app).isEmpty());
        assertEquals(loginStatus, activity.loginStatus);
        return activity;
    }

    /**
     * Takes a BottomBar item, not a pager page. For a guest, item 4 shows page 3; for a signed-in
     * user, item 3 shows page 2.
     */
    private static View tab(MainActivity activity, int index) {
        return ((BottomBar) activity.findViewById(R.id.bottomBar)).getItem(index);
    }

    private Token guest() {
        // Stores a guest token for a fixed device id, so that home() sees loginStatus 0.
        return TestBackend.guest(app, "device-of-main-activity-test");
    }

    @Test
    public void theTabsSwitchPagesAndTheMessagesTabAsksAGuestToLogIn() throws Exception {
        guest();
        MainActivity activity = home(0);
        assertEquals(0, activity.noScrollViewpager.getCurrentItem());
        tab(activity, 1).performClick();
        assertEquals(1, activity.noScrollViewpager.getCurrentItem());
        // Item 4 maps to page 3, because the messages item, which needs a login, stands between
        // them.
        tab(activity, 4).performClick();
        assertEquals(3, activity.noScrollViewpager.getCurrentItem());

        // A guest tapping messages gets only the login toast, and the pager stays on page 3.
        tab(activity, 3).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(3, activity.noScrollViewpager.getCurrentItem());
        tab(activity, 0).performClick();
        assertEquals(0, activity.noScrollViewpager.getCurrentItem());
    }

    @Test
    public void resumingReloadsTheProfileBindsThePushTokenAndConnectsTheChatSocket() throws Exception {
        Token token = TestBackend.signIn(app, "13707000010");
        UserPrefs.setDeviceToken(app, "device-token-of-this-phone");
        MainActivity activity = home(1);
        assertEquals(backend.accounts().account(token.userid).username, UserPrefs.getUserName(app));
        await(() -> "device-token-of-this-phone".equals(backend.accounts().account(token.userid).deviceToken));
        // backend.online reports whether the user's chat socket has connected, which happens on
        // resume along with sending the device token.
        await(() -> backend.online(token.userid));

        tab(activity, 3).performClick();
        assertEquals(2, activity.noScrollViewpager.getCurrentItem());

        // Renames the user on the backend directly; the pause and resume that follow must reload
        // the profile and store the new name.
        backend.accounts().account(token.userid).username = "改过的名字";
        controller.pause().resume();
        await(() -> "改过的名字".equals(UserPrefs.getUserName(app)));
    }

    @Test
    public void theRecordButtonAsksForLoginThenRealNameThenOpensTheRecorder() throws Exception {
        guest();
        MainActivity activity = home(0);
        // A guest tapping record only gets the login toast.
        activity.fab.performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        Token token = TestBackend.signIn(app, "13707000011");
        // Signing in changes only the stored token; the activity reads the new login status when
        // it resumes.
        controller.pause().resume();
        await(() -> activity.loginStatus == 1);
        activity.fab.performClick();
        // A signed-in user without real-name verification is asked first. Confirming starts
        // RealPersonActivity for a result with request code 101.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("您尚未实名验证，是否前往验证。", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowActivity.IntentForResult verify = awaitStartedForResult(activity);
        assertEquals(RealPersonActivity.class.getName(), verify.intent.getComponent().getClassName());
        assertEquals(101, verify.requestCode);

        // verified through the real-name service and the app's checkConfirm call
        backend.setRealNameResult(token.userid, true);
        // The backend's result alone changes nothing on the device: checkConfirm is called with
        // the user's token, and the resume reload then stores authentication "1".
        RequestBuilder confirm = new RequestBuilder();
        confirm.setFunc("checkConfirm");
        confirm.put("token", token.token);
        UploadManager.getInstance().getService().checkConfirm(confirm.sign()).blockingFirst();
        controller.pause().resume();
        await(() -> "1".equals(UserPrefs.getAuthentication(app)));
        activity.fab.performClick();
        // Once verified, the record tap asks for permissions before it starts the recorder.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Clears one queued start, so the read after the permission answer returns what that
        // answer started.
        shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(AppContext.getInstance()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, which is PackageManager.PERMISSION_GRANTED for every
        // permission, matching the grants just given to the app.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        ShadowActivity.IntentForResult record = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PostShortVideoActivity.class.getName(), record.intent.getComponent().getClassName());
        assertEquals(5735, record.requestCode);
    }

    private static ShadowActivity.IntentForResult awaitStartedForResult(Activity activity) throws InterruptedException {
        // Waits because the start can come after asynchronous work; the result intent is then
        // taken from the queue.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** The scanner opened as the app opens it, answered with {@code data}; returns what MainActivity started. */
    private Intent scanned(MainActivity activity, Intent data) {
        // openScanner starts ScanActivity for a result. That start is cleared before the answer
        // arrives, so the activity read afterwards is the one the answer started, or null when
        // nothing was started.
        activity.openScanner();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, data);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent camera(String contents) {
        // Shaped like a camera scan answer: the zxing scan action with the text under
        // Intents.Scan.RESULT.
        return new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, contents);
    }

    @Test
    public void aScannedCodeOpensTheUserOrTheGroupItNames() throws Exception {
        guest();
        MainActivity activity = home(0);

        // A user link with id=42 opens UserHomeActivity with userId 42.
        Intent user = scanned(activity, camera("http://app.example/web/user?id=42"));
        assertEquals(UserHomeActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(42L, user.getLongExtra("userId", 0));

        // JSON with name, roomId and link opens JoinGroupActivity with roomId and name passed on
        // as string extras.
        Intent group = scanned(activity, camera("{\"name\":\"跑步群\",\"roomId\":\"77\",\"link\":\"https://app.example/g/77.png\"}"));
        assertEquals(JoinGroupActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("77", group.getStringExtra("roomId"));
        assertEquals("跑步群", group.getStringExtra("name"));

        // Gallery picks answer under the scanResult extra, and JSON with an id opens that user's
        // home.
        Intent card = scanned(activity, new Intent().putExtra("scanResult", "{\"id\":9}"));
        assertEquals(9L, card.getLongExtra("userId", 0));
    }

    @Test
    public void anUnreadableCodeOnlySaysSo() throws Exception {
        guest();
        MainActivity activity = home(0);
        // Free text, a link to a path other than the user page, and JSON holding neither an id nor
        // a room each start nothing and toast the invalid-code message.
        assertNull(scanned(activity, camera("not a code of this app")));
        assertEquals("二维码无效", ShadowToast.getTextOfLatestToast());
        // Clears the toast record so that the next check cannot pass on the first toast's text.
        ShadowToast.reset();
        assertNull(scanned(activity, camera("http://app.example/web/news")));
        assertEquals("二维码无效", ShadowToast.getTextOfLatestToast());
        assertNull(scanned(activity, new Intent().putExtra("scanResult", "{\"name\":1}")));
        assertEquals("二维码无效", ShadowToast.getTextOfLatestToast());
        activity.openScanner();
        // A cancelled scan with no data toasts the scan-failed message.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("扫码失败", ShadowToast.getTextOfLatestToast());
    }
}
