/*
 * Opens the shop and order pages, which MallActivity shows in a WebView it adds under its main
 * content. A shared helper builds the activity with a type, phone and user id in the intent,
 * checks that the toolbar title matches the type, and returns the WebView. One test checks the
 * shop URL and the login JavaScript that runs after a delay. The other test checks that an order
 * type is carried into the order-list URL.
 */
package com.melsato.community.ui.mine.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.melsato.community.AppContext;
import com.melsato.community.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The shop (商城) and my orders (订单) web pages, logged in through the page's setFun. */
@RunWith(RobolectricTestRunner.class)
public class MallActivityTest {

    /**
     * Type 0 gives the shop and any other value gives the order list; the title check below
     * follows the same split.
     */
    private static WebView open(int type) {
        Intent intent = new Intent(AppContext.getInstance(), MallActivity.class)
                .putExtra("type", type).putExtra("phone", "13710001101").putExtra("userId", "42");
        MallActivity mall = Robolectric.buildActivity(MallActivity.class, intent).setup().get();
        assertEquals(type == 0 ? "商城" : "订单", ((Toolbar) mall.findViewById(R.id.toolbar)).getTitle().toString());
        // The WebView is expected to be the first child of the main content container.
        return (WebView) ((ViewGroup) mall.findViewById(R.id.main_content)).getChildAt(0);
    }

    @Test
    public void opensTheShopAndLogsTheUserIn() throws Exception {
        WebView page = open(0);
        assertEquals("http://shop.mall.example:6255/", shadowOf(page).getLastLoadedUrl());
        // The login script runs after a delay on the main looper, so the looper is run one second
        // ahead before the last evaluated script is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String js = shadowOf(page).getLastEvaluatedJavascript();
        // The script passes its argument as a single-quoted JSON string, so the text between the
        // first and last quote is parsed as the login object.
        JSONObject login = new JSONObject(js.substring(js.indexOf("'") + 1, js.lastIndexOf("'")));
        assertEquals("42", login.getString("username"));
        assertEquals("13710001101", login.getString("password"));
    }

    @Test
    public void opensAnOrderList() {
        // Type 3 shows up as the last path segment of the order-list route.
        assertEquals("http://shop.mall.example:6255/#/user/order/list/3", shadowOf(open(3)).getLastLoadedUrl());
    }
}
