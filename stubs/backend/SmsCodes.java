// Part of the stand-in backend for the app's servers: the SMS codes it sends and the numbers they have verified.
package backend;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * One code per mobile and event (verifilogin, bindmobile, oldmobile, forgotPwd, userlogoff), six digits, good for
 * CODE_LIFE_MS and used up by a right answer. checkSms leaves a verification behind (who checked which number for
 * which event), which a later request (login_user_change, setLoginCode) takes instead of a code.
 */
public class SmsCodes {
    static final long CODE_LIFE_MS = 5 * 60 * 1000L;
    static final long VERIFIED_LIFE_MS = 10 * 60 * 1000L;

    private static class Sent {
        final String code;
        final long at;

        Sent(String code, long at) {
            this.code = code;
            this.at = at;
        }
    }

    /** A number proven by checkSms: the account and session that checked it. */
    static class Verified {
        final long accountId;
        final String token;
        final long at;

        Verified(long accountId, String token, long at) {
            this.accountId = accountId;
            this.token = token;
            this.at = at;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Sent> codes = new HashMap<>();
    private final Map<String, String> lastByMobile = new HashMap<>();
    private final Map<String, Verified> verified = new HashMap<>();

    /** Makes and keeps a new code for {@code mobile} and {@code event} (replacing an older one) and "sends" it. */
    String send(String mobile, String event) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "|" + event, new Sent(code, System.currentTimeMillis()));
        lastByMobile.put(mobile, code);
        return code;
    }

    /** Checks {@code code} against the one sent for mobile and event; a right code is used up. */
    void check(String mobile, String event, String code) throws ApiFailure {
        String key = mobile + "|" + event;
        Sent sent = codes.get(key);
        if (sent == null)
            throw ApiFailure.error("请先获取验证码");
        if (System.currentTimeMillis() - sent.at > CODE_LIFE_MS) {
            codes.remove(key);
            throw ApiFailure.error("验证码已过期，请重新获取");
        }
        if (code == null || !sent.code.equals(code.trim()))
            throw ApiFailure.error("验证码错误");
        codes.remove(key);
    }

    void markVerified(String mobile, String event, long accountId, String token) {
        verified.put(mobile + "|" + event, new Verified(accountId, token, System.currentTimeMillis()));
    }

    /** A fresh verification of mobile for event; null when there is none. */
    Verified verified(String mobile, String event) {
        Verified v = verified.get(mobile + "|" + event);
        if (v == null || System.currentTimeMillis() - v.at > VERIFIED_LIFE_MS)
            return null;
        return v;
    }

    /** Ends the verification of mobile for event once the request it allowed has been done. */
    void useVerified(String mobile, String event) {
        verified.remove(mobile + "|" + event);
    }

    /** The code last sent to {@code mobile}, whatever its event; null when none was. */
    public String last(String mobile) {
        return lastByMobile.get(mobile);
    }
}
