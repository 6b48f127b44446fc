/*
 * Builds GiftActivity with no backend and checks its title and the month label, which starts as
 * formatYearMonthCn(null). It opens the more dialog, tagged giftMore, picks sent and then
 * received, and checks the info label after each pick. It then opens the date picker, picks last
 * year, and expects the label to show that year.
 */
package com.melsato.community.ui.mine.gift;

import static com.melsato.community.ui.wallet.WalletSetup.click;
import static com.melsato.community.ui.wallet.WalletSetup.pickYear;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melsato.community.R;
import com.melsato.community.utils.DateTimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Gift records (礼物记录): as the code has them, a month and received/sent choice, no request behind them. */
@RunWith(RobolectricTestRunner.class)
public class GiftActivityTest {

    private static String text(GiftActivity gifts, int id) {
        return ((TextView) gifts.findViewById(id)).getText().toString();
    }

    @Test
    public void switchesBetweenReceivedAndSentAndPicksAMonth() throws Exception {
        GiftActivity gifts = Robolectric.buildActivity(GiftActivity.class).setup().get();
        assertEquals("礼物记录", text(gifts, R.id.tv_title));
        assertEquals(DateTimeUtils.formatYearMonthCn(null), text(gifts, R.id.tv_time));

        click(gifts.findViewById(R.id.iv_more));
        // The fragment is looked up once and its dialog is used again after the second more click.
        DialogFragment more = (DialogFragment) gifts.getSupportFragmentManager().findFragmentByTag("giftMore");
        click(more.getDialog().findViewById(R.id.tv_send));
        assertEquals("共发出", text(gifts, R.id.tv_info));
        click(gifts.findViewById(R.id.iv_more));
        click(more.getDialog().findViewById(R.id.tv_receive));
        assertEquals("共收到", text(gifts, R.id.tv_info));

        Calendar lastYear = Calendar.getInstance();
        // One year back from now, so only the year differs from the default label.
        lastYear.add(Calendar.YEAR, -1);
        click(gifts.findViewById(R.id.tv_time));
        // Only the year is changed, so the expected label keeps the current month.
        pickYear(ShadowDialog.getLatestDialog(), lastYear.get(Calendar.YEAR));
        assertEquals(DateTimeUtils.formatYearMonthCn(lastYear.getTimeInMillis()), text(gifts, R.id.tv_time));
    }
}
