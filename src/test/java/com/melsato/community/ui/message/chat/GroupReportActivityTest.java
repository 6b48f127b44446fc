/*
 * Checks the group report form. One test picks the first type, enters a long enough reason and
 * submits, and the backend room then stores a line of reporter id, type and reason. The other
 * checks the two toasts that block sending, one for no type and one for a reason under ten
 * characters, and that no report reaches the backend.
 */
package com.melsato.community.ui.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.melsato.community.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GroupReportActivityTest extends GroupScreenTest {
    @Override
    int series() {
        return 13;
    }

    private GroupReportActivity open() {
        return Groups.open(GroupReportActivity.class, Groups.extras("roomId", String.valueOf(room.id)));
    }

    private static void pick(GroupReportActivity activity, int row) {
        ((CompoundButton) activity.reportTypeRv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.cb_report)).setChecked(true);
    }

    /** The text of the last toast; utilcode's ToastUtils shows it in a view of its own. */
    private static String toast() {
        // Runs the main looper first, so a toast posted by the last tap is already shown.
        Groups.idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null)
            return null;
        View view = toast.getView();
        if (view instanceof TextView)
            return ((TextView) view).getText().toString();
        // A view that is not a TextView is searched for the platform's message view, and no view
        // at all falls back to the plain toast text.
        return view == null ? ShadowToast.getTextOfLatestToast() : ((TextView) view.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aReportWithTypeAndReasonIsSent() {
        GroupReportActivity activity = open();
        pick(activity, 0);
        activity.et_reason.setText("群里有人发广告骗钱，请处理");
        Groups.click(activity.findViewById(R.id.btn_submit));
        assertTrue(Groups.waitFor(activity::isFinishing));
        String[] types = activity.getResources().getStringArray(R.array.report_item);
        // The stored line joins reporter id, type text and reason with colons, and picking row 0
        // stores types[1], the array's second entry.
        assertEquals(me.userid + ":" + types[1] + ":群里有人发广告骗钱，请处理", stored().reports.get(0));
    }

    @Test
    public void aTypeAndAReasonOfTenToTwoHundredAreNeeded() {
        GroupReportActivity activity = open();
        activity.et_reason.setText("群里有人发广告骗钱，请处理");
        Groups.click(activity.findViewById(R.id.btn_submit));
        assertEquals("请选择举报类型", toast());
        pick(activity, 0);
        // This three-character reason is under the ten characters the form requires.
        activity.et_reason.setText("发广告");
        Groups.click(activity.findViewById(R.id.btn_submit));
        assertEquals("原因描述不能为空且长度为10到200之间", toast());
        assertFalse(activity.isFinishing());
        // Neither refused submit reached the backend, so the room's report list stays empty.
        assertTrue(stored().reports.isEmpty());
    }
}
