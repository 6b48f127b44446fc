/*
 * Checks how ResponseTransformer and ResponseTransformer2 turn parsed server replies into Rx
 * results. Code 1 emits the data, or completes empty when there is none. Code 4 fails with an
 * ApiException and broadcasts to LoginReceiver. Other codes fail with the server's own message,
 * and transport errors are mapped to an ApiException code. Replies are built with Gson in two
 * envelope shapes: mResponse carries its text in "info" and Response2 in "msg".
 */
package com.melsato.community.http.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melsato.community.AppContext;
import com.melsato.community.api.error.ApiException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class ResponseTransformerTest {

    private static mResponse<String> reply(String json) {
        return new Gson().fromJson(json, new TypeToken<mResponse<String>>() {}.getType());
    }

    private static Response2<String> reply2(String json) {
        return new Gson().fromJson(json, new TypeToken<Response2<String>>() {}.getType());
    }

    /**
     * Fails the test if a value was emitted, then casts the first error to ApiException.
     */
    private static ApiException error(TestObserver<?> observer) {
        observer.assertNoValues();
        return (ApiException) observer.errors().get(0);
    }

    /**
     * Scans the broadcasts sent on the app context for one addressed by component to
     * LoginReceiver.
     */
    private static boolean expiredBroadcastSent() {
        List<Intent> sent = shadowOf(AppContext.getInstance()).getBroadcastIntents();
        for (Intent intent : sent) {
            if ("com.melsato.community.receiver.LoginReceiver".equals(intent.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void codeOneGivesTheDataAndNoDataCompletesEmpty() {
        Observable.just(reply("{\"code\":1,\"info\":\"ok\",\"data\":\"token-1\"}"))
                .compose(ResponseTransformer.<String>handleResult()).test().assertValue("token-1");
        // A Response2 with code 1 and no data field emits nothing but completes, so the caller
        // sees success without a value.
        Observable.just(reply2("{\"code\":1,\"msg\":\"ok\"}"))
                .compose(ResponseTransformer2.<String>handleResult()).test().assertNoValues().assertComplete();
    }

    @Test
    public void codeFourBroadcastsTheExpiredSessionAndFails() {
        ApiException e = error(Observable.just(reply("{\"code\":4,\"info\":\"token invalid\"}"))
                .compose(ResponseTransformer.<String>handleResult()).test());
        assertEquals(4, e.getCode());
        assertEquals("账号已过期，正在切换账号！", e.getErrorMessage());
        assertTrue(expiredBroadcastSent());

        assertEquals(4, error(Observable.just(reply2("{\"code\":4,\"msg\":\"token invalid\"}"))
                .compose(ResponseTransformer2.<String>handleResult()).test()).getCode());
    }

    @Test
    public void otherCodesKeepTheServerMessageAndTransportErrorsAreMapped() {
        ApiException e = error(Observable.just(reply2("{\"code\":20030,\"msg\":\"no pay password\"}"))
                .compose(ResponseTransformer2.<String>handleResult()).test());
        assertEquals(20030, e.getCode());
        assertEquals("no pay password", e.getErrorMessage());
        assertTrue(!expiredBroadcastSent());

        // Here the error comes from the source itself rather than from a reply, so the mapping of
        // transport failures is what is checked: a ConnectException gives code 1002.
        e = error(Observable.<mResponse<String>>error(new ConnectException())
                .compose(ResponseTransformer.<String>handleResult()).test());
        assertEquals(1002, e.getCode());
    }
}
