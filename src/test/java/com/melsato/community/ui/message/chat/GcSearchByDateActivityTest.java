/*
 * Checks the group search-by-date screen. One message is received today through the shared group
 * fixtures. The screen is opened with the room id and a session id made of the room's session plus
 * one's own user id, and today's calendar cell is clicked. The started intent builds the per-day
 * result screen, whose adapter must hold that one message. A different day of the same month shows
 * the empty-day toast instead.
 */
package com.melsato.community.ui.message.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.ui.message.adapter.ChatMessageAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

public class GcSearchByDateActivityTest extends GroupScreenTest {
    @Override
    int series() {
        return 16;
    }

    /** The cell of {@code day} in the calendar's last (current) month. */
    private static TextView day(GcSearchByDateActivity activity, int day) {
        // Child 0 of the calendar holds one view per month, and the last of them is the current
        // month. Cells are matched by their text, and a missing day fails the test.
        ViewGroup months = (ViewGroup) activity.calendarView.getChildAt(0);
        ViewGroup month = (ViewGroup) months.getChildAt(months.getChildCount() - 1);
        for (int i = 0; i < month.getChildCount(); i++)
            if (((TextView) month.getChildAt(i)).getText().toString().equals(String.valueOf(day)))
                return (TextView) month.getChildAt(i);
        throw new AssertionError("no day " + day);
    }

    @Test
    public void aMarkedDayListsItsMessagesAndAnEmptyDayNone() throws Exception {
        Groups.receive(backend, peer, room, Groups.message(room, peer, 0, "今天打球吗"));
        GcSearchByDateActivity activity = Groups.open(GcSearchByDateActivity.class,
                Groups.extras("roomId", String.valueOf(room.id), "sessionId", room.sessionId + me.userid));
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        Groups.click(day(activity, today));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        GcSearchChatByDateDtActivity found = Robolectric.buildActivity(GcSearchChatByDateDtActivity.class, intent).setup().get();
        List<ChatMessage> messages = ((ChatMessageAdapter) found.recordRv.getAdapter()).getData();
        assertEquals(1, messages.size());
        assertEquals("今天打球吗", messages.get(0).getContent());

        // another day of this month, with no messages
        Groups.click(day(activity, today == 1 ? 2 : today - 1));
        // Read at once without waiting, so the empty-day toast is expected directly on the click.
        assertEquals("当天无记录", ShadowToast.getTextOfLatestToast());
    }
}
