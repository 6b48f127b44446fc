/*
 * Checks that ClearEditText, as used in the search field of GcSearchByTransActivity, shows its
 * right-hand icon only while it holds text. A simulated press clears the text only when it lands
 * inside the right compound padding, and the icon disappears again once the field is empty.
 */
package com.melsato.community.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.melsato.community.R;
import com.melsato.community.ui.message.chat.GcSearchByTransActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClearEditTextTest {

    /**
     * Sends only an ACTION_DOWN at the given x, centred vertically, so the clearing checked below
     * happens on the press alone; the event is recycled because MotionEvent.obtain hands it out
     * from a shared pool.
     */
    private static void tap(ClearEditText edit, int x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, edit.getHeight() / 2f, 0);
        edit.dispatchTouchEvent(down);
        down.recycle();
    }

    @Test
    public void aTapOnTheClearIconEmptiesTheFieldATapElsewhereDoesNot() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GcSearchByTransActivity.class)
                .putExtra("sessionId", "session-1");
        GcSearchByTransActivity activity = Robolectric.buildActivity(GcSearchByTransActivity.class, intent).setup().get();
        ClearEditText search = activity.findViewById(R.id.search_et);
        // Index 2 of getCompoundDrawables is the right-hand drawable (the order is left, top,
        // right, bottom), so an empty field starts with no icon.
        assertNull(search.getCompoundDrawables()[2]);

        search.setText("红包");
        assertNotNull(search.getCompoundDrawables()[2]);
        // Makes sure the field was laid out wider than its right padding, so both tap positions
        // below fall inside the view.
        assertTrue(search.getWidth() > search.getCompoundPaddingRight());

        // One pixel left of the padding area: with a width of 500 and a padding of 60 that is x =
        // 439, just outside the icon, so the text stays.
        tap(search, search.getWidth() - search.getCompoundPaddingRight() - 1);
        assertEquals("红包", search.getText().toString());

        // The middle of the padding area: with the same 500 and 60 that is x = 470, inside the
        // icon, so the text is cleared.
        tap(search, search.getWidth() - search.getCompoundPaddingRight() / 2);
        assertEquals("", search.getText().toString());
        assertNull(search.getCompoundDrawables()[2]);
    }
}
