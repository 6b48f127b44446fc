/*
 * Checks the group search-by-member screen. A new three-member room is created by me; peer sends
 * two messages and a third user sends one. The screen lists the three members, the row whose user
 * id is peer's is clicked, and the started intent builds the result screen, which must hold peer's
 * two messages, newest first. A found message is then clicked to reach the group chat, after a
 * conversation for the room has been stored.
 */
package com.melsato.community.ui.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melsato.community.AppContext;
import com.melsato.community.TestBackend;
import com.melsato.community.entity.Token;
import com.melsato.community.entity.message.ChatMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GcSearchByMemberActivityTest extends GroupScreenTest {
    @Override
    int series() {
        return 15;
    }

    @Test
    public void aMembersMessagesAreListed() throws Exception {
        Token third = TestBackend.login(mobile(3));
        // Replaces the fixture's room so the third user is a member: me as creator, plus peer and
        // third, makes three.
        room = Groups.create(me.token, "羽毛球群", peer.userid, third.userid);
        Groups.receive(backend, peer, room, Groups.message(room, peer, 0, "我到了"));
        Groups.receive(backend, third, room, Groups.message(room, third, 0, "我晚点到"));
        Groups.receive(backend, peer, room, Groups.message(room, peer, 0, "三号场地"));

        GcSearchByMemberActivity activity = Groups.open(GcSearchByMemberActivity.class,
                Groups.extras("roomId", String.valueOf(room.id), "sessionId", room.sessionId + me.userid));
        // Members load after setup, so the count is waited for rather than read at once.
        assertTrue(Groups.waitFor(() -> activity.showFriendsRv.getAdapter().getItemCount() == 3));
        for (int i = 0; i < 3; i++) {
            com.melsato.community.entity.message.GroupInfoBean.MemberBean member =
                    ((com.melsato.community.ui.message.adapter.GroupMemberIndexAdapter) activity.showFriendsRv.getAdapter()).getData().get(i);
            // Rows are matched by user id, not position, so the test does not depend on the order
            // the members arrive in.
            if (member.getUserId() == peer.userid)
                Groups.click(activity.showFriendsRv.findViewHolderForAdapterPosition(i).itemView);
        }
        Intent intent = shadowOf(activity).getNextStartedActivity();
        GcSearchByMemberDtActivity found = Robolectric.buildActivity(GcSearchByMemberDtActivity.class, intent).setup().get();
        java.util.List<ChatMessage> messages = ((com.melsato.community.ui.message.adapter.ChatMessageAdapter) found.recordRv.getAdapter()).getData();
        // The later message heads the list: the third one sent comes first and the first one sent
        // comes second.
        assertEquals(2, messages.size());
        assertEquals("三号场地", messages.get(0).getContent());
        assertEquals("我到了", messages.get(1).getContent());

        // a found message opens the group's chat (the conversation the messages tab holds for it)
        AppContext.getInstance().getDao().getConversationDao().insertOrReplace(Groups.conversation(room));
        // An exact 1080 by 4000 measure and layout make the RecyclerView bind its rows; otherwise
        // findViewHolderForAdapterPosition would return null.
        found.recordRv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        found.recordRv.layout(0, 0, 1080, 4000);
        Groups.click(found.recordRv.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(GroupChatActivity.class.getName(), shadowOf(found).getNextStartedActivity().getComponent().getClassName());
    }
}
