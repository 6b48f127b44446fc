// Part of the stand-in backend for the app's servers: a refused request, answered with its code and message.
package backend;

/**
 * Thrown by a handler: the reply carries {@code code} (TOKEN_INVALID for an unknown or expired token, ERROR for
 * anything else) and the message as info (UserApi) or msg (ChatRoomApi), with no data.
 */
public class ApiFailure extends Exception {
    public final int code;

    public ApiFailure(int code, String message) {
        super(message);
        this.code = code;
    }

    public static ApiFailure error(String message) {
        return new ApiFailure(BackendServer.ERROR, message);
    }
}
