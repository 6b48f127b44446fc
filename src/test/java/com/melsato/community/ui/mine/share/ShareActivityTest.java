/*
 * Drives the invite screen against a local backend started once for the class. One test reads the
 * invite code and the invite count, copies the invite link, and opens that link over HTTP as a
 * friend would. It then reopens the screen and expects the count to go up by one. The other test
 * mounts shared storage and saves the QR poster. It checks that the chooser wraps a send intent
 * carrying the link and the poster through the app's file provider.
 */
package com.melsato.community.ui.mine.share;

import static com.melsato.community.ui.wallet.WalletSetup.click;
import static com.melsato.community.ui.wallet.WalletSetup.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import backend.BackendServer;

/** Invite friends (分享): invite code and count, the QR poster, copying the link, sharing the poster. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    /**
     * Shared by all tests in the class, so accounts and counts made by one test stay in place for
     * the next.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        // Runs before each test because each Robolectric test gets a fresh application instance,
        // which must be pointed at the backend again.
        TestBackend.pointApp(AppContext.getInstance());
    }

    /**
     * Returns only once the invite code text is filled, meaning the screen's data request has come
     * back.
     */
    private static ShareActivity open() throws InterruptedException {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // The code view stays empty until the request returns, so a non-empty length marks the
        // data as loaded.
        waitFor(() -> ((TextView) share.findViewById(R.id.tv_code_number)).length() > 0);
        return share;
    }

    @Test
    public void showsTheInviteCopiesTheLinkAndCountsItsOpens() throws Exception {
        Token token = TestBackend.signIn(AppContext.getInstance(), "13710000901");
        ShareActivity share = open();
        assertEquals(backend.accounts().account(token.userid).dxId(), ((TextView) share.findViewById(R.id.tv_code_number)).getText().toString());
        assertEquals("0人", ((TextView) share.findViewById(R.id.tv_invitation)).getText().toString());

        click(share.findViewById(R.id.tv_copy));
        assertEquals("拷贝成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The link carries the inviter's user id as its only query, which the backend uses to
        // credit the invite.
        assertEquals("userid=" + token.userid, Uri.parse(link).getQuery());

        // a friend opens the link
        try (InputStream page = new URL(link).openStream()) {
            // Reading one byte is enough to make the backend handle the request and record the
            // visit.
            page.read();
        }
        // A newly built screen fetches the count again, so it should read "1人" where the first one
        // read "0人".
        assertEquals("1人", ((TextView) open().findViewById(R.id.tv_invitation)).getText().toString());
    }

    @Test
    public void sharesTheQrPosterWithTheLink() throws Exception {
        Token token = TestBackend.signIn(AppContext.getInstance(), "13710000902");
        ShareActivity share = open();
        // a device whose shared storage is mounted and holds its Download folder, as a phone's does
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The public Download folder and its parent must exist and be set as mounted external
        // storage before saving, or the poster has nowhere to be written.
        downloads.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(share.findViewById(R.id.btn_save));
        // Saving opens a system chooser, and the real share intent sits inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(String.valueOf(token.userid), Uri.parse(send.getStringExtra(Intent.EXTRA_TEXT)).getQueryParameter("userid"));
        Uri poster = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.melsato.community.sharefileprovider", poster.getAuthority());
        // The stream URI has to resolve through the app's file provider to readable content, so
        // the poster file was written.
        assertNotNull(share.getContentResolver().openInputStream(poster));
    }
}
