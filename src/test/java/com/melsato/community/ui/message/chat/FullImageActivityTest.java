/*
 * Robolectric tests of the full-screen picture activity, run against a backend server that starts
 * once per class and is shared by its tests. Before each test the app is pointed at that server
 * again. The showing helper builds the launch intent around a serialized ChatMessage whose bodies
 * carry a file address, and FullVideoActivityTest reuses it. Each test long-presses the picture
 * and idles the main looper so the option dialog exists. It then clicks one option and checks the
 * toast, the count of files in the public Pictures directory, or the intent of the next started
 * activity.
 */
package com.melsato.community.ui.message.chat;

import static com.melsato.community.ui.message.chat.ChatActivityTest.readAll;
import static com.melsato.community.ui.message.chat.ChatActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.ChatUser;
import com.melsato.community.entity.message.MessageBodies;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.BackendServer;

/** A chat picture full screen, as a tap on it in the chat opens it. */
@RunWith(RobolectricTestRunner.class)
public class FullImageActivityTest {
    /**
     * Static so that one server, set once by startBackend, serves every test of the class.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
    }

    /** The screen for a picture message whose file is at {@code url}. */
    static Intent showing(Class<?> screen, String url) {
        // The url fills both address positions of the bodies, so whichever one the screen
        // downloads or forwards points at the given file. The forward checks read it back through
        // getFileRemotePath.
        ChatMessage message = new ChatMessage(new ChatUser(1), new ChatUser(2, "peer", ""), 1, "", System.currentTimeMillis(), "21");
        message.setBodies(new MessageBodies(url, 60, 60, url));
        Bundle bundle = new Bundle();
        // The activity reads the message under this key, and the forwarded intent is checked under
        // the same key.
        bundle.putSerializable("chatMessage", message);
        return new Intent(AppContext.getInstance(), screen).putExtras(bundle);
    }

    private static File[] saved() {
        // listFiles gives null while the directory does not yet exist. That is mapped to an empty
        // array, so a first count reads zero.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void aLongPressSavesThePictureOrForwardsIt() throws Exception {
        String url;
        // Holding the server's monitor keeps this store from interleaving with other code that
        // locks the same shared object.
        synchronized (backend) {
            url = backend.storeFile("full.png", readAll(AppContext.getInstance().getResources().openRawResource(R.drawable.expression_3)));
        }
        FullImageActivity activity = Robolectric.buildActivity(FullImageActivity.class, showing(FullImageActivity.class, url)).setup().get();
        // Counted after setup and before the press, so the later +1 means the save wrote exactly
        // one file.
        int before = saved().length;

        activity.findViewById(R.id.iv_pic).performLongClick();
        // Runs the main looper's pending work so the long-press dialog is showing before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_update).performClick();
        // The save result is polled through waitFor instead of being read once, since the toast
        // only follows the download.
        assertTrue(waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(before + 1, saved().length);

        activity.findViewById(R.id.iv_pic).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        // The forward screen is started for a result, so it is taken from the for-result queue
        // rather than getNextStartedActivity.
        Intent forward = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MessageForwardActivity.class.getName(), forward.getComponent().getClassName());
        assertEquals(url, ((ChatMessage) forward.getSerializableExtra("chatMessage")).getBodies().getFileRemotePath());
    }

    @Test
    public void aPictureNoLongerThereIsNotSaved() throws Exception {
        String url;
        synchronized (backend) {
            // An address under the server's files path under which nothing was stored, so the
            // download fails.
            url = backend.baseUrl() + "files/gone.png";
        }
        FullImageActivity activity = Robolectric.buildActivity(FullImageActivity.class, showing(FullImageActivity.class, url)).setup().get();
        int before = saved().length;
        activity.findViewById(R.id.iv_pic).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_update).performClick();
        assertTrue(waitFor(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast())));
        // A failed download leaves the directory's file count unchanged.
        assertEquals(before, saved().length);
    }
}
