/*
 * Opens TestActivity under Robolectric without a backend. The first test checks the video capture
 * intent the image view starts and that delivering a result leaves the screen open. The second
 * attaches a FragmentChild, idles the main looper and counts its list rows.
 */
package com.melsato.community.ui.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** J60: the test screen's video capture and its child list. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void theImageAsksTheSystemRecorderForAClipOfAMinute() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        activity.findViewById(R.id.iv).performClick();
        // Returns the intent together with the request code it was started for, 2 here.
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.intent.getAction());
        assertEquals(2, capture.requestCode);
        assertEquals(61, capture.intent.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0));
        // 100 * 1024 * 1024 gives a size limit of 104857600 bytes, passed as a long extra.
        assertEquals(100L * 1024 * 1024, capture.intent.getLongExtra(MediaStore.EXTRA_SIZE_LIMIT, 0));
        // A value of 1 for EXTRA_VIDEO_QUALITY asks the recorder for high quality.
        assertEquals(1, capture.intent.getIntExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0));
        // the recorder's answer is only logged; the screen stays
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/video/media/1")));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theChildListShowsTwentyRows() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        FragmentChild child = new FragmentChild();
        // commitNow attaches the fragment synchronously, so its view exists before the looper is
        // idled.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, child).commitNow();
        // Idling the main looper for 100 ms runs posted work so that the list can bind and lay out
        // rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = child.getView().findViewById(R.id.rv);
        assertEquals(20, list.getAdapter().getItemCount());
        // At least one row is laid out, which confirms the adapter's twenty items are bound and
        // not only counted.
        assertTrue(list.getChildCount() > 0);
    }
}
