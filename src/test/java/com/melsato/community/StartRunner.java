package com.melsato.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.ui.view.BottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

/**
 * The start command (README): runs the app as its host does, against the replacement backend. Robolectric builds the
 * manifest's launcher activity (creating AppContext first), the runner taps agree on the agreement dialog, answers the
 * permission request as a user allowing it, lets the guest login and the advert countdown run, follows the app's own
 * startActivity to MainActivity, opens each bottom tab and prints what each screen shows, then stops.
 * Run with {@code mvn -B test -Dtest=StartRunner}; its name does not end in Test, so {@code mvn test} leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {
    private static Toast lastToast;

    @Test
    public void start() throws Exception {
        BackendServer backend = TestBackend.start();
        Context app = RuntimeEnvironment.getApplication();
        TestBackend.pointApp(app);
        System.out.println("== backend at " + backend.baseUrl());
        try {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            FragmentActivity launcher = (FragmentActivity) Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            idle();
            DialogFragment agreement = (DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("agreement");
            show(launcher.getClass().getSimpleName() + ", agreement dialog", agreement.getDialog());
            agreement.getDialog().findViewById(R.id.btn_agree_and_continue).performClick();
            idle();

            // the system's permission dialog, answered as a user allowing everything
            ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
            if (request != null) {
                shadowOf(launcher).getNextStartedActivity(); // the permission controller's screen
                System.out.println("== permissions asked: " + String.join(", ", request.requestedPermissions));
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[request.requestedPermissions.length]);
            }
            Intent next = null;
            for (int second = 0; second < 30 && next == null; second++) {
                wait(Duration.ofSeconds(1));
                show(launcher.getClass().getSimpleName(), launcher);
                next = shadowOf(launcher).getNextStartedActivity();
            }
            System.out.println("== started: " + next);

            FragmentActivity main = (FragmentActivity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            wait(Duration.ofSeconds(2));
            BottomBar bottomBar = main.findViewById(R.id.bottomBar);
            for (int tab = 0; bottomBar.getItem(tab) != null; tab++) {
                if (tab == 2)
                    continue; // the centre record button's place: no page
                bottomBar.getItem(tab).performClick();
                wait(Duration.ofSeconds(2));
                show(main.getClass().getSimpleName() + ", tab " + tab, main);
            }
        } finally {
            backend.stop();
        }
    }

    /** Runs the main looper for {@code time} of clock time, so replies from the backend's threads come in. */
    private static void wait(Duration time) throws InterruptedException {
        for (long waited = 0; waited < time.toMillis(); waited += 100) {
            Thread.sleep(100);
            idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void show(String title, Activity activity) {
        System.out.println("== " + title);
        print(activity.getWindow().getDecorView(), "  ");
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("  (toast) " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void show(String title, Dialog dialog) {
        System.out.println("== " + title);
        print(dialog.getWindow().getDecorView(), "  ");
    }

    /** The texts of the shown views, one a line; a list says how many items it holds before its shown items. */
    private static void print(View view, String indent) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect()))
            return; // hidden, or off the screen (the pager's other pages)
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(indent + ((TextView) view).getText());
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null)
            System.out.println(indent + "[list of " + ((RecyclerView) view).getAdapter().getItemCount() + "]");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + (view instanceof RecyclerView ? "  - " : ""));
    }
}
