package com.melsato.community.ui.wallet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.api.UploadManager;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.api2.UserApi;
import com.melsato.community.entity.BankCard;
import com.melsato.community.entity.CheckBean;
import com.melsato.community.entity.Token;
import com.melsato.community.http.response.ResponseTransformer;
import com.melsato.community.TestBackend;
import com.melsato.community.ui.set.real.RealPersonActivity;

import org.robolectric.Robolectric;

import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** What the wallet tests share: waiting for replies, clicks the app's repeat guard lets through, a verified user with a card. */
public final class WalletSetup {

    private WalletSetup() {
    }

    /** Idles the main looper until the condition holds (replies come on other threads), at most 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Lets replies already on their way arrive (for a screen whose second reply shows nothing). */
    public static void settle() throws InterruptedException {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A tap as a user makes it: not within DateTimeUtils.isRapidRepeat's 800 ms of the last tap, whichever test made
     * that one.
     */
    public static void click(View view) throws InterruptedException {
        Thread.sleep(850);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the year wheel of a month picker (the TimePickerView dialog) to {@code year} and taps 确定. */
    public static void pickYear(Dialog picker, int year) {
        View root = picker.getWindow().getDecorView();
        NumberPicker wheel = find(root, NumberPicker.class, null);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, wheel.getValue(), year);
        find(root, TextView.class, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString())))
            return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null)
                    return found;
            }
        return null;
    }

    private static UserApi api() {
        return UploadManager.getInstance().getService();
    }

    /**
     * A signed-in user who passed real-name verification the app's way: checking, then RealPersonActivity with the
     * verify SDK (played by the test) passing and the real-name service (played by the backend hook) agreeing.
     */
    public static Token verifiedUser(BackendServer backend, String mobile) throws InterruptedException {
        Token token = TestBackend.signIn(AppContext.getInstance(), mobile);
        RequestBuilder checking = new RequestBuilder();
        checking.setFunc("checking");
        checking.put("token", token.token);
        checking.put("user_id", String.valueOf(token.userid));
        CheckBean bean = api().checking(checking.sign()).compose(ResponseTransformer.<CheckBean>handleResult()).blockingFirst();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RealPersonActivity.start(from, bean);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity real = Robolectric.buildActivity(RealPersonActivity.class, intent).setup().get();
        backend.setRealNameResult(token.userid, true);
        RPVerify.setNextResult(RPResult.AUDIT_PASS, "0", "");
        click(real.findViewById(R.id.btn_auth));
        waitFor(() -> "1".equals(backend.accounts().account(token.userid).authentication));
        return token;
    }

    /** Binds a card to the signed-in user through the app's client: bindBankCard, then the bank's code. */
    public static BankCard bindCard(BackendServer backend, Token token, String cardNum, String phone) {
        RequestBuilder bind = new RequestBuilder();
        bind.setFunc("bindBankCard");
        bind.put("token", token.token);
        bind.put("user_id", String.valueOf(token.userid));
        bind.put("cardNum", cardNum);
        bind.put("phoneNumber", phone);
        bind.put("name", "张三");
        bind.put("idCardNum", "110101199001011234");
        String bindCardId = api().bindBankCard(bind.sign()).compose(ResponseTransformer.handleResult()).blockingFirst().getBind_card_id();
        RequestBuilder confirm = new RequestBuilder();
        confirm.setFunc("bindBankConfirm");
        confirm.put("token", token.token);
        confirm.put("user_id", String.valueOf(token.userid));
        confirm.put("bind_card_id", bindCardId);
        confirm.put("captcha_code", backend.lastBankCode(phone));
        api().bindBankConfirm(confirm.sign()).compose(ResponseTransformer.handleResult()).blockingFirst();
        RequestBuilder list = new RequestBuilder();
        list.setFunc("bankList");
        list.put("token", token.token);
        List<BankCard> cards = api().getBankList(list.sign()).compose(ResponseTransformer.handleResult()).blockingFirst().getBank_list();
        return cards.get(cards.size() - 1);
    }

    /** Sets the pay password through the app's client, as PayPasswordActivity sends it. */
    public static void setPayCode(Token token, String payCode) {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("setPayCode");
        builder.put("token", token.token);
        builder.put("user_id", String.valueOf(token.userid));
        builder.put("pay_code", payCode);
        api().setPayCode(builder.sign()).compose(ResponseTransformer.handleResult()).blockingFirst();
    }

    /** Recharges through the app's client (createOrder) and pays the order as the pay service would (backend hook). */
    public static void recharge(BackendServer backend, Token token, BankCard card, String amount) {
        RequestBuilder order = new RequestBuilder();
        order.setFunc("createOrder");
        order.put("token", token.token);
        order.put("balance", amount);
        order.put("bind_card_id", card.getBind_card_id());
        String url = api().requestCreateOrder(order.sign()).compose(ResponseTransformer.handleResult()).blockingFirst().getUrl();
        backend.payOrder(Long.parseLong(Uri.parse(url).getQueryParameter("no")));
    }

    /** Takes today's sign-in task and claims its bonus through the app's client, as TaskActivity sends them. */
    public static void claimSignIn(Token token) {
        RequestBuilder take = new RequestBuilder();
        take.setFunc("taskReceive");
        take.put("token", token.token);
        take.put("ids", "101");
        api().receive(take.sign()).compose(ResponseTransformer.handleResult()).blockingFirst();
        RequestBuilder list = new RequestBuilder();
        list.setFunc("taskList");
        list.put("token", token.token);
        int userTaskId = api().taskList(list.sign()).compose(ResponseTransformer.handleResult()).blockingFirst()
                .getDayTask().get(0).getUser_task_id();
        RequestBuilder bonus = new RequestBuilder();
        bonus.setFunc("bonusReceive");
        bonus.put("token", token.token);
        bonus.put("ids", String.valueOf(userTaskId));
        api().receive(bonus.sign()).compose(ResponseTransformer.handleResult()).blockingFirst();
    }
}
