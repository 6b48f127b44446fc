/*
 * Opens CityPickerActivity with a located city name and waits until the city list has rows. It
 * touches the letter bar to jump to a letter's cities, then types a search character, clears it
 * and searches again, and picks the first match. Finally it checks the result code and the
 * returned name and id.
 */
package com.melsato.community.ui.city;

import static com.melsato.community.TestScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.entity.City;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** CityPickerActivity: the cities of the local city database by letter, and searching them. */
@RunWith(RobolectricTestRunner.class)
public class CityPickerActivityTest {

    @Test
    public void aLetterJumpsToItsCitiesAndASearchPicksOne() throws Exception {
        Intent intent = new Intent(AppContext.getInstance(), CityPickerActivity.class).putExtra("loc_city_name", "杭州");
        CityPickerActivity activity = Robolectric.buildActivity(CityPickerActivity.class, intent).setup().get();
        waitUntil(() -> activity.cityList.getChildCount() > 0);

        View bar = activity.findViewById(R.id.letter_bar);
        // 25.5 / 28 puts the touch in the middle of the band at index 25 when the bar's height is
        // split into 28 equal bands, so rounding cannot move it into a neighbouring band.
        float y = bar.getHeight() * (25.5f / 28);
        bar.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        // A first visible position above 1 shows the list scrolled past its leading rows to the
        // touched letter's section.
        waitUntil(() -> activity.cityList.getFirstVisiblePosition() > 1);
        assertEquals("厦门市", (activity.cityAdapter.getItem(activity.cityList.getFirstVisiblePosition())).getName());

        ((EditText) activity.findViewById(R.id.search)).setText("西");
        assertEquals(View.VISIBLE, activity.searchList.getVisibility());
        assertEquals(2, activity.searchAdapter.getCount());
        // Clearing hides the whole search panel, not only the result list.
        activity.clearButton.performClick();
        assertEquals(View.GONE, activity.searchPanel.getVisibility());
        ((EditText) activity.findViewById(R.id.search)).setText("西");
        // Position 0 picks the first match; the view argument is null and the id is 0.
        activity.searchList.performItemClick(null, 0, 0);
        // The picker answers with result code 1005 and puts the chosen city's name in "content"
        // and its id in the long extra "id".
        assertEquals(1005, shadowOf(activity).getResultCode());
        assertEquals("西安市", shadowOf(activity).getResultIntent().getStringExtra("content"));
        assertEquals(610100L, shadowOf(activity).getResultIntent().getLongExtra("id", 0));
    }
}
