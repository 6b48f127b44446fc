/*
 * Drives LaunchActivity from the package's launcher intent against an in-process backend that is
 * started once, with the app context pointed at it before each test. The geocoding service is
 * replaced through @Config by a shadow that puts every location in one district. On a first run
 * the agreement dialog appears; agreeing records the open time, asks for permissions and logs in a
 * guest account for that district. A saved token together with a recorded open time skips the
 * agreement and checks the token with the backend. The skip countdown then leads to MainActivity,
 * and await polls in real time while tick advances the main looper's clock.
 */
package com.melsato.community.ui.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.ui.main.MainActivity;
import com.melsato.community.ui.restart.RestartActivity;
import com.melsato.community.utils.UserPrefs;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import backend.Account;
import backend.BackendServer;

/** J1–J4: the agreement, the guest login, the saved token's watch limit and the launch advert. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LaunchActivityTest.CityGeocoder.class)
public class LaunchActivityTest {
    private static BackendServer backend;
    /**
     * The app-wide context, fetched again before each test.
     */
    private Context app;

    /** The device's geocoding service: every fix lies in one district. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("深圳市");
            address.setSubAdminArea("南山区");
            return Collections.singletonList(address);
        }
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        app = AppContext.getInstance();
        TestBackend.pointApp(app);
    }

    /**
     * Polls up to 200 times with 50 ms sleeps, about 10 s, idling the main looper each round so
     * that posted callbacks run; a condition that is still false fails the assertion.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private LaunchActivity launch() {
        // The same intent the home screen would use to start the app.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
    }

    private static Dialog agreement(LaunchActivity activity) {
        // Only for a test where the agreement dialog is showing; without the fragment, getDialog
        // is called on null and throws.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("agreement")).getDialog();
    }

    /** The system's permission dialog, answered as a user allowing what was asked. */
    private void allowPermissions(LaunchActivity activity) {
        // The last request the activity made holds the permissions, the request code and the order
        // in which to answer.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Takes the next started activity off the queue, so later getNextStartedActivity calls
        // only see activities started after the permissions are answered.
        shadowOf(activity).getNextStartedActivity();
        shadowOf(AppContext.getInstance()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so every permission is
        // answered as granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
    }

    private static void tick(int seconds) {
        // Advances the main looper's clock by the given seconds, running every delayed callback
        // due in that span, such as the countdown ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void agreeingLogsInAsTheDevicesGuestWithItsCityAndGoesOnToTheHome() throws Exception {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(22.53);
        fix.setLongitude(113.93);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The network provider is enabled and has a last known fix, which the shadow geocoder
        // turns into 南山区.
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);

        LaunchActivity activity = launch();
        agreement(activity).findViewById(R.id.btn_agree_and_continue).performClick();
        // Runs the work the agree click posted before the open time is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UserPrefs.getLastTimeOpenApp(app) != 0);
        allowPermissions(activity);
        // A saved token is the sign that the guest login has finished.
        await(() -> !UserPrefs.getToken(app).isEmpty());

        Account guest = backend.accounts().account(UserPrefs.getUserId(app));
        assertEquals("南山区", guest.city);
        // The guest account is made without a mobile number.
        assertNull(guest.mobile);
        // The backend session for the saved token belongs to the guest account.
        assertEquals(guest.id, backend.accounts().sessionOrNull(UserPrefs.getToken(app)).accountId);

        await(() -> "4".contentEquals(activity.tvSkip.getText()));
        // Four seconds from "4" run the countdown out; the activity starts MainActivity and
        // finishes.
        tick(4);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeingOffersTheExitAndExitingEnds() {
        LaunchActivity activity = launch();
        Dialog dialog = agreement(activity);
        dialog.findViewById(R.id.tv_disAgree).performClick();
        // Disagreeing swaps the agree text for the exit and confirm choices, while the screen
        // stays open.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_agree).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_exit).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_confirm).getVisibility());
        assertFalse(activity.isFinishing());
        // An open time of 0 shows that nothing was recorded, since the agreement was not accepted.
        assertEquals(0, UserPrefs.getLastTimeOpenApp(app));

        dialog.findViewById(R.id.tv_disAgree_and_exit).performClick();
        assertTrue(activity.isFinishing());
        // Exiting finishes the activity without logging anyone in.
        assertTrue(UserPrefs.getToken(app).isEmpty());
    }

    @Test
    public void aSavedTokenRefreshesTheWatchLimitWithoutTheAgreement() throws Exception {
        Token token = TestBackend.login("13707000001");
        UserPrefs.setToken(app, token.token);
        // The token and the open time together make the launch skip the agreement, as the null
        // fragment lookup below shows.
        UserPrefs.recordLastOpenTime(app);

        LaunchActivity activity = launch();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("agreement"));
        await(() -> "4".contentEquals(activity.tvSkip.getText()));
        // The backend's answer for the token refreshes the saved watch limit to 5 and the level to
        // 0, and the token is kept.
        assertEquals(5, UserPrefs.getLimit(app));
        assertEquals(0, UserPrefs.getUserLevel(app));
        assertEquals(token.token, UserPrefs.getToken(app));
    }

    @Test
    public void anEndedSavedTokenStopsAtTheErrorAndGoesToTheReLogin() throws Exception {
        // A token the backend does not know, as though its session had ended.
        UserPrefs.setToken(app, "no-such-token");
        UserPrefs.recordLastOpenTime(app);

        LaunchActivity activity = launch();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("账号已过期，正在切换账号！", ShadowToast.getTextOfLatestToast());
        // Five seconds on, the skip text is still empty, so no countdown ran; RestartActivity is
        // the only activity started, and MainActivity never follows.
        tick(5);
        assertTrue(activity.tvSkip.getText().length() == 0);
        assertEquals(RestartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theAdvertShowsItsPictureOpensItsLinkAndCountsDownToTheHome() throws Exception {
        // An 8 by 8 PNG encoded in memory is stored on the backend and set as the launch advert's
        // picture, with its title and link.
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        backend.setLauncher("新年活动", "https://promo.example/new-year", backend.storeFile("ad.png", png.toByteArray()));
        UserPrefs.setToken(app, TestBackend.login("13707000002").token);
        UserPrefs.recordLastOpenTime(app);

        LaunchActivity activity = launch();
        await(() -> "4".contentEquals(activity.tvSkip.getText()));
        // the push SDK's device token, kept for updateDeviceToken
        await(() -> !UserPrefs.getDeviceToken(app).isEmpty());
        // One second after "4" the countdown reads "3".
        tick(1);
        assertEquals("3", activity.tvSkip.getText().toString());
        ImageView picture = activity.ivLauncher;
        await(() -> picture.getDrawable() != null);

        picture.performClick();
        // Tapping the advert picture opens its link with ACTION_VIEW.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://promo.example/new-year", open.getDataString());

        TextView skip = activity.tvSkip;
        skip.performClick(); // ignored during the countdown
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Three more seconds end the countdown: the skip text becomes the enter label and
        // MainActivity is started; after that, a tap on skip starts an activity again.
        tick(3);
        assertEquals("进入app", skip.getText().toString());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        skip.performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backDuringTheCountdownOpensNothingLater() throws Exception {
        UserPrefs.setToken(app, TestBackend.login("13707000003").token);
        UserPrefs.recordLastOpenTime(app);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<LaunchActivity> screen = Robolectric.buildActivity(LaunchActivity.class, launcher).setup();
        LaunchActivity activity = screen.get();
        await(() -> "4".contentEquals(activity.tvSkip.getText()));

        // Back and then destroying the activity cancel the countdown, so five seconds later
        // nothing has been started.
        activity.onBackPressed();
        screen.pause().stop().destroy();
        tick(5);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
