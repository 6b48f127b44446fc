/*
 * Hosts VideoFragment in a bare FragmentActivity against the test backend and checks its vertical
 * pager. Two posts by a shared peer are published; page 0 shows and plays the newest one, and its
 * like, follow, avatar and share taps reach the backend or start screens. Moving the pager to item
 * 1 plays the older post and stops the first page's video. page() finds a page's view holder by
 * scanning the pager's laid-out children through their tags.
 */
package com.melsato.community.ui.video;

import static com.melsato.community.TestScreens.tap;
import static com.melsato.community.TestScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.melsato.community.AppContext;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.ui.mine.share.ShareActivity;
import com.melsato.community.ui.user.UserHomeActivity;
import com.melsato.community.ui.video.feed.VideoPagerAdapter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;
import backend.Posts;

/** The older short-video feed on a vertical pager (VideoFragment and ui/video/feed), as a host screen shows it. */
@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {
    /**
     * Static and created once, with the peer and circle made under the peer == null guard, so
     * later tests reuse them.
     */
    private static BackendServer backend;
    private static Token peer;
    private static int circle;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void device() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
        if (peer == null) {
            circle = backend.addCircle("竖屏测试圈", "", null);
            peer = TestBackend.login("13715000030");
        }
        // Every source reports a 5000 ms duration and prepares without delay, so each page's video
        // can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    private static Posts.StoredPost publish(String text) throws Exception {
        // Two-byte cover and video temp files; only the suffixes mark their kinds.
        File cover = File.createTempFile("pager", ".png"), video = File.createTempFile("pager", ".mp4");
        Files.write(cover.toPath(), new byte[]{1, 2});
        Files.write(video.toPath(), new byte[]{3, 4});
        TestBackend.publishVideo(peer.token, circle, text, cover, video);
        // Index 0 is the just-published post, and the record is live, so its likes can be watched.
        return backend.posts().posts().get(0);
    }

    /**
     * Only laid-out pages are children of the pager, and each child's tag is taken as its holder;
     * a position with no laid-out page gives null.
     */
    private static VideoPagerAdapter.VideoPostViewHolder page(VideoFragment fragment, int position) {
        for (int i = 0; i < fragment.mViewPager.getChildCount(); i++) {
            VideoPagerAdapter.VideoPostViewHolder holder = (VideoPagerAdapter.VideoPostViewHolder) fragment.mViewPager.getChildAt(i).getTag();
            if (holder.position == position)
                return holder;
        }
        return null;
    }

    @Test
    public void thePagesPlayInTurnAndTheirTapsReachTheBackend() throws Exception {
        publish("竖屏一");
        Posts.StoredPost newest = publish("竖屏二");
        Token me = TestBackend.signIn(AppContext.getInstance(), "13715000031");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoFragment fragment = new VideoFragment();
        // commitNow attaches the fragment at once, so its views exist before the waits begin.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waits for the page and then for its video to play, since the posts load asynchronously.
        waitUntil(() -> page(fragment, 0) != null && page(fragment, 0).videoView.isPlaying());
        assertEquals("竖屏二", page(fragment, 0).contentView.getText().toString());

        VideoPagerAdapter.VideoPostViewHolder first = page(fragment, 0);
        tap(first.likeButton);
        // The like count updates in the page before the backend has stored the like.
        assertEquals("1", first.likeCountView.getText().toString());
        waitUntil(() -> newest.likes.containsKey(me.userid));
        tap(first.followButton);
        waitUntil(() -> backend.accounts().account(me.userid).following.contains(peer.userid));
        tap(first.avatarView);
        Intent user = shadowOf(host).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(peer.userid, user.getLongExtra("userId", 0));
        tap(first.shareButton);
        assertEquals(ShareActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        fragment.mViewPager.setCurrentItem(1);
        // Both must hold: the fragment's playingPosition moved to 1, and page 1's own video is
        // playing.
        waitUntil(() -> fragment.playingPosition == 1 && page(fragment, 1).videoView.isPlaying());
        assertEquals("竖屏一", page(fragment, 1).contentView.getText().toString());
        // The first page's video stops when the pager moves away.
        assertFalse(first.videoView.isPlaying());
    }
}
