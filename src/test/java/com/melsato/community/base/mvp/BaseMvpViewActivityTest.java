/*
 * Checks the loading dialog that showLoading puts up on an MVP activity, with AboutActivity as the
 * host. The dialog is a LoadingDialog fragment that the tests look up by the tag "LoadingDialog".
 * It is shown once the main looper is idled, hideLoading removes it, and back does not close it.
 * showingLoading is the setup both tests start from, and it calls showLoading twice to cover two
 * requests that start together.
 */
package com.melsato.community.base.mvp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.ui.set.about.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseMvpViewActivityTest {

    /**
     * Returns null when no fragment with that tag is attached, which is how the tests tell that
     * the dialog is gone.
     */
    private static LoadingDialog loading(AboutActivity activity) {
        return (LoadingDialog) activity.getSupportFragmentManager().findFragmentByTag("LoadingDialog");
    }

    private static AboutActivity showingLoading() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertNull(loading(activity));
        // what a presenter calls before its request, here for two requests starting together
        activity.showLoading();
        activity.showLoading();
        // Fragment transactions are posted to the main looper, so idling runs them before the
        // tests look the fragment up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showLoadingShowsTheLoadingDialogAndHideLoadingTakesItAway() {
        AboutActivity activity = showingLoading();
        LoadingDialog fragment = loading(activity);
        Dialog dialog = fragment.getDialog();
        assertTrue(dialog.isShowing());
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // what its result or error calls
        activity.hideLoading();
        shadowOf(Looper.getMainLooper()).idle();
        // One hideLoading removes the fragment even though showLoading ran twice.
        assertNull(loading(activity));
        assertFalse(fragment.isAdded());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backDoesNotCloseTheLoadingDialog() {
        AboutActivity activity = showingLoading();
        Dialog dialog = loading(activity).getDialog();

        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertTrue(loading(activity).isAdded());
    }
}
