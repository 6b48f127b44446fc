/*
 * Checks the voice and video call entries of ChatActivity's more menu against the test backend.
 * Before each test the app is pointed at the backend and signed in, camera and microphone
 * permissions are granted, and Robolectric's media player is given media info so the chat screen's
 * sounds can load. The test opens a one-to-one chat, taps menu entries and reads the intents
 * started on the application. A voice call activity is then set up to show that a second call is
 * refused while one is running; hangUp ends it afterwards.
 */
package com.melsato.community.ui.message.chat;

import static com.melsato.community.ui.message.chat.CallPeer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.session.SocketManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The call entries of ChatActivity's more menu (voice call, video call). */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityCallTest {
    private AppContext app;
    /**
     * Set only once the test builds the voice call activity, so hangUp must check it for null.
     */
    private ActivityController<VoiceChatActivity> call;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Starts the backend for the class; this class does not keep the returned server.
        TestBackend.start();
    }

    @Before
    public void signIn() throws Exception {
        app = AppContext.getInstance();
        TestBackend.pointApp(app);
        // Signs the app in through ChatActivityTest's helper under a fixed number.
        ChatActivityTest.signedIn("13714000031");
        // Without these grants the call entries would hit the runtime permission checks for camera
        // and audio.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // the chat screen prepares its sounds: Robolectric's media player needs to be told what a source holds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void hangUp() {
        // Ends the running call activity first, then disconnects the app's socket so the next test
        // starts without a connection.
        if (call != null)
            call.pause().stop().destroy();
        SocketManager.getInstance().disconnect();
    }

    /** Taps the entry of the chat's more menu at the position given. */
    private static void tapMoreMenu(ChatActivity chat, int position) {
        RecyclerView more = chat.findViewById(R.id.moreRV);
        // The raw ints act as measure specs whose mode bits are zero, that is UNSPECIFIED; the
        // layout is what makes view holders exist, otherwise findViewHolderForAdapterPosition
        // returns null.
        more.measure(1080, 1920);
        more.layout(0, 0, 1080, 1920);
        more.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the work the click queued on the main looper before the caller checks what was
        // started.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void callsThePeerFromTheChatUnlessAlreadyInACall() throws Exception {
        Token peer = TestBackend.login("13714000032");
        // A bare host activity is used only to receive the intent that ChatActivity.start builds;
        // ChatActivity is then set up from that intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.start(host, String.valueOf(peer.userid), peer.userid, "", "peer");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        // Entry 7 starts the video call with chat type 0 and the peer's id as chatToId.
        tapMoreMenu(chat, 7);
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoChatActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(String.valueOf(peer.userid), video.getStringExtra("chatToId"));
        assertEquals(0, video.getIntExtra("chat_type", -1));

        // Entry 6 starts the voice call with chat type 1.
        tapMoreMenu(chat, 6);
        Intent voice = shadowOf(app).getNextStartedActivity();
        assertEquals(VoiceChatActivity.class.getName(), voice.getComponent().getClassName());
        assertEquals(1, voice.getIntExtra("chat_type", -1));
        // Setting the voice call activity up makes a call run while the chat stays open.
        call = Robolectric.buildActivity(VoiceChatActivity.class, voice).setup();

        // A second video call is now refused: nothing starts and a dialog shows the in-call text
        // as the first child of its content view.
        tapMoreMenu(chat, 7);
        assertNull(shadowOf(app).getNextStartedActivity());
        ViewGroup tip = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals("✕ 正在通话中", ((TextView) tip.getChildAt(0)).getText().toString());
    }
}
