package com.melsato.community.ui.message.chat;

import static com.melsato.community.ui.message.MessageFragmentTest.await;
import static com.melsato.community.ui.message.MessageFragmentTest.text;
import static com.melsato.community.ui.message.chat.MyGroupActivityTest.group;
import static com.melsato.community.ui.message.chat.MyGroupActivityTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.ui.message.bean.ConversationCofing;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J143: the groups I joined, A–Z, the letter bar jumping into the list, a group opening its chat. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // The backend reference is not kept, because the helpers reach the backend themselves.
        TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
    }

    @Test
    public void theJoinedGroupsListAToZAndTheLetterBarJumpsToOne() throws Exception {
        Token me = TestBackend.signIn(AppContext.getInstance(), "13711000701");
        Token owner = TestBackend.login("13711000702");
        // The groups are created in a different order from the one the list shows them in.
        GroupInfoBean run = group(owner, me, "跑步群");
        group(owner, me, "爱心群");
        group(owner, me, "宝妈群");

        GroupChatListActivity activity = Robolectric.buildActivity(GroupChatListActivity.class,
                new Intent(AppContext.getInstance(), GroupChatListActivity.class)).setup().get();
        RecyclerView list = activity.rv;
        // Laying the list out 2000 high leaves room for all three rows.
        await(() -> laidOut(list, 2000).getChildCount() == 3);
        assertEquals("爱心群", text(list.getChildAt(0), R.id.tvName));
        assertEquals("宝妈群", text(list.getChildAt(1), R.id.tvName));
        // The third row's header shows P, because it starts a new letter.
        assertEquals("P", text(list.getChildAt(2), R.id.tvIndex));

        // in a window one row high, P on the letter bar brings 跑步群 to the top
        int rowHeight = list.getChildAt(0).getHeight();
        View bar = activity.sideBar;
        // The bar is given a fixed size of 40 × 2700, so that a touch at height 1550 falls on P.
        bar.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2700, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 40, 2700);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 1550, 0));
        // Relays the list one row high, so the first visible position shows exactly where the bar
        // scrolled it.
        laidOut(list, rowHeight);
        assertEquals(2, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        // After the jump, child 0 is the 跑步群 row.
        list.getChildAt(0).performClick();
        assertEquals(GroupChatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The conversation id is the group's session id followed by my user id.
        assertEquals(run.sessionId + me.userid, ConversationCofing.pConversation.getId());
    }
}
