/*
 * Checks UserHomeActivity for the signed-in user's own home and for another user's, against a
 * local backend. open starts the screen with comeFor and userId extras and waits for the user to
 * load and both tabs to exist. posts selects a tab and waits for its posts list to fill. The
 * peer's profile fields and album photo are set once on the backend's account object, which the
 * information tab then shows. Posts and accounts are read back from the backend to confirm each
 * follow, like, report, view and delete.
 */
package com.melsato.community.ui.user;

import static com.melsato.community.TestScreens.choose;
import static com.melsato.community.TestScreens.find;
import static com.melsato.community.TestScreens.row;
import static com.melsato.community.TestScreens.tap;
import static com.melsato.community.TestScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.entity.User;
import com.melsato.community.ui.message.chat.ChatActivity;
import com.melsato.community.ui.profile.ProfileActivity;
import com.melsato.community.ui.square.adapter.PostAdapter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.Account;
import backend.BackendServer;
import backend.Posts;

/** UserHomeActivity: my home and another user's, follow, chat and edit, the information and album tab, the posts tab. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeActivityTest {
    private static BackendServer backend;
    private static int circle;
    /**
     * Static and created only once, so follow state on this account can carry over between tests.
     */
    private static Token peer;
    private Token me;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void signIn() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
        // Runs in the first test only. Gender 1 shows as 男, and the 1990-08-01 birthday gives the
        // 狮子座 sign asserted on the information tab.
        if (peer == null) {
            circle = backend.addCircle("主页测试圈", "", null);
            peer = TestBackend.login("13708000502");
            Account other = backend.accounts().account(peer.userid);
            other.sign = "他的签名";
            other.gender = 1;
            other.birthday = "1990-08-01";
            other.city = "杭州";
            // One album photo keyed by id, which becomes row 0 of the information tab's album
            // list.
            other.album.put(9001, "http://127.0.0.1/photo-1.jpg");
        }
        me = TestBackend.signIn(AppContext.getInstance(), "13708000501");
        // Gives every media source a 60000 ms duration so that video posts can be prepared under
        // Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /**
     * comeFor is 1 for the user's own home and 2 for another user's. The wait requires both the
     * loaded user and the two pager tabs.
     */
    private static UserHomeActivity open(int comeFor, long userId) throws Exception {
        Intent intent = new Intent(AppContext.getInstance(), UserHomeActivity.class).putExtra("comeFor", comeFor).putExtra("userId", userId);
        UserHomeActivity activity = Robolectric.buildActivity(UserHomeActivity.class, intent).setup().get();
        waitUntil(() -> activity.user != null && activity.pagerAdapter.getCount() == 2);
        return activity;
    }

    /** The posts tab's list, once it shows a reply. */
    private static RecyclerView posts(UserHomeActivity activity, int tab) throws Exception {
        activity.pager.setCurrentItem(tab);
        RecyclerView list = activity.pagerAdapter.getItem(tab).getView().findViewById(R.id.rv);
        waitUntil(() -> !((PostAdapter) list.getAdapter()).getData().isEmpty());
        return list;
    }

    private static File file(String name) throws Exception {
        File file = File.createTempFile("home", name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    @Test
    public void myHomeShowsMeAndOpensTheProfileEditor() throws Exception {
        TestBackend.publish(me.token, circle, "我自己的帖子");
        UserHomeActivity activity = open(1, me.userid);
        assertEquals("用户0501", activity.tvName.getText().toString());
        assertEquals("编辑", activity.btnEdit.getText().toString());
        // On one's own home the follow and message buttons are hidden, and the edit button takes
        // their place.
        assertEquals(View.GONE, activity.btnFollow.getVisibility());
        assertEquals(View.GONE, activity.btnSend.getVisibility());
        assertEquals("我自己的帖子", ((PostAdapter) posts(activity, 1).getAdapter()).getData().get(0).text);

        tap(activity.btnEdit);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), edit.getComponent().getClassName());
        // The profile editor receives the loaded User as a serializable extra.
        assertEquals(me.userid, ((User) edit.getSerializableExtra("data")).userid);
    }

    @Test
    public void anotherUsersHomeIsFollowedUnfollowedAndMessaged() throws Exception {
        Account other = backend.accounts().account(peer.userid);
        UserHomeActivity activity = open(2, peer.userid);
        assertEquals("用户0502", activity.tvName.getText().toString());
        assertEquals("他的签名", activity.tvExplain.getText().toString());
        // The fan count is compared to the backend's live fans set, so it holds whatever earlier
        // tests left there.
        assertEquals(String.valueOf(other.fans.size()), activity.tvFansNumber.getText().toString());
        assertEquals("关注TA", activity.btnFollow.getText().toString());

        tap(activity.btnFollow);
        // The label flips at once on tap, before the backend confirms; the wait that follows
        // checks the backend state.
        assertEquals("已关注", activity.btnFollow.getText().toString());
        waitUntil(() -> other.fans.contains(me.userid));
        tap(activity.btnFollow);
        assertEquals("关注TA", activity.btnFollow.getText().toString());
        waitUntil(() -> !other.fans.contains(me.userid));

        tap(activity.btnSend);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    public void theInformationTabShowsTheProfileAndAlbum() throws Exception {
        UserHomeActivity activity = open(2, peer.userid);
        activity.pager.setCurrentItem(1);
        View info = activity.pagerAdapter.getItem(1).getView();
        waitUntil(() -> ((RecyclerView) info.findViewById(R.id.rv1)).getAdapter() != null);
        assertEquals("性别:男", ((TextView) info.findViewById(R.id.tv_sex)).getText().toString());
        assertEquals("城市:杭州", ((TextView) info.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("星座:狮子座", ((TextView) info.findViewById(R.id.tv_constellation)).getText().toString());
        // Only the leading digit of the age is checked, because the exact age depends on the
        // current date.
        assertTrue(((TextView) info.findViewById(R.id.tv_age)).getText().toString().startsWith("年龄:3"));

        // Tapping the first album photo opens a dialog whose content view holds an XPopup image
        // viewer.
        tap(row(info.findViewById(R.id.rv1), 0));
        assertTrue(((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0) instanceof ImageViewerPopupView);
    }

    @Test
    public void myPostIsDeletedAfterConfirming() throws Exception {
        TestBackend.publish(me.token, circle, "要删掉的帖子");
        Posts.StoredPost post = backend.posts().posts().get(0);
        UserHomeActivity activity = open(1, me.userid);
        RecyclerView list = posts(activity, 1);
        tap(row(list, 0).findViewById(R.id.report));
        // Deleting takes two choices: 删除 in the card menu, then 确定 in the confirmation.
        choose("删除");
        choose("确定");
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The backend returns null for the deleted id, and the list drops the row afterwards.
        assertNull(backend.posts().post(post.id));
        waitUntil(() -> ((PostAdapter) list.getAdapter()).getData().stream().noneMatch(p -> p.id.equals(post.id)));
    }

    @Test
    public void anotherUsersPostsAreLikedFollowedReportedCountedAndOpened() throws Exception {
        TestBackend.publishVideo(peer.token, circle, "他主页的视频", file(".jpg"), file(".mp4"));
        Posts.StoredPost post = backend.posts().posts().get(0);
        Account mine = backend.accounts().account(me.userid);
        UserHomeActivity activity = open(2, peer.userid);
        RecyclerView list = posts(activity, 0);
        View card = row(list, 0);
        assertEquals("他主页的视频", ((TextView) card.findViewById(R.id.content)).getText().toString());

        tap(card.findViewById(R.id.likes));
        waitUntil(() -> post.likes.containsKey(me.userid));
        // Follow state is captured first, because peer is shared and an earlier test may have left
        // it followed. The tap toggles it, so the wait looks for a change rather than a fixed
        // value.
        boolean following = mine.following.contains(peer.userid);
        tap(card.findViewById(R.id.follow));
        waitUntil(() -> mine.following.contains(peer.userid) != following);
        tap(card.findViewById(R.id.report));
        choose("举报");
        choose("盗用内容");
        // The chosen reason is stored on the report.
        waitUntil(() -> backend.posts().reports.stream().anyMatch(r -> r.postId.equals(post.id) && "盗用内容".equals(r.reason)));
        tap(find(card, "▶"));
        waitUntil(() -> post.views == 1);
        tap(card);
        assertEquals(post.id, shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
        // Opening the post detail leaves the home screen running underneath.
        assertFalse(activity.isFinishing());
    }
}
