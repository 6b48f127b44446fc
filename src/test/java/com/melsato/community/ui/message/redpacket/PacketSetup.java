package com.melsato.community.ui.message.redpacket;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melsato.community.AppContext;
import com.melsato.community.TestBackend;
import com.melsato.community.api.ApiManager;
import com.melsato.community.entity.Token;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.http.response.ResponseTransformer2;
import com.melsato.community.ui.wallet.WalletSetup;
import com.melsato.community.utils.Md5Utils;
import com.melsato.community.utils.UserPrefs;

import com.google.gson.Gson;

import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** What the red-packet tests share: users with a balance and a pay password, packets sent as the app sends them. */
public final class PacketSetup {
    public static final String PAY_CODE = "123456";

    private PacketSetup() {
    }

    /** The app signed in as {@code mobile}, with the name and avatar MainActivity stores from user_info. */
    public static Token signIn(BackendServer backend, String mobile) {
        Token token = TestBackend.signIn(AppContext.getInstance(), mobile);
        UserPrefs.setUserName(AppContext.getInstance(), backend.accounts().account(token.userid).username);
        UserPrefs.setAvatar(AppContext.getInstance(), backend.accounts().account(token.userid).avatar);
        return token;
    }

    /** {@code gold} in the user's balance and, unless null, {@code payCode} as his pay password (as PayPasswordActivity sets it). */
    public static void fund(BackendServer backend, Token token, String gold, String payCode) {
        synchronized (backend) {
            backend.accounts().account(token.userid).gold = new BigDecimal(gold);
        }
        if (payCode != null)
            WalletSetup.setPayCode(token, payCode);
    }

    public static BigDecimal gold(BackendServer backend, Token token) {
        synchronized (backend) {
            return backend.accounts().account(token.userid).gold;
        }
    }

    /** A packet sent by {@code from}'s app (as the send presenters send it): to {@code toUserId} and/or into {@code roomId}. */
    public static void send(Token from, int type, int count, String money, long toUserId, long roomId, String greetings) {
        Map<String, Object> params = new HashMap<>();
        params.put("count", count);
        params.put("money", Double.parseDouble(money));
        params.put("payPassword", Md5Utils.md5(PAY_CODE));
        params.put("payType", 0);
        params.put("type", type);
        params.put("userId", from.userid);
        params.put("bankCardId", PAY_CODE);
        if (toUserId != 0)
            params.put("toUserId", toUserId);
        if (roomId != 0)
            params.put("roomId", roomId);
        params.put("userNickname", "用户" + from.userid);
        params.put("greetings", greetings);
        ApiManager.getInstance().getService().sendRedPacket(from.token, params)
                .compose(ResponseTransformer2.handleResult()).blockingFirst();
    }

    /** User {@code token} takes his share of packet {@code id}, as the open dialogs ask for it (details with a reply). */
    public static void grab(Token token, long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("reply", "谢谢");
        ApiManager.getInstance().getService().getRedPacketDetail(token.token, params)
                .compose(ResponseTransformer2.handleResult()).blockingFirst();
    }

    /** A room made by {@code token}'s user with the others, as MessagePresenterImpl.createGroup sends it. */
    public static GroupInfoBean room(String token, String name, long... others) {
        List<Map<String, Object>> members = new ArrayList<>();
        for (long id : others) {
            Map<String, Object> member = new HashMap<>();
            member.put("userId", id);
            member.put("role", 3);
            members.add(member);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("members", new Gson().toJson(members));
        map.put("name", name);
        map.put("createUserId", 0);
        map.put("createUserNickname", "");
        return ApiManager.getInstance().getService().createGroup(token, map)
                .compose(ResponseTransformer2.<GroupInfoBean>handleResult()).blockingFirst();
    }

    /** Taps the screen's confirm button, waits for the pay dialog the balance opens and types the pay password. */
    public static void confirmAndPay(View confirm, String password) {
        Dialog before = ShadowDialog.getLatestDialog();
        click(confirm);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != before));
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(password);
        idle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view))
            return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** A tap as a user makes it: past the app's 800 ms repeat guard, then the main thread run. */
    public static void click(View view) {
        sleep(850); // past DateTimeUtils.isRapidRepeat's 800 ms since the last tap, whichever test made it
        view.performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Idles the main looper until {@code condition} holds (replies arrive on other threads), for up to 10 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; sleep(20)) {
            idle();
            if (condition.getAsBoolean())
                return true;
        }
        return false;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
