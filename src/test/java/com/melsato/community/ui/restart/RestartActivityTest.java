/*
 * Checks that a session ended on the server leads to a silent re-login. The test signs a session
 * in, then ends it with a direct logOut call through the app's own request service. It then opens
 * the settings screen, whose next request meets the ended session, and waits for the application
 * to start RestartActivity. That activity is run to its end, and the test checks that the app
 * holds a new token the backend knows and a different user id.
 */
package com.melsato.community.ui.restart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melsato.community.AppContext;
import com.melsato.community.TestBackend;
import com.melsato.community.api.UploadManager;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.entity.Token;
import com.melsato.community.ui.Screens;
import com.melsato.community.ui.set.SettingActivity;
import com.melsato.community.utils.UserPrefs;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * The backend is shared by the class, while the application and its pointing are set up again
 * before each test.
 */
@RunWith(RobolectricTestRunner.class)
public class RestartActivityTest {
    private static BackendServer backend;
    private AppContext app;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        app = AppContext.getInstance();
        TestBackend.pointApp(app);
    }

    @Test
    public void anExpiredSessionLeadsToASilentReLogin() {
        Token token = TestBackend.signIn(app, "13709000301");
        // the session ends elsewhere (a log-out on another device)
        RequestBuilder logOut = new RequestBuilder();
        logOut.setFunc("logOut");
        logOut.put("token", token.token);
        // blockingFirst waits for the logout to finish, so the session is gone before the settings
        // screen sends anything.
        UploadManager.getInstance().getService().getToken(logOut.sign()).blockingFirst();

        // the next request with it answers code 4, which LoginReceiver turns into RestartActivity
        Screens.open(SettingActivity.class, host -> SettingActivity.start(host, "13709000301", 1, 1, "0"));
        // The restart is started from the application and not from the settings activity, so it is
        // the application's queue that is watched.
        Screens.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(RestartActivity.class.getName(), restart.getComponent().getClassName());

        RestartActivity activity = Robolectric.buildActivity(RestartActivity.class, restart).setup().get();
        Screens.until(activity::isFinishing);
        // The old token is replaced with one that the backend has a live session for.
        assertNotEquals(token.token, UserPrefs.getToken(app));
        assertNotNull(backend.accounts().sessionOrNull(UserPrefs.getToken(app)));
        // The test expects the user id stored after the re-login to differ from the first one.
        assertNotEquals(token.userid, UserPrefs.getUserId(app));
    }
}
