/*
 * Checks the my-groups screen. group() creates groups through the app's own ApiManager client, and
 * the test expects MyGroupActivity to list both groups A–Z with index letters and member avatars.
 * A tap on a row must set ConversationCofing.pConversation, start GroupChatActivity and finish the
 * list.
 */
package com.melsato.community.ui.message.chat;

import static com.melsato.community.ui.message.MessageFragmentTest.await;
import static com.melsato.community.ui.message.MessageFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.TestBackend;
import com.melsato.community.api.ApiManager;
import com.melsato.community.entity.Token;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.http.response.ResponseTransformer2;
import com.melsato.community.ui.message.bean.ConversationCofing;
import com.melsato.community.ui.view.NineGridImageView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** J142: my groups, A–Z, each with its members' avatars, opening its chat. */
@RunWith(RobolectricTestRunner.class)
public class MyGroupActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    @Before
    public void pointApp() throws Exception {
        TestBackend.pointApp(AppContext.getInstance());
    }

    /** {@code owner} makes the group {@code name} with {@code member} through the app's client, as the create-chat popup does. */
    static GroupInfoBean group(Token owner, Token member, String name) {
        // The members field is a JSON array inside a string, with one entry for the member at role
        // 3; the owner is sent separately as createUserId.
        Map<String, Object> group = new HashMap<>();
        group.put("members", "[{\"userId\":" + member.userid + ",\"role\":3}]");
        group.put("name", name);
        group.put("createUserId", owner.userid);
        group.put("createUserNickname", "群主");
        // blockingFirst() waits on the calling thread for the first result, which
        // ResponseTransformer2.handleResult() has turned into the GroupInfoBean.
        return ApiManager.getInstance().getService().createGroup(owner.token, group)
                .compose(ResponseTransformer2.handleResult()).blockingFirst();
    }

    /**
     * Package access lets other tests reuse it, and the height is a parameter so callers can fit
     * as many rows as they need.
     */
    static RecyclerView laidOut(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return list;
    }

    @Test
    public void myGroupsListAToZWithTheirMembersAndOneOpensItsChat() throws Exception {
        Token me = TestBackend.signIn(AppContext.getInstance(), "13711000601");
        Token owner = TestBackend.login("13711000602");
        group(owner, me, "跑步群");
        GroupInfoBean love = group(owner, me, "爱心群");

        MyGroupActivity activity = Robolectric.buildActivity(MyGroupActivity.class,
                new Intent(AppContext.getInstance(), MyGroupActivity.class)).setup().get();
        RecyclerView list = activity.rv;
        // The list loads asynchronously, so the await re-measures it until both groups are bound
        // as child views.
        await(() -> laidOut(list, 2000).getChildCount() == 2);
        // 爱心群 starts with 爱 (ai), so it gets index A and sorts before 跑步群 (pao), although it was
        // created second.
        assertEquals("爱心群", text(list.getChildAt(0), R.id.tv_group_item_name));
        assertEquals("A", text(list.getChildAt(0), R.id.tvIndex));
        assertEquals("跑步群", text(list.getChildAt(1), R.id.tv_group_item_name));
        // Two avatar cells are expected: one for the owner and one for me.
        assertEquals(2, ((NineGridImageView) list.getChildAt(0).findViewById(R.id.iv_ngrid_layout)).getChildCount());

        list.getChildAt(0).performClick();
        assertEquals(GroupChatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // pConversation's id is the group's sessionId followed by my user id, the same form
        // JoinGroupActivityTest checks for a joined group.
        assertEquals(love.sessionId + me.userid, ConversationCofing.pConversation.getId());
        assertEquals("爱心群", ConversationCofing.pConversation.getTargetName());
        assertTrue(activity.isFinishing());
    }
}
