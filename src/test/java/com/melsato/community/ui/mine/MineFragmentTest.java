/*
 * Tests MineFragment against the test backend: the profile card, the guest state with its login
 * round trip, the real-name gate in front of the wallet, and the screen that each link starts.
 * showMine builds a bare host activity, commits the fragment and waits until the balance text is
 * filled, which is taken as the user info being bound. The helpers text and clickAndNext read from
 * the host field that showMine sets, so showMine must run first in every test. Most links are
 * checked through Robolectric's record of started intents. LoginActivity and RealPersonActivity
 * are driven through their own screens so that their results reach the tab.
 */
package com.melsato.community.ui.mine;

import static com.melsato.community.ui.wallet.WalletSetup.click;
import static com.melsato.community.ui.wallet.WalletSetup.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.api.UploadManager;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.entity.Token;
import com.melsato.community.http.response.ResponseTransformer;
import com.melsato.community.session.SocketManager;
import com.melsato.community.ui.login.LoginActivity;
import com.melsato.community.ui.message.follow.FollowMsgActivity;
import com.melsato.community.ui.mine.card.MyCardActivity;
import com.melsato.community.ui.mine.fabulous.FabulousActivity;
import com.melsato.community.ui.mine.fans.FansListActivity;
import com.melsato.community.ui.mine.gift.GiftActivity;
import com.melsato.community.ui.mine.like.MyLikeActivity;
import com.melsato.community.ui.mine.share.ShareActivity;
import com.melsato.community.ui.set.SettingActivity;
import com.melsato.community.ui.set.real.RealPersonActivity;
import com.melsato.community.ui.task.TaskActivity;
import com.melsato.community.ui.user.UserHomeActivity;
import com.melsato.community.ui.wallet.WalletActivity;
import com.melsato.community.ui.wallet.cash.CashActivity;
import com.melsato.community.ui.wallet.recharge.MallActivity;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.utils.device.DeviceIdHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;

/** The Me tab (MainActivity's fourth tab), hosted here in a plain activity as MainActivity hosts it. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
    }

    @After
    public void closeSocket() {
        // Runs after every test; the socket manager is a singleton shared across tests.
        SocketManager.getInstance().disconnect();
    }

    /**
     * Null until showMine runs.
     */
    private ActivityController<AppCompatActivity> host;

    private AppCompatActivity showMine() throws InterruptedException {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // commitNow builds the fragment's view at once, so the lookups below find its views.
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MineFragment.newInstance()).commitNow();
        // A non-empty balance marks the user info response as bound to the card.
        waitFor(() -> text(R.id.tv_balance).length() > 0);
        return host.get();
    }

    private String text(int id) {
        return ((TextView) host.get().findViewById(id)).getText().toString();
    }

    private Intent clickAndNext(int id) throws InterruptedException {
        click(host.get().findViewById(id));
        // getNextStartedActivity takes the intent off the queue, so each click's intent is read
        // once; it returns null if the click started nothing.
        return shadowOf(host.get()).getNextStartedActivity();
    }

    @Test
    public void showsMyCardWithBalanceAndVip() throws Exception {
        Token token = TestBackend.signIn(AppContext.getInstance(), "13710000001");
        showMine();
        assertEquals("用户0001", text(R.id.tv_name));
        assertEquals("抖讯号:" + backend.accounts().account(token.userid).dxId(), text(R.id.tv_edit));
        // A fresh account shows a zero balance and the non-VIP title and text.
        assertEquals("0.00", text(R.id.tv_balance));
        assertEquals("普通会员", text(R.id.tv_vip_title));
        assertEquals("开通立即享7大权益", text(R.id.tv_vip_time));
        assertEquals(View.GONE, host.get().findViewById(R.id.tv_login).getVisibility());

        // VIP time (granted by nobody but this test) shows on the next resume
        backend.accounts().account(token.userid).vipUntil = System.currentTimeMillis() / 1000 + 30 * 24 * 3600;
        host.pause().resume();
        // The refetch after the resume is asynchronous, so the title is polled.
        waitFor(() -> text(R.id.tv_vip_title).equals("至尊会员"));
        assertTrue(text(R.id.tv_vip_time).endsWith(" 到期"));
    }

    @Test
    public void guestCardOpensLoginAndLinksAskForLogin() throws Exception {
        // Builds a signed sp_login request keyed by the device id and gets a guest token straight
        // from the service, bypassing the login screen.
        RequestBuilder login = new RequestBuilder();
        login.setFunc("sp_login");
        login.put("sp_code", DeviceIdHelper.getDeviceId(AppContext.getInstance()));
        Token guest = UploadManager.getInstance().getService().getToken(login.sign())
                .compose(ResponseTransformer.<Token>handleResult()).blockingFirst();
        // The token is stored so that the fragment's requests go out as this guest.
        UserPrefs.setToken(AppContext.getInstance(), guest.token);
        AtomicInteger sessions = new AtomicInteger();
        SocketManager.getInstance().connect(guest.token, "");
        // Counts sessionInfo events from the socket; the first one shows the connection is live
        // before the tab is shown.
        SocketManager.socket.on("sessionInfo", args -> sessions.incrementAndGet());
        waitFor(() -> sessions.get() > 0);
        showMine();
        assertEquals(View.VISIBLE, host.get().findViewById(R.id.tv_login).getVisibility());
        // A guest sees the login prompt instead of the avatar.
        assertEquals(View.GONE, host.get().findViewById(R.id.iv_head_view).getVisibility());

        click(host.get().findViewById(R.id.btn_wallet));
        // For a guest, the wallet button shows a toast instead of starting a screen.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        click(host.get().findViewById(R.id.btn_help));
        // The help link is started for a result, and that result is later handed back to the host.
        Intent intent = shadowOf(host.get()).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("my", intent.getStringExtra("loginFlag"));

        // logging in there hands back 200, and the tab asks the connected chat socket for the sessions again
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((TextView) page.findViewById(R.id.et_phone)).setText("13710000009");
        click(page.findViewById(R.id.btn_get_code));
        waitFor(() -> backend.lastSmsCode("13710000009") != null);
        ((TextView) page.findViewById(R.id.et_code)).setText(backend.lastSmsCode("13710000009"));
        page.findViewById(R.id.tv_xy).performClick();
        click(page.findViewById(R.id.btn_account));
        waitFor(page::isFinishing);
        // The count is taken now, so the wait below only passes on a sessionInfo that arrives
        // after the result is delivered.
        int before = sessions.get();
        // Passes the login page's result code back to the host as if the page had returned, with
        // no data.
        shadowOf(host.get()).receiveResult(intent, shadowOf(page).getResultCode(), null);
        waitFor(() -> sessions.get() > before);
    }

    @Test
    public void walletAndCashWaitForRealNameVerification() throws Exception {
        Token token = TestBackend.signIn(AppContext.getInstance(), "13710000002");
        showMine();
        click(host.get().findViewById(R.id.btn_wallet));
        // Without real-name verification the wallet button opens this prompt and starts nothing.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您尚未实名验证，是否前往验证。", shadowOf(dialog).getMessage().toString());
        // peek leaves the queue untouched, so it shows that no plain start was recorded.
        assertNull(shadowOf(host.get()).peekNextStartedActivity());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's start may not happen at once, so the test polls for it.
        waitFor(() -> shadowOf(host.get()).peekNextStartedActivityForResult() != null);
        Intent real = shadowOf(host.get()).getNextStartedActivityForResult().intent;
        assertEquals(RealPersonActivity.class.getName(), real.getComponent().getClassName());

        // the verify SDK and the real-name service (played here) pass; RealPersonActivity confirms it
        AppCompatActivity verify = Robolectric.buildActivity(RealPersonActivity.class, real).setup().get();
        // Both the backend's real-name result and the SDK's next result are set before the auth
        // click, so the verification passes.
        backend.setRealNameResult(token.userid, true);
        RPVerify.setNextResult(RPResult.AUDIT_PASS, "0", "");
        click(verify.findViewById(R.id.btn_auth));
        waitFor(verify::isFinishing);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());

        // back on the tab, the next user info lets the wallet open
        ((TextView) host.get().findViewById(R.id.tv_balance)).setText("");
        host.pause().resume();
        waitFor(() -> text(R.id.tv_balance).length() > 0);
        assertEquals(WalletActivity.class.getName(), clickAndNext(R.id.btn_wallet).getComponent().getClassName());
        Intent cash = clickAndNext(R.id.btn_cash);
        assertEquals(CashActivity.class.getName(), cash.getComponent().getClassName());
        // The cash screen gets the balance text as its money extra and type 1.
        assertEquals("0.00", cash.getStringExtra("money"));
        assertEquals(1, cash.getIntExtra("type", 0));
    }

    @Test
    public void eachLinkOpensItsScreen() throws Exception {
        TestBackend.signIn(AppContext.getInstance(), "13710000003");
        showMine();
        // Each entry pairs a view id with the activity class its click must start.
        Object[][] links = {
                {R.id.iv_head_view, UserHomeActivity.class}, {R.id.follow_layout, FollowMsgActivity.class},
                {R.id.fans_layout, FansListActivity.class}, {R.id.btn_vip, MallActivity.class},
                {R.id.btn_join_vip, MallActivity.class}, {R.id.btn_like, MyLikeActivity.class},
                {R.id.btn_share, ShareActivity.class}, {R.id.btn_card, MyCardActivity.class},
                {R.id.btn_setting, SettingActivity.class}, {R.id.btn_task, TaskActivity.class},
                {R.id.fabulous, FabulousActivity.class}, {R.id.btn_gift, GiftActivity.class}};
        // Each clickAndNext takes its intent off the queue, so an intent from one link cannot be
        // read as the next one's.
        for (Object[] link : links)
            assertEquals(((Class<?>) link[1]).getName(), clickAndNext((Integer) link[0]).getComponent().getClassName());
        int[] shop = {R.id.shop_tv, R.id.tab_one, R.id.tab_two, R.id.tab_three, R.id.tab_four};
        // The index of each shop entry is the type extra it must send, from 0 to 4, along with the
        // signed-in phone.
        for (int type = 0; type < shop.length; type++) {
            Intent intent = clickAndNext(shop[type]);
            // Named in full because the MallActivity imported above is the wallet recharge one, a
            // different class.
            assertEquals(com.melsato.community.ui.mine.mall.MallActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(type, intent.getIntExtra("type", -1));
            assertEquals("13710000003", intent.getStringExtra("phone"));
        }
    }
}
