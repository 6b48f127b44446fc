package com.melsato.community.ui.message.like;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melsato.community.AppContext;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Like;
import com.melsato.community.net.codec.SignatureUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The replacement backend does not serve like_notice yet: the screen's requests go to it (and fail there), while the
 * pages are handed to the presenter's own success consumer, as a served page would be.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeLoadMoreListenerTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
    }

    private static List<Like> likes(int from, int count) {
        List<Like> likes = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            Like like = new Like();
            like.userid = i;
            like.username = "user " + i;
            like.notice_type = "likes";
            like.posts_id = "p" + i;
            like.create_time = 1700000000L + i;
            likes.add(like);
        }
        return likes;
    }

    private static int pageAsked(String params) throws Exception {
        JSONObject request = new JSONObject(SignatureUtil.read(params));
        assertEquals("like_notice", request.getString("Func"));
        return request.getInt("page");
    }

    @Test
    public void scrollingToTheEndAsksForTheNextPageUntilAShortPageEndsIt() throws Exception {
        List<String> asked = new ArrayList<>();
        ActivityController<LikeActivity> controller = Robolectric.buildActivity(LikeActivity.class).create();
        LikeActivity activity = controller.get();
        // the screen's own presenter, noting each signed request it is given
        LikePresenterImpl presenter = new LikePresenterImpl() {
            @Override
            public void loadLikes(String params) {
                asked.add(params);
                super.loadLikes(params);
            }
        };
        presenter.attachView2(activity);
        activity.presenter = presenter;
        controller.start().resume().visible();
        assertEquals(1, asked.size());
        assertEquals(1, pageAsked(asked.get(0)));

        // a full first page (20) leaves more to load
        new LikeListSuccessConsumer(presenter).accept(likes(0, 20));
        shadowOf(Looper.getMainLooper()).idle();
        activity.rv.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, asked.size());
        assertEquals(2, pageAsked(asked.get(1)));

        // a short second page is appended and is the last
        new LikeListSuccessConsumer(presenter).accept(likes(20, 5));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(25, activity.adapter.getData().size());
        assertEquals("user 20", activity.adapter.getItem(20).username);
        activity.rv.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, asked.size());
        assertEquals(2, activity.page);
    }
}
