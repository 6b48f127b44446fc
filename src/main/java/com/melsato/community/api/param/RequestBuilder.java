/*
 * Collects request parameters into one JSON object and turns them into a signed string. Callers
 * set the function name and other key/value pairs, then call sign. sign serializes the object,
 * logs the JSON, draws a fresh random nonce, and returns the encoded nonce followed by the
 * signature of that JSON under the nonce. Parameters are never cleared, so a later put with the
 * same key replaces the earlier value, and each sign covers everything put so far.
 */
package com.melsato.community.api.param;

import com.melsato.community.net.codec.NonceCodec;
import com.melsato.community.net.codec.SignatureUtil;

import com.orhanobut.logger.Logger;

import java.security.SecureRandom;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilder {
    private JSONObject params = new JSONObject();

    /**
     * Builds an 8-character nonce by drawing each character uniformly from the 36 lowercase
     * letters and digits with SecureRandom; the bound passed to nextInt must stay equal to the
     * alphabet's length.
     */
    private String randomNonce() {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random rand = new SecureRandom();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            text.append(chars.charAt(rand.nextInt(36)));
        }
        return text.toString();
    }

    public void setFunc(String func) {
        try {
            params.put("Func", func);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void put(String key, String value) {
        // A JSONException is only printed here and in the other setters, so a rejected put leaves
        // the key out of the signed data without telling the caller.
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void put(String key, StringBuffer value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void put(String key, int value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void put(String key, long value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void put(String key, JSONArray value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String sign() {
        String nonceKey = randomNonce();
        // The object is serialized once, and that same string is both logged and signed, so the
        // signature always matches the logged JSON.
        String data = params.toString();
        Logger.json(data);
        return NonceCodec.encode(nonceKey) + SignatureUtil.sign(data, nonceKey);
    }
}
