// Part of the stand-in backend for the app's servers: one login token and what it stands for.
package backend;

/**
 * A token handed out by a login func: whose it is, whether it is a guest (login_status 0) or a login (1), and until
 * when it holds. logOut ends it; an ended or expired token is answered with code 4.
 */
public class Session {
    public final String token;
    public final long accountId;
    public int loginStatus;
    final long expiresAt;
    long endedAt;

    Session(String token, long accountId, int loginStatus, long expiresAt) {
        this.token = token;
        this.accountId = accountId;
        this.loginStatus = loginStatus;
        this.expiresAt = expiresAt;
    }

    boolean valid(long now) {
        return endedAt == 0 && now < expiresAt;
    }
}
