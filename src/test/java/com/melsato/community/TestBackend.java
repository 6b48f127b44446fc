package com.melsato.community;

import android.content.Context;

import com.melsato.community.api.ApiManager;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.api.UploadManager;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.entity.Token;
import com.melsato.community.http.response.ResponseTransformer;
import com.melsato.community.utils.GsonHolder;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.utils.device.DeviceIdHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The replacement backend (stubs/backend) for tests: one per Robolectric sandbox, on 127.0.0.1, with the app pointed
 * at it by the one setting melsato.server (API and chat API at its URL, the chat socket at the next port).
 */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    /** From @BeforeClass, so the setting is there before AppContext.onCreate runs ServerConfig.init(). */
    public static synchronized BackendServer start() throws Exception {
        if (server == null) {
            server = new BackendServer();
            server.start();
        }
        System.setProperty("melsato.server", server.baseUrl());
        return server;
    }

    /**
     * From @Before: if an earlier test in this sandbox built the app's clients for another address (they are made
     * once per process), builds them again through their own init methods, now reading the setting.
     */
    public static void pointApp(Context app) throws Exception {
        // and a new event bus, as a new process has: Robolectric empties the main looper after each test, and a
        // delivery to the main thread dropped there would leave the old bus waiting for it for good
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        ServerConfig config = ServerConfig.getInstance();
        if (config != null && config.getApiUrl().equals(server.baseUrl()))
            return;
        clear(ServerConfig.class);
        clear(UploadManager.class);
        clear(ApiManager.class);
        ServerConfig.init();
        UploadManager.init(app);
        ApiManager.init(app);
    }

    /**
     * A user registered by SMS code through the app's own UserApi client (sendSms, then mobileVerifiLogin, as
     * LoginActivity sends them), not stored in the app: a second user for a test, or the one signIn stores.
     */
    public static Token login(String mobile) {
        RequestBuilder sms = new RequestBuilder();
        sms.setFunc("sendSms");
        sms.put("mobile", mobile);
        sms.put("event", "verifilogin");
        UploadManager.getInstance().getService().sendSms(sms.sign()).blockingFirst();
        RequestBuilder login = new RequestBuilder();
        login.setFunc("mobileVerifiLogin");
        login.put("mobile", mobile);
        login.put("event", "verifilogin");
        login.put("sp_code", DeviceIdHelper.getDeviceId(AppContext.getInstance()));
        login.put("code", server.lastSmsCode(mobile));
        login.put("token", "");
        return UploadManager.getInstance().getService().login(login.sign())
                .compose(ResponseTransformer.<Token>handleResult()).blockingFirst();
    }

    /** The guest of device {@code device} (sp_login, as LaunchActivity logs in before a home screen shows), stored in the app. */
    public static Token guest(Context app, String device) {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("sp_login");
        builder.put("sp_code", device);
        Token token = UploadManager.getInstance().getService().getToken(builder.sign()).blockingFirst().getData();
        UserPrefs.setToken(app, token.token);
        UserPrefs.setUserId(app, token.userid);
        return token;
    }

    /**
     * login(mobile), then the app signed in as that user: the prefs LoginActivity.onLoginSuccess stores, and the
     * login status MainActivity stores from user_info.
     */
    public static Token signIn(Context app, String mobile) {
        Token token = login(mobile);
        UserPrefs.setToken(app, token.token);
        UserPrefs.setUserId(app, token.userid);
        UserPrefs.setUserLevel(app, token.vip);
        UserPrefs.setLimit(app, token.watchLimit);
        UserPrefs.setNum(app, token.watched);
        UserPrefs.setLoginStatus(app, token.login_status);
        UserPrefs.setPostId(app, GsonHolder.getInstance().getGson().toJson(token.watchedPostsList));
        return token;
    }

    /**
     * A post published by the holder of {@code token} through the app's own UserApi client (createPost with parts
     * file1…, as ReleaseNewsActivity sends it): a post of a peer for a test.
     */
    public static void publish(String token, int circleId, String text, File... pictures) throws Exception {
        String[] names = new String[pictures.length];
        for (int i = 0; i < names.length; i++)
            names[i] = "file" + (i + 1);
        publish(token, circleId, 0, text, names, pictures);
    }

    /** One signed func sent through the app's own UserApi client, as a peer's app sends it (e.g. post_likes, set_user_follow). */
    public static void send(String func, Object... keysAndValues) {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc(func);
        for (int i = 0; i < keysAndValues.length; i += 2)
            builder.put((String) keysAndValues[i], String.valueOf(keysAndValues[i + 1]));
        UploadManager.getInstance().getService().get(builder.sign()).compose(ResponseTransformer.<String>handleResult()).blockingFirst();
    }

    /** As publish, a video post: parts cover and video. */
    public static void publishVideo(String token, int circleId, String text, File cover, File video) throws Exception {
        publish(token, circleId, 1, text, new String[]{"cover", "video"}, new File[]{cover, video});
    }

    private static void publish(String token, int circleId, int type, String text, String[] names, File[] files) throws Exception {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("createPost");
        builder.put("token", token);
        builder.put("circleid", circleId);
        builder.put("poststype", type);
        builder.put("text", text);
        builder.put("open_type", 1);
        builder.put("to_user_ids", "");
        builder.put("position", "");
        upload(builder, names, files);
    }

    /** The avatar uploaded by the holder of {@code token} (update_user_avatar with part file1, as ProfileActivity sends it). */
    public static void uploadAvatar(String token, File picture) throws Exception {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("update_user_avatar");
        builder.put("token", token);
        upload(builder, new String[]{"file1"}, new File[]{picture});
    }

    private static void upload(RequestBuilder builder, String[] names, File[] files) throws Exception {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("datas", RequestBody.create(MediaType.parse("text/plain"), builder.sign()));
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < files.length; i++)
            parts.add(MultipartBody.Part.createFormData(names[i], files[i].getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), files[i])));
        String reply = UploadManager.getInstance().getService().uploadNamedFiles(params, parts).blockingFirst().string();
        if (!reply.contains("\"code\":1"))
            throw new IllegalStateException(reply);
    }

    private static void clear(Class<?> singleton) throws Exception {
        Field instance = singleton.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
