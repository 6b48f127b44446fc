/*
 * Maps a failure thrown during a request to an ApiException with a code and a fixed message. Parse
 * failures give 1001. Connection, unknown-host and timeout failures share 1002 but carry two
 * different messages. Anything else gives 1000.
 */
package com.melsato.community.api.error;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public class ErrorMapper {
    public static ApiException toApiException(Throwable e) {

        // handle json parse error
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            return new ApiException(1001, "数据错误，请联系管理员！ ");
        }

        if (e instanceof ConnectException) {
            return new ApiException(1002, "访问失败，请检查网络连接！");
        }

        if (e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
            return new ApiException(1002, "访问失败，网络连接超时！");
        }
        // This fallback is also reached for a null argument, because instanceof is false for null.
        return new ApiException(1000, "未知错误");
    }
}
