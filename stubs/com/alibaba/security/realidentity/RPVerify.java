// Stand-in for Alibaba Cloud real-person verification (com.alibaba.security.realidentity), a verification service no registry serves: only the members this app calls.
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * No verification service here: every start() answers "not passed" (AUDIT_NOT, code "-1") on the main thread.
 * Only a test's own setNextResult call can make the next answer something else.
 */
public class RPVerify {
    private static RPResult nextResult;
    private static String nextCode, nextMsg;

    public static void init(Context context) {
    }

    /** For tests only: the answer given to the next start() (then back to "not passed"). */
    public static void setNextResult(RPResult result, String code, String msg) {
        nextResult = result;
        nextCode = code;
        nextMsg = msg;
    }

    public static void start(Context context, String verifyToken, RPEventListener listener) {
        RPResult result = nextResult != null ? nextResult : RPResult.AUDIT_NOT;
        String code = nextResult != null ? nextCode : "-1", msg = nextResult != null ? nextMsg : "无实人认证服务";
        nextResult = null;
        new Handler(Looper.getMainLooper()).post(() -> listener.onFinish(result, code, msg));
    }
}
