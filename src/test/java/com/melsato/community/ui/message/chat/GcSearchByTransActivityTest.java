/*
 * Checks that the group transfers search lists only red-packet messages. Peer sends a text message
 * and a type 30 message whose content and bodies hold the same packet JSON, posted through the
 * backend's rooms. Once both are stored for the session, the screen opens with one entry, whose
 * greeting is read back from its content.
 */
package com.melsato.community.ui.message.chat;

import static org.junit.Assert.assertEquals;

import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.MessageBodies;

import org.json.JSONObject;
import org.junit.Test;

public class GcSearchByTransActivityTest extends GroupScreenTest {
    @Override
    int series() {
        return 18;
    }

    @Test
    public void theGroupsRedPacketsAreListed() throws Exception {
        Groups.receive(backend, peer, room, Groups.message(room, peer, 0, "发个红包"));
        // a group red packet as the red-packet area sends it through the room
        JSONObject packet = new JSONObject().put("id", 7).put("greetings", "恭喜发财").put("count", 2).put("receiveCount", 0)
                .put("sendTime", System.currentTimeMillis() / 1000).put("outTime", System.currentTimeMillis() / 1000 + 86400);
        ChatMessage message = new ChatMessage();
        message.setType(30);
        message.setContent(packet.toString());
        message.setBodies(new MessageBodies(packet.toString()));
        String sessionId = room.sessionId + me.userid;
        backend.rooms().post(room.id, peer.userid, message, true);
        // Waits until both messages are stored for the session, so the screen finds them when it
        // opens.
        Groups.waitFor(() -> Groups.stored(sessionId) == 2);

        GcSearchByTransActivity activity = Groups.open(GcSearchByTransActivity.class,
                Groups.extras("roomId", String.valueOf(room.id), "sessionId", sessionId));
        // Of the two stored messages, only the packet is listed.
        assertEquals(1, activity.recordAdapter.getData().size());
        assertEquals("恭喜发财", new JSONObject(activity.recordAdapter.getData().get(0).getContent()).getString("greetings"));
    }
}
