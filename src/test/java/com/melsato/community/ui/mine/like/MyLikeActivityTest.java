/*
 * Checks the list of posts the signed-in user has liked, and then every action on a post card in
 * that list. The test starts a local backend and points the app at it. It has a second account
 * publish one text post and one video post, likes only the video as the signed-in user, and signs
 * that user into the app. It then drives the card's follow, report, play, avatar, circle, open and
 * unlike controls. After each tap it waits for the backend's stored state to change, or it reads
 * the intent the activity started.
 */
package com.melsato.community.ui.mine.like;

import static com.melsato.community.TestScreens.choose;
import static com.melsato.community.TestScreens.find;
import static com.melsato.community.TestScreens.row;
import static com.melsato.community.TestScreens.tap;
import static com.melsato.community.TestScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.ui.circle.CircleActivity;
import com.melsato.community.ui.square.adapter.PostAdapter;
import com.melsato.community.ui.user.UserHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;

import backend.Account;
import backend.BackendServer;
import backend.Posts;

/** MyLikeActivity (我点赞的): the posts I liked, with the post-card actions. */
@RunWith(RobolectricTestRunner.class)
public class MyLikeActivityTest {

    /**
     * Makes a temporary file holding three arbitrary bytes, used as the cover and video uploads;
     * the content is never decoded, so any bytes do.
     */
    private static File file(String name) throws Exception {
        File file = File.createTempFile("like", name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    @Test
    public void likedPostsAreListedAndTheirCardsAct() throws Exception {
        BackendServer backend = TestBackend.start();
        TestBackend.pointApp(AppContext.getInstance());
        // Robolectric's media player has to be told a duration before it can prepare a source, so
        // every source reports 60000 ms with no preparation delay, which lets the card's play
        // button start on a three-byte file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        int circle = backend.addCircle("点赞测试圈", "", null);
        Token me = TestBackend.login("13708001001");
        Token peer = TestBackend.login("13708001002");
        TestBackend.publish(peer.token, circle, "没被我赞的帖子");
        TestBackend.publishVideo(peer.token, circle, "被我赞过的视频", file(".jpg"), file(".mp4"));
        // Index 0 is the post published last, the video, as the later assertion on the card text
        // confirms; the like below goes to this post only, so the other post must stay off the
        // list.
        Posts.StoredPost post = backend.posts().posts().get(0);
        // The like is sent straight to the backend with the peer-side token flow skipped, so the
        // list starts with exactly one liked post before the screen opens.
        TestBackend.send("post_likes", "token", me.token, "postsid", post.id, "type", "check");
        TestBackend.signIn(AppContext.getInstance(), "13708001001");
        Account mine = backend.accounts().account(me.userid);

        MyLikeActivity activity = Robolectric.buildActivity(MyLikeActivity.class, new Intent()).setup().get();
        RecyclerView list = activity.rv;
        // The list fills from a network call off the main thread, so the test polls the adapter
        // data instead of reading the row at once.
        waitUntil(() -> ((PostAdapter) list.getAdapter()).getData().size() == 1);
        View card = row(list, 0);
        assertEquals("被我赞过的视频", ((TextView) card.findViewById(R.id.content)).getText().toString());

        tap(card.findViewById(R.id.follow));
        waitUntil(() -> mine.following.contains(peer.userid));
        tap(card.findViewById(R.id.report));
        choose("举报");
        choose("广告");
        waitUntil(() -> backend.posts().reports.stream().anyMatch(r -> r.postId.equals(post.id) && r.reporterId == me.userid));
        tap(find(card, "▶"));
        // Tapping play counts one view on the server, so the stored counter goes from 0 to 1.
        waitUntil(() -> post.views == 1);
        tap(card.findViewById(R.id.thumb));
        // Each tap below only starts an activity; getNextStartedActivity consumes that intent, so
        // the next assertion sees the intent from the next tap.
        assertEquals(UserHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(card.findViewById(R.id.circletype));
        assertEquals(CircleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(card);
        assertEquals(post.id, shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
        tap(card.findViewById(R.id.likes));
        // The unlike shows on the card at once (the count drops to "0"), while the server's like
        // map empties only later, hence the wait after.
        assertEquals("0", ((TextView) card.findViewById(R.id.likes)).getText().toString());
        waitUntil(() -> post.likes.isEmpty());
    }
}
