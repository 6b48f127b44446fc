/*
 * Checks that the pay-password dialog made by DialogUtils.showDialog passes the entered code to
 * its listener only once six digits are typed, and then closes itself.
 */
package com.melsato.community.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.melsato.community.R;
import com.melsato.community.widget.util.DialogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PasswordInputDialogTest {

    @Test
    public void handsOnTheSixDigitsAndNotFewer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> entered = new ArrayList<>();
        // as CashActivity asks for the pay password: DialogUtils sets the listener and shows the dialog
        PasswordInputDialog dialog = (PasswordInputDialog) DialogUtils.showDialog(activity, "提现", "100", entered::add);
        assertTrue(dialog.isShowing());
        EditText input = dialog.findViewById(R.id.password_input_view);

        // Digits are appended one at a time, as typing would add them. After five, the listener
        // has not been called and the dialog stays open.
        for (char digit : "12345".toCharArray())
            input.append(String.valueOf(digit));
        assertTrue(entered.isEmpty());
        assertTrue(dialog.isShowing());

        // The sixth digit delivers "123456" exactly once and dismisses the dialog.
        input.append("6");
        assertEquals(1, entered.size());
        assertEquals("123456", entered.get(0));
        assertFalse(dialog.isShowing());
    }
}
