/*
 * Runs SocketManager against the test backend's chat socket. A token is obtained by signing an
 * sp_login request with the device id and sending it through the app's HTTP service. The socket is
 * then connected first with a bad token and then with the real one. The backend starts once for
 * the class, and before each test the app is pointed at it and the shared socket is disconnected.
 * Progress is read from SocketManager.connectStatus and polled with waitFor.
 */
package com.melsato.community.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melsato.community.AppContext;
import com.melsato.community.TestBackend;
import com.melsato.community.api.UploadManager;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.entity.Token;
import com.melsato.community.entity.enums.SocketConnectStatus;
import com.melsato.community.http.response.ResponseTransformer;
import com.melsato.community.utils.device.DeviceIdHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** SocketManager against the replacement backend's chat socket (ServerConfig's io URL: the backend's port + 1). */
@RunWith(RobolectricTestRunner.class)
public class ChatSocketBackendTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
        // the app's socket as a new process has it, closed: a screen of an earlier test in this sandbox may have
        // connected it late (a reply that came after its test), and connect returns at once while it is connected
        SocketManager.getInstance().disconnect();
    }

    /**
     * Polls every 50 ms for up to 15 s and returns the condition's final value. Callers assert
     * afterwards, so a timeout shows as a failed assertion rather than an exception.
     */
    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean() && System.currentTimeMillis() < end; )
            Thread.sleep(50);
        return condition.getAsBoolean();
    }

    @Test
    public void socketManagerConnectsWithTheTokenAndNotWithoutOne() throws Exception {
        RequestBuilder login = new RequestBuilder();
        login.setFunc("sp_login");
        login.put("sp_code", DeviceIdHelper.getDeviceId(AppContext.getInstance()));
        Token token = UploadManager.getInstance().getService().getToken(login.sign())
                .compose(ResponseTransformer.<Token>handleResult()).blockingFirst();
        SocketManager manager = SocketManager.getInstance();
        try {
            manager.connect("not-a-token", "");
            waitFor(() -> manager.connectStatus == SocketConnectStatus.SocketConnectError);
            assertEquals(SocketConnectStatus.SocketConnectError, manager.connectStatus);
            // Closes the failed attempt so that the second connect starts from a closed socket.
            manager.disconnect();

            manager.connect(token.token, "");
            // Waits for both sides: the client's status, and the backend listing the user id as
            // online.
            waitFor(() -> manager.connectStatus == SocketConnectStatus.SocketConnected && backend.online(token.userid));
            assertEquals(SocketConnectStatus.SocketConnected, manager.connectStatus);
            assertTrue(backend.online(token.userid));
        } finally {
            manager.disconnect();
        }
    }
}
