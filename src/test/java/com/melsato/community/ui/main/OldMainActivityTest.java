/*
 * Checks OldMainActivity's four tabs and its release button. Before each test, the app is aimed at
 * the test backend and given a guest token. shown() reports which fragment is visible in the
 * container, and click() idles the main looper after each tap so that fragment transactions have
 * committed before shown() looks. A guest tapping release is asked to log in through a dialog; a
 * stored login status of 1 opens the publish screen directly.
 */
package com.melsato.community.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.ui.login.LoginActivity;
import com.melsato.community.ui.mine.MineFragment;
import com.melsato.community.ui.release.ReleaseActivity;
import com.melsato.community.ui.square.SquareFragment;
import com.melsato.community.ui.video.VideoFragment2;
import com.melsato.community.utils.UserPrefs;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J20: the old four-tab home and its release button. */
@RunWith(RobolectricTestRunner.class)
public class OldMainActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // The returned server is not kept, because these tests check only the screens, not backend
        // state.
        TestBackend.start();
    }

    /** The device's guest login, which LaunchActivity makes before a home screen shows (without it, the tabs' requests come back expired). */
    @Before
    public void guest() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
        TestBackend.guest(AppContext.getInstance(), "device-of-old-main-activity-test");
    }

    /**
     * Returns the last fragment in the manager's list that sits in the container, is added and is
     * not hidden, or null when there is none.
     */
    private static Fragment shown(OldMainActivity activity) {
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (fragment.getId() == R.id.container && fragment.isAdded() && !fragment.isHidden())
                shown = fragment;
        return shown;
    }

    private static void click(OldMainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Tab clicks queue fragment transactions on the main looper; idling commits them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTabsShowTheirPagesAndReleaseAsksAGuestToLogIn() {
        OldMainActivity activity = Robolectric.buildActivity(OldMainActivity.class).setup().get();
        // The discovery page, VideoFragment2, is the one shown on launch.
        assertTrue(shown(activity) instanceof VideoFragment2);
        click(activity, R.id.mRadioButtonHome);
        assertTrue(shown(activity) instanceof SquareFragment);
        click(activity, R.id.mRadioButtonProfile);
        assertTrue(shown(activity) instanceof MineFragment);
        click(activity, R.id.mRadioButtonDiscovery);
        assertTrue(shown(activity) instanceof VideoFragment2);

        click(activity, R.id.release_fl);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Confirming the dialog starts LoginActivity and dismisses the prompt, as the next two
        // asserts check.
        prompt.findViewById(R.id.id_mine_popup_confirm_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prompt.isShowing());
    }

    @Test
    public void releaseOpensThePublishScreenWhenLoggedIn() {
        // Stores login status 1, so release skips the login prompt and goes straight to the
        // publish screen.
        UserPrefs.setLoginStatus(AppContext.getInstance(), 1);
        OldMainActivity activity = Robolectric.buildActivity(OldMainActivity.class).setup().get();
        click(activity, R.id.release_fl);
        assertEquals(ReleaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
