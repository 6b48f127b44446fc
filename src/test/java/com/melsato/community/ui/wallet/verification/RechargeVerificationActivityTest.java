/*
 * Builds the recharge verification screen directly from an intent carrying phone and price extras,
 * then checks the masked phone, the formatted price and the toast shown when submit is tapped.
 */
package com.melsato.community.ui.wallet.verification;

import static com.melsato.community.ui.wallet.WalletSetup.click;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.melsato.community.AppContext;
import com.melsato.community.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The recharge verification screen: nothing opens it; as written it shows the masked phone and price and toasts. */
@RunWith(RobolectricTestRunner.class)
public class RechargeVerificationActivityTest {

    @Test
    public void showsPhoneAndPriceAndSubmitToasts() throws Exception {
        Intent intent = new Intent(AppContext.getInstance(), RechargeVerificationActivity.class)
                .putExtra("phone", "13710001201").putExtra("price", "12.50");
        RechargeVerificationActivity screen = Robolectric.buildActivity(RechargeVerificationActivity.class, intent).setup().get();
        // Masking keeps the first three and the last four digits, so 13710001201 is shown as
        // 137****1201.
        assertEquals("137****1201", ((TextView) screen.findViewById(R.id.tvPhone)).getText().toString());
        // The price extra is shown unchanged after a "¥ " prefix.
        assertEquals("¥ 12.50", ((TextView) screen.findViewById(R.id.tvPrice)).getText().toString());
        click(screen.findViewById(R.id.submit));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
