/*
 * Checks the contacts screen: it signs in one user, makes two mutual friends and one one-way
 * follower, and renames the friends so their order is known. MailListActivity must list only the
 * two friends, sorted by pinyin, and a tap on a row must open ChatActivity and close the list.
 */
package com.melsato.community.ui.message.chat;

import static com.melsato.community.ui.message.MessageFragmentTest.await;
import static com.melsato.community.ui.message.MessageFragmentTest.befriend;
import static com.melsato.community.ui.message.MessageFragmentTest.follow;
import static com.melsato.community.ui.message.MessageFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.AppContext;
import com.melsato.community.TestBackend;
import com.melsato.community.R;
import com.melsato.community.entity.Token;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J141: the contacts (friends: mutual follows), A–Z, each opening the chat with them. */
@RunWith(RobolectricTestRunner.class)
public class MailListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
    }

    /**
     * Measures and lays out the list at 1080 by 2000 px on each call, since Robolectric gives it
     * no window pass; the await re-runs it until two rows are bound.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    @Test
    public void theFriendsListAToZAndOneOpensItsChat() throws Exception {
        Token me = TestBackend.signIn(AppContext.getInstance(), "13711000501");
        Token zhang = TestBackend.login("13711000502");
        Token li = TestBackend.login("13711000503");
        Token follower = TestBackend.login("13711000504");
        // TestBackend.start() serves as the backend handle here, both as the lock and for the
        // account store, so the renames do not interleave with code synchronizing on it.
        synchronized (TestBackend.start()) {
            TestBackend.start().accounts().account(zhang.userid).username = "张三";
            TestBackend.start().accounts().account(li.userid).username = "李四";
        }
        befriend(me, zhang);
        befriend(me, li);
        follow(follower, me);

        MailListActivity activity = Robolectric.buildActivity(MailListActivity.class,
                new Intent(AppContext.getInstance(), MailListActivity.class)).setup().get();
        RecyclerView list = activity.rv;
        // The follower only follows me, so exactly two rows are expected, and 李四 (Li) sorts before
        // 张三 (Zhang).
        await(() -> laidOut(list).getChildCount() == 2);
        assertEquals("李四", text(list.getChildAt(0), R.id.tvName));
        assertEquals("张三", text(list.getChildAt(1), R.id.tvName));

        list.getChildAt(1).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // + "" + joins the two long ids as text; without it they would be added as numbers.
        assertEquals(zhang.userid + "" + me.userid, chat.getStringExtra("session_Id"));
        assertEquals("张三", chat.getStringExtra("talker_nickname"));
        assertTrue(activity.isFinishing());
    }
}
